/*
 * Gives typed access to a status layout with a left group and a right group, each holding an icon
 * and a text. Only bind exists, so the caller must supply a view that is already inflated. bind
 * looks up all six children in order and throws on the first one that is missing. After that it
 * casts the root to a LinearLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class StatusBinding implements ViewBinding {
  private final LinearLayout root;

  public final LinearLayout statusLeft;

  public final ImageView statusLeftIcon;

  public final MyWellnessTextView statusLeftText;

  public final RelativeLayout statusRight;

  public final ImageView statusRightIcon;

  public final MyWellnessTextView statusRightText;

  private StatusBinding(LinearLayout root, LinearLayout statusLeft, ImageView statusLeftIcon,
      MyWellnessTextView statusLeftText, RelativeLayout statusRight, ImageView statusRightIcon,
      MyWellnessTextView statusRightText) {
    this.root = root;
    this.statusLeft = statusLeft;
    this.statusLeftIcon = statusLeftIcon;
    this.statusLeftText = statusLeftText;
    this.statusRight = statusRight;
    this.statusRightIcon = statusRightIcon;
    this.statusRightText = statusRightText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static StatusBinding bind(View rootView) {
    int id;
    // A failed lookup breaks to the shared error path, with `id` naming the missing view.
    missingId: {
      id = R.id.status_left;
      LinearLayout statusLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLeft == null) {
        break missingId;
      }

      id = R.id.status_left_icon;
      ImageView statusLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusLeftIcon == null) {
        break missingId;
      }

      id = R.id.status_left_text;
      MyWellnessTextView statusLeftText = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLeftText == null) {
        break missingId;
      }

      id = R.id.status_right;
      RelativeLayout statusRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusRight == null) {
        break missingId;
      }

      id = R.id.status_right_icon;
      ImageView statusRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusRightIcon == null) {
        break missingId;
      }

      id = R.id.status_right_text;
      MyWellnessTextView statusRightText = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusRightText == null) {
        break missingId;
      }

      return new StatusBinding((LinearLayout) rootView, statusLeft, statusLeftIcon, statusLeftText,
          statusRight, statusRightIcon, statusRightText);
    }
    // Builds a readable name for the missing ID and throws a NullPointerException carrying it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
