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

// Binding for a trainer skill info item. Root is a LinearLayout with a
// single label for the skill name.
public final class TrainerSkillInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SolnotorTextView skillNameLabel;

  private TrainerSkillInfoBinding(@NonNull LinearLayout rootView,
      @NonNull SolnotorTextView skillNameLabel) {
    this.rootView = rootView;
    this.skillNameLabel = skillNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainerSkillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true the root is added below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_trainer_skill_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainerSkillInfoBinding bind(@NonNull View rootView) {
    // The lookup stores its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      // This is the single required view. The field skillNameLabel maps to the id
      // trainerSkillNameLabelView.
      id = R.id.trainerSkillNameLabelView;
      SolnotorTextView skillNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (skillNameLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise ClassCastException is thrown here.
      return new TrainerSkillInfoBinding((LinearLayout) rootView, skillNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
