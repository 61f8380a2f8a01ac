/*
 * Binds the notification_recyclerview_item layout, a LinearLayout root with six required children:
 * a text for the arrival, nested container and content layouts, an icon, a title and an unread
 * dot. inflate creates the item and optionally attaches it, then calls bind. bind fails fast with
 * a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MyWellnessTextView arrived;

  public final RelativeLayout container;

  public final LinearLayout content;

  public final ImageView icon;

  public final MyWellnessTextView title;

  /**
   * Kept as a plain View, so any widget carrying the to_read_dot id satisfies the binding, and no
   * cast can fail for it.
   */
  public final View toReadDot;

  private NotificationItemBinding(LinearLayout rootView,
      MyWellnessTextView arrived, RelativeLayout container,
      LinearLayout content, ImageView icon,
      MyWellnessTextView title, View toReadDot) {
    this.rootView = rootView;
    this.arrived = arrived;
    this.container = container;
    this.content = content;
    this.icon = icon;
    this.title = title;
    this.toReadDot = toReadDot;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotificationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the item is added to it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.notification_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationItemBinding bind(View rootView) {
    int id;
    // The lookup order is arrived, container, content, icon, title, to_read_dot, and a failure at
    // any step skips all later lookups.
    missingId: {
      id = R.id.arrived;
      MyWellnessTextView arrived = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (arrived == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The icon and title ids are read from the R class of the com.google.android.gms.auth.api
      // package, and findChildViewById matches only by the integer value, so the layout's views
      // must carry those same values.
      id = com.google.android.gms.auth.api.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.google.android.gms.auth.api.R.id.title;
      MyWellnessTextView title = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_read_dot;
      // No cast is needed here because the field type is View.
      View toReadDot = ViewBindings.findChildViewById(rootView, id);
      if (toReadDot == null) {
        break missingId;
      }

      // The unchecked cast of the root to LinearLayout throws ClassCastException if the layout's
      // root has another type.
      return new NotificationItemBinding((LinearLayout) rootView, arrived, container, content, icon,
          title, toReadDot);
    }
    // getResourceName reports the id under its own package, so for icon or title the name shown
    // may belong to the library package rather than the app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
