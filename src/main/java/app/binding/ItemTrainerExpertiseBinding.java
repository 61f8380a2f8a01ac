/*
 * Binds the trainer expertise item layout, whose LinearLayout root holds one required name label.
 * inflate inflates item_trainer_expertise without attaching, optionally adds it to the parent, and
 * passes the root to bind. bind returns a binding only when the label is found and throws
 * otherwise.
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

public final class ItemTrainerExpertiseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SolnotorTextView trainerExpertiseNameLabelView;

  private ItemTrainerExpertiseBinding(LinearLayout rootView,
      SolnotorTextView trainerExpertiseNameLabelView) {
    this.rootView = rootView;
    this.trainerExpertiseNameLabelView = trainerExpertiseNameLabelView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTrainerExpertiseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trainer_expertise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one child, a failure message always names trainerExpertiseNameLabelView. A root that is
   * not a LinearLayout throws ClassCastException at the cast once the label is found.
   */
  public static ItemTrainerExpertiseBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.trainerExpertiseNameLabelView;
      SolnotorTextView trainerExpertiseNameLabelView = ViewBindings.findChildViewById(rootView, id);
      if (trainerExpertiseNameLabelView == null) {
        break missingId;
      }

      return new ItemTrainerExpertiseBinding((LinearLayout) rootView,
          trainerExpertiseNameLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
