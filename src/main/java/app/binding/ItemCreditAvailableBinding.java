/*
 * Gives typed access to the views of one available-credit item, rooted at a ConstraintLayout. The
 * single inflate overload inflates item_credit_available detached, optionally adds it to the
 * parent, and hands the root to bind. bind resolves ten children in a fixed order and builds the
 * binding only when all are present. Because the constructor is private and called from bind
 * alone, every public field of a returned binding refers to a real view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCreditAvailableBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout so callers get the
   * concrete root without a cast.
   */
  private final ConstraintLayout rootView;

  public final SolnotorTextView creditFacilityNameView;

  public final ImageView issueIconView;

  public final SolnotorImageView productPurchaseImageView;

  public final SolnotorTextView creditStepTotFractionLabel;

  public final SolnotorTextView creditTitleView;

  public final LinearLayout creditUsedContainer;

  public final SolnotorTextView creditUsedStepLabel;

  public final SolnotorTextView creditValidityLabel;

  public final SolnotorFrameLayout trialContainer;

  public final SolnotorTextView trialTextView;

  private ItemCreditAvailableBinding(ConstraintLayout rootView,
      SolnotorTextView creditFacilityNameView, ImageView issueIconView,
      SolnotorImageView productPurchaseImageView,
      SolnotorTextView creditStepTotFractionLabel,
      SolnotorTextView creditTitleView, LinearLayout creditUsedContainer,
      SolnotorTextView creditUsedStepLabel,
      SolnotorTextView creditValidityLabel,
      SolnotorFrameLayout trialContainer, SolnotorTextView trialTextView) {
    this.rootView = rootView;
    this.creditFacilityNameView = creditFacilityNameView;
    this.issueIconView = issueIconView;
    this.productPurchaseImageView = productPurchaseImageView;
    this.creditStepTotFractionLabel = creditStepTotFractionLabel;
    this.creditTitleView = creditTitleView;
    this.creditUsedContainer = creditUsedContainer;
    this.creditUsedStepLabel = creditUsedStepLabel;
    this.creditValidityLabel = creditValidityLabel;
    this.trialContainer = trialContainer;
    this.trialTextView = trialTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This three-argument form is the only inflate here, so a caller without a parent passes null
   * with attachToParent false; true with a null parent throws NullPointerException at addView.
   */
  public static ItemCreditAvailableBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned View as the item root
    // that bind inspects, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_credit_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order below. If, say, both issueIconView and trialTextView are absent, the
   * exception names only issueIconView, since the search ends at the first gap.
   */
  public static ItemCreditAvailableBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Field names need not match ids. For example, creditFacilityNameView reads
      // creditAvailableFacilityNameView, and the alsalor* ids feed the credit* and trial*
      // fields.
      id = R.id.creditAvailableFacilityNameView;
      SolnotorTextView creditFacilityNameView = ViewBindings.findChildViewById(rootView, id);
      if (creditFacilityNameView == null) {
        break missingId;
      }

      id = R.id.issueIconView;
      ImageView issueIconView = ViewBindings.findChildViewById(rootView, id);
      if (issueIconView == null) {
        break missingId;
      }

      id = R.id.productPurchaseImageView;
      SolnotorImageView productPurchaseImageView = ViewBindings.findChildViewById(rootView, id);
      if (productPurchaseImageView == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditStepTotFractionLabelView;
      // findChildViewById is generic, so a view that has this id but is not a SolnotorTextView
      // throws ClassCastException at this assignment instead of reaching the missing-view error.
      SolnotorTextView creditStepTotFractionLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditStepTotFractionLabel == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditTitleView;
      SolnotorTextView creditTitleView = ViewBindings.findChildViewById(rootView, id);
      if (creditTitleView == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditUsedContainer;
      LinearLayout creditUsedContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditUsedContainer == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditUsedStepLabelView;
      SolnotorTextView creditUsedStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditUsedStepLabel == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditValidityLabelView;
      SolnotorTextView creditValidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditValidityLabel == null) {
        break missingId;
      }

      id = R.id.alsalorTrialContainer;
      SolnotorFrameLayout trialContainer = ViewBindings.findChildViewById(rootView, id);
      if (trialContainer == null) {
        break missingId;
      }

      id = R.id.alsalorTrialTextView;
      SolnotorTextView trialTextView = ViewBindings.findChildViewById(rootView, id);
      if (trialTextView == null) {
        break missingId;
      }

      // The root cast happens only after all ten children are found, so a missing child is
      // reported before a wrong root type would be.
      return new ItemCreditAvailableBinding((ConstraintLayout) rootView, creditFacilityNameView,
          issueIconView, productPurchaseImageView, creditStepTotFractionLabel, creditTitleView,
          creditUsedContainer, creditUsedStepLabel, creditValidityLabel, trialContainer,
          trialTextView);
    }
    // id still holds the failed lookup, so the message names that view's resource, not the field
    // it would have filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
