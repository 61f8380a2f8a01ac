/*
 * View binding for the history screen layout, which holds a CalgendaView, a month header with an
 * icon and a value, and a toolbar. inflate builds the tree, and bind fills the final fields. bind
 * checks the required children in a fixed order and throws with the resource name of the first one
 * missing. The root must be a LinearLayout; getRoot returns it, and it is also stored as
 * contentLayout.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.marozzi.calgenda.view.CalgendaView;
import com.solnotor.mywellness.fijisportclub.results.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalgendaView calgendaView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout monthHeader;

  @NonNull
  public final ImageView monthIcon;

  @NonNull
  public final MyWellnessTextView monthValue;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CalgendaView calgendaView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout monthHeader, @NonNull ImageView monthIcon,
      @NonNull MyWellnessTextView monthValue, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calgendaView = calgendaView;
    this.contentLayout = contentLayout;
    this.monthHeader = monthHeader;
    this.monthIcon = monthIcon;
    this.monthValue = monthValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Adding the root by hand keeps the returned
    // view the layout root, which bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw after the block reports the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.calgenda;
      CalgendaView calgendaView = ViewBindings.findChildViewById(rootView, id);
      if (calgendaView == null) {
        break missingId;
      }

      // This one has no lookup: the root itself is cast, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.month_header;
      LinearLayout monthHeader = ViewBindings.findChildViewById(rootView, id);
      if (monthHeader == null) {
        break missingId;
      }

      id = R.id.month_icon;
      ImageView monthIcon = ViewBindings.findChildViewById(rootView, id);
      if (monthIcon == null) {
        break missingId;
      }

      id = R.id.month_value;
      MyWellnessTextView monthValue = ViewBindings.findChildViewById(rootView, id);
      if (monthValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityHistoryBinding((LinearLayout) rootView, calgendaView, contentLayout,
          monthHeader, monthIcon, monthValue, toolbar);
    }
    // Resolves the numeric id to its resource entry name to give a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
