/*
 * Binds a layout whose root is itself a Toolbar, holding a bezel image, a LinearLayout and two
 * text views. bind looks the four children up by id, then reuses the root as the toolbar field,
 * and throws naming the first child id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoachDetailsBinding implements ViewBinding {
  private final Toolbar rootView;

  public final BezelImageView imageProfile;

  public final LinearLayout layoutCoachDetails;

  public final MyWellnessTextView textName;

  public final MyWellnessTextView textState;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  public final Toolbar toolbar;

  private CoachDetailsBinding(Toolbar rootView, BezelImageView imageProfile,
      LinearLayout layoutCoachDetails, MyWellnessTextView textName,
      MyWellnessTextView textState,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.layoutCoachDetails = layoutCoachDetails;
    this.textName = textName;
    this.textState = textState;
    this.toolbar = toolbar;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * rootView must be a Toolbar, since it is cast to one for both rootView and toolbar.
   */
  public static CoachDetailsBinding bind(View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageProfile;
      BezelImageView imageProfile = (BezelImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.layoutCoachDetails;
      LinearLayout layoutCoachDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCoachDetails == null) {
        break missingId;
      }

      id = R.id.textName;
      MyWellnessTextView textName = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textState;
      MyWellnessTextView textState = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is the toolbar, so this field can never be the
      // one reported missing.
      Toolbar toolbar = (Toolbar) rootView;

      return new CoachDetailsBinding((Toolbar) rootView, imageProfile, layoutCoachDetails, textName,
          textState, toolbar);
    }
    // Only the four looked-up ids can reach this line; a root that is not a Toolbar fails earlier
    // with ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
