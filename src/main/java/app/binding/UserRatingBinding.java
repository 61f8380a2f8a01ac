/*
 * Binds the user-rating screen: four rating views and a continue button under a ScrollView root.
 * inflate creates the layout detached, adds it to the parent when asked, then calls bind. bind
 * looks up the five children in order and throws with the resource name of the first one missing.
 * The private constructor means every instance comes from bind with all fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.user.feedback.shared.view.UserRatingView;

// Binding for the user rating layout (four rating rows: class, outdoor, results,
// workout) plus the "continue" button. Root is a ScrollView.
public final class UserRatingBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundButton continueButton;

  @NonNull
  public final UserRatingView classRating;

  @NonNull
  public final UserRatingView outdoorRating;

  @NonNull
  public final UserRatingView resultsRating;

  @NonNull
  public final UserRatingView workoutRating;

  private UserRatingBinding(@NonNull ScrollView rootView, @NonNull RoundButton continueButton,
      @NonNull UserRatingView classRating, @NonNull UserRatingView outdoorRating,
      @NonNull UserRatingView resultsRating, @NonNull UserRatingView workoutRating) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.classRating = classRating;
    this.outdoorRating = outdoorRating;
    this.resultsRating = resultsRating;
    this.workoutRating = workoutRating;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the ScrollView itself, which bind casts;
    // passing parent still lets the inflater apply the parent's layout params.
    View root = inflater.inflate(R.layout.fragment_user_rating, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRatingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      // The button is checked first, so a layout lacking both it and a rating view reports the
      // button's id.
      id = R.id.button_continue;
      RoundButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.rating_class;
      UserRatingView classRating = ViewBindings.findChildViewById(rootView, id);
      if (classRating == null) {
        break missingId;
      }

      id = R.id.rating_outdoor;
      UserRatingView outdoorRating = ViewBindings.findChildViewById(rootView, id);
      if (outdoorRating == null) {
        break missingId;
      }

      id = R.id.rating_results;
      UserRatingView resultsRating = ViewBindings.findChildViewById(rootView, id);
      if (resultsRating == null) {
        break missingId;
      }

      id = R.id.rating_workout;
      UserRatingView workoutRating = ViewBindings.findChildViewById(rootView, id);
      if (workoutRating == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast to ScrollView is the final step that can throw.
      return new UserRatingBinding((ScrollView) rootView, continueButton, classRating,
          outdoorRating, resultsRating, workoutRating);
    }
    // id holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
