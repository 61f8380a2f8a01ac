/*
 * Wraps a view tree whose root is a ScrollView and pulls out its one required RecyclerView by id.
 * There is no inflate method, so callers inflate the layout themselves and pass its root to bind,
 * which throws if the list is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeviceCalendarBinding implements ViewBinding {
  private final ScrollView rootView;

  public final RecyclerView deviceCalendarList;

  private DeviceCalendarBinding(ScrollView rootView,
      RecyclerView deviceCalendarList) {
    this.rootView = rootView;
    this.deviceCalendarList = deviceCalendarList;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static DeviceCalendarBinding bind(View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id keeps this value, so the exception below names
      // deviceCalendarList.
      id = R.id.deviceCalendarList;
      RecyclerView deviceCalendarList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceCalendarList == null) {
        break missingId;
      }

      return new DeviceCalendarBinding((ScrollView) rootView, deviceCalendarList);
    }
    // Reached only through the break, so a missing list is reported as a NullPointerException
    // rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
