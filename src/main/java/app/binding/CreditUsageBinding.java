/*
 * Binds an already inflated credit-usage view. bind takes the root, treats it as the container,
 * and looks up the fraction bar, its container and three labels by id. No inflate method exists
 * here, so the layout must be inflated elsewhere and its root passed in. The root is stored twice,
 * as container and as the getRoot value, so both refer to the same view. A missing child stops the
 * lookup at the first absent id and raises a NullPointerException carrying that id's resource
 * name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

@SuppressWarnings("PMD")
public final class CreditUsageBinding implements ViewBinding {
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final SolnotorLinearLayout container;

  @NonNull
  public final SolnotorLinearLayout fractionBarContainer;

  @NonNull
  public final SolnotorFrameLayout fractionBar;

  @NonNull
  public final SolnotorTextView secondaryLabel;

  @NonNull
  public final SolnotorTextView totalFractionLabel;

  @NonNull
  public final SolnotorTextView usedStepLabel;

  private CreditUsageBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorLinearLayout container,
      @NonNull SolnotorLinearLayout fractionBarContainer, @NonNull SolnotorFrameLayout fractionBar,
      @NonNull SolnotorTextView secondaryLabel, @NonNull SolnotorTextView totalFractionLabel,
      @NonNull SolnotorTextView usedStepLabel) {
    this.rootView = rootView;
    this.container = container;
    this.fractionBarContainer = fractionBarContainer;
    this.fractionBar = fractionBar;
    this.secondaryLabel = secondaryLabel;
    this.totalFractionLabel = totalFractionLabel;
    this.usedStepLabel = usedStepLabel;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditUsageBinding bind(@NonNull View rootView) {
    int id;
    // Because the container step cannot fail, id is first assigned at the first lookup, and every
    // break follows such an assignment, so the error path always has a defined id.
    missingId: {
      // The container is the root itself and cannot be missing. The root must be a
      // SolnotorLinearLayout or this cast throws.
      SolnotorLinearLayout container = (SolnotorLinearLayout) rootView;

      // The five child lookups run in this order; with several views missing only the first in
      // this order is named.
      id = R.id.creditUsedStepFractionBarContainerView;
      SolnotorLinearLayout fractionBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (fractionBarContainer == null) {
        break missingId;
      }

      id = R.id.creditUsedStepFractionBarView;
      SolnotorFrameLayout fractionBar = ViewBindings.findChildViewById(rootView, id);
      if (fractionBar == null) {
        break missingId;
      }

      id = R.id.creditUsedStepFractionSecondaryLabelView;
      SolnotorTextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditStepTotFractionLabelView;
      SolnotorTextView totalFractionLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalFractionLabel == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditUsedStepLabelView;
      SolnotorTextView usedStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (usedStepLabel == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so it cannot fail once the container
      // cast has succeeded.
      return new CreditUsageBinding((SolnotorLinearLayout) rootView, container,
          fractionBarContainer, fractionBar, secondaryLabel, totalFractionLabel, usedStepLabel);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // in which case that exception is raised instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
