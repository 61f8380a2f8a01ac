/*
 * Binds a LinearLayout row with three text views, either by inflating the item layout into an
 * optional parent or by binding an existing view. bind looks up each text view by an id whose name
 * ends in View, while the field drops that suffix. It throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditSpentItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SolnotorTextView creditSpentDateLabel;

  public final SolnotorTextView creditSpentFacilityName;

  public final SolnotorTextView creditSpentNameLabel;

  private CreditSpentItemBinding(LinearLayout rootView,
      SolnotorTextView creditSpentDateLabel,
      SolnotorTextView creditSpentFacilityName,
      SolnotorTextView creditSpentNameLabel) {
    this.rootView = rootView;
    this.creditSpentDateLabel = creditSpentDateLabel;
    this.creditSpentFacilityName = creditSpentFacilityName;
    this.creditSpentNameLabel = creditSpentNameLabel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CreditSpentItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row itself; parent, when given, only supplies
    // layout params until addView below.
    View root = inflater.inflate(R.layout.item_credit_spent, parent, false);
    // With attachToParent true, parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreditSpentItemBinding bind(View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Field names drop the View suffix of their ids: creditSpentDateLabel comes from
      // creditSpentDateLabelView, so search by id when tracing an error message back to a field.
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

      return new CreditSpentItemBinding((LinearLayout) rootView, creditSpentDateLabel,
          creditSpentFacilityName, creditSpentNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
