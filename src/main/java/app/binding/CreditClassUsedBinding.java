/*
 * Gives typed access to a list-item layout holding two text labels. Callers either inflate the
 * item_credit_class_used layout through inflate, which hands the new view to bind, or pass an
 * already inflated view straight to bind. bind resolves both labels below the root and builds the
 * binding, or throws naming the first absent ID, so a returned binding always holds both labels.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class CreditClassUsedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SolnotorTextView creditSpentDateLabel;

  @NonNull
  public final SolnotorTextView creditSpentNameLabel;

  private CreditClassUsedBinding(@NonNull LinearLayout rootView,
      @NonNull SolnotorTextView creditSpentDateLabel,
      @NonNull SolnotorTextView creditSpentNameLabel) {
    this.rootView = rootView;
    this.creditSpentDateLabel = creditSpentDateLabel;
    this.creditSpentNameLabel = creditSpentNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditClassUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching is done by the next step, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_credit_class_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditClassUsedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.creditSpentDateLabelView;
      SolnotorTextView creditSpentDateLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (creditSpentDateLabel == null) {
        break missingId;
      }

      id = R.id.creditSpentNameLabelView;
      SolnotorTextView creditSpentNameLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (creditSpentNameLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout,
      // and the label casts above fail the same way if a found view has another class.
      return new CreditClassUsedBinding((LinearLayout) rootView, creditSpentDateLabel,
          creditSpentNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
