/*
 * Wraps a frame layout item together with its icon and label views, found under issueIconView and
 * issueLabelView. Only bind is offered, so the caller inflates the layout itself and passes the
 * root. A missing child raises a NullPointerException naming that child's id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IssueItemBinding implements ViewBinding {

  @NonNull public final ImageView iconView;

  @NonNull public final SolnotorTextView labelView;

  @NonNull private final FrameLayout rootView;

  private IssueItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconView,
      @NonNull SolnotorTextView labelView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueItemBinding bind(@NonNull View rootView) {
    // After a break, id is the lookup that failed; for example, it is R.id.issueLabelView when the
    // icon is found but the label is not.
    int id;
    missingId: {
      id = R.id.issueIconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.issueLabelView;
      SolnotorTextView labelView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new IssueItemBinding((FrameLayout) rootView, iconView, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
