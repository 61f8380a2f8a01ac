/*
 * Binds the item_subscription_expired layout, a LinearLayout holding four text views and two image
 * views. inflate optionally attaches the new tree and then calls bind. bind resolves each child by
 * id in turn and returns a binding only when all six are found; otherwise it throws, naming the
 * first id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpiredSubscriptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SolnotorTextView creditSpentDateLabel;

  public final SolnotorTextView creditSpentFacilityName;

  public final SolnotorTextView creditSpentNameLabel;

  public final SolnotorImageView imgInfo;

  public final SolnotorImageView imgSubscription;

  public final SolnotorTextView txtCompletedOn;

  private ExpiredSubscriptionBinding(LinearLayout rootView,
      SolnotorTextView creditSpentDateLabel,
      SolnotorTextView creditSpentFacilityName,
      SolnotorTextView creditSpentNameLabel, SolnotorImageView imgInfo,
      SolnotorImageView imgSubscription, SolnotorTextView txtCompletedOn) {
    this.rootView = rootView;
    this.creditSpentDateLabel = creditSpentDateLabel;
    this.creditSpentFacilityName = creditSpentFacilityName;
    this.creditSpentNameLabel = creditSpentNameLabel;
    this.imgInfo = imgInfo;
    this.imgSubscription = imgSubscription;
    this.txtCompletedOn = txtCompletedOn;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExpiredSubscriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root. Attaching is done afterwards
    // with addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_subscription_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpiredSubscriptionBinding bind(View rootView) {
    int id;
    // Six lookups run in the order below. If several views are missing, only the first in this
    // order is reported.
    missingId: {
      // The first three fields drop the View suffix of their ids. For example,
      // creditSpentDateLabel comes from creditSpentDateLabelView, so renaming an id in the layout
      // also means changing the constant used here.
      id = R.id.creditSpentDateLabelView;
      SolnotorTextView creditSpentDateLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (creditSpentDateLabel == null) {
        break missingId;
      }

      id = R.id.creditSpentFacilityNameView;
      SolnotorTextView creditSpentFacilityName = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (creditSpentFacilityName == null) {
        break missingId;
      }

      id = R.id.creditSpentNameLabelView;
      SolnotorTextView creditSpentNameLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (creditSpentNameLabel == null) {
        break missingId;
      }

      // The image views are found the same way as the text views, and the cast to the image type
      // fails with ClassCastException if the layout puts a different widget under this id.
      id = R.id.imgInfo;
      SolnotorImageView imgInfo = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgSubscription;
      SolnotorImageView imgSubscription = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSubscription == null) {
        break missingId;
      }

      id = R.id.txtCompletedOn;
      SolnotorTextView txtCompletedOn = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCompletedOn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked, so a root of another type throws
      // ClassCastException even after all six lookups succeed.
      return new ExpiredSubscriptionBinding((LinearLayout) rootView, creditSpentDateLabel,
          creditSpentFacilityName, creditSpentNameLabel, imgInfo, imgSubscription, txtCompletedOn);
    }
    // Only reached after a break; id then holds the failing constant, for example R.id.imgInfo
    // when the info icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
