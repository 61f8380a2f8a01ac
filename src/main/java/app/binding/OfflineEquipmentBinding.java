/*
 * Wraps the offline-equipment layout: a RelativeLayout root with a try-again button, a close icon,
 * an icon, a message and a title. bind fetches these five children by id in that order. inflate
 * creates the layout and then calls bind, so both entry points fail the same way on a missing
 * child, with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public final class OfflineEquipmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton buttonTryAgain;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MyWellnessTextView message;

  @NonNull
  public final MyWellnessTextView title;

  private OfflineEquipmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundButton buttonTryAgain, @NonNull ImageView closeIcon, @NonNull ImageView icon,
      @NonNull MyWellnessTextView message, @NonNull MyWellnessTextView title) {
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
    this.closeIcon = closeIcon;
    this.icon = icon;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_offline_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineEquipmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup leaves id set to the failing resource and jumps past the return to the
    // throw.
    missingId: {
      id = R.id.btn_try_again;
      RoundButton buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The icon and title ids come from the library's R class rather than the app's own R, so the
      // layout must use those same ids.
      id = com.google.android.gms.auth.api.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      MyWellnessTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = com.google.android.gms.auth.api.R.id.title;
      MyWellnessTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout assumes the layout's top element is one; otherwise the
      // cast throws ClassCastException.
      return new OfflineEquipmentBinding((RelativeLayout) rootView, buttonTryAgain, closeIcon, icon,
          message, title);
    }
    // getResourceName can itself throw Resources.NotFoundException if id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
