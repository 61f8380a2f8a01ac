/*
 * Holds typed references to the five children of a ConstraintLayout: one image and four text
 * labels. bind searches the given root for each child by id in a fixed order and throws as soon as
 * one is absent, naming its resource. There is no inflate method here, so the caller must pass a
 * view already built from the matching layout. Once built the binding never changes: its fields
 * are final, and it only gives access to the views.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class AlsalorCheckCreditBinding implements ViewBinding {
  private final ConstraintLayout mRootView;

  public final SolnotorImageView checkCreditImage;

  public final SolnotorTextView stepTotFractionLabel;

  public final SolnotorTextView title;

  public final SolnotorTextView usedStepLabel;

  public final SolnotorTextView validityLabel;

  private AlsalorCheckCreditBinding(ConstraintLayout rootView,
      SolnotorImageView checkCreditImage,
      SolnotorTextView stepTotFractionLabel, SolnotorTextView title,
      SolnotorTextView usedStepLabel, SolnotorTextView validityLabel) {
    this.mRootView = rootView;
    this.checkCreditImage = checkCreditImage;
    this.stepTotFractionLabel = stepTotFractionLabel;
    this.title = title;
    this.usedStepLabel = usedStepLabel;
    this.validityLabel = validityLabel;
  }

  @Override

  public ConstraintLayout getRoot() {
    return mRootView;
  }

  /**
   * The id variable is overwritten before every lookup, so after a break out of missingId it holds
   * the id that could not be found. If two views are missing, only the first one in this order is
   * reported.
   */
  public static AlsalorCheckCreditBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.alsalorCheckCreditImageView;
      SolnotorImageView checkCreditImage = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkCreditImage == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditStepTotFractionLabelView;
      SolnotorTextView stepTotFractionLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (stepTotFractionLabel == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditTitleView;
      SolnotorTextView title = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditUsedStepLabelView;
      SolnotorTextView usedStepLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (usedStepLabel == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditValidityLabelView;
      SolnotorTextView validityLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (validityLabel == null) {
        break missingId;
      }

      // The cast assumes the passed root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, after all the children were found.
      return new AlsalorCheckCreditBinding((ConstraintLayout) rootView, checkCreditImage,
          stepTotFractionLabel, title, usedStepLabel, validityLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
