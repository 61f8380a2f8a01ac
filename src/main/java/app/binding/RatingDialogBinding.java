/*
 * Wraps the dialog_rating layout, a SolnotorFrameLayout root with two containers, a product name,
 * a trainer name, two labelled star ratings, a cancel view and a submit button. inflate turns the
 * layout into views, and bind looks up all ten children, building the binding only when each one
 * is found. Callers then reach the views through the final public fields. These fields are
 * assigned once in the private constructor, which only bind calls, so none is null after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.widget.RatingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for layout dialog_rating
 */
public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  private final SolnotorFrameLayout rootView;

  /**
   * ratingCancelView comes from the id btnRatingCancelView and is typed as a SolnotorTextView,
   * while ratingSubmitView is a SolnotorButton. Code that casts the cancel view to a button would
   * fail.
   */
  @NonNull
  public final SolnotorTextView ratingCancelView;

  @NonNull
  public final SolnotorButton ratingSubmitView;

  @NonNull
  public final SolnotorTextView ratingFirstStepLabel;

  /**
   * The first and second steps each pair a label with a RatingView, filled from the ids that have
   * FirstStep and SecondStep in their names.
   */
  @NonNull
  public final RatingView ratingFirstStepStars;

  /**
   * ratingFormContainer and ratingPerformedContainer are two separate LinearLayouts found by their
   * own ids; this class sets no visibility on either.
   */
  @NonNull
  public final LinearLayout ratingFormContainer;

  @NonNull
  public final LinearLayout ratingPerformedContainer;

  @NonNull
  public final SolnotorTextView ratingProductName;

  @NonNull
  public final SolnotorTextView ratingSecondStepLabel;

  @NonNull
  public final RatingView ratingSecondStepStars;

  @NonNull
  public final SolnotorTextView ratingTrainerName;

  private RatingDialogBinding(@NonNull SolnotorFrameLayout rootView,
      @NonNull SolnotorTextView ratingCancelView, @NonNull SolnotorButton ratingSubmitView,
      @NonNull SolnotorTextView ratingFirstStepLabel, @NonNull RatingView ratingFirstStepStars,
      @NonNull LinearLayout ratingFormContainer, @NonNull LinearLayout ratingPerformedContainer,
      @NonNull SolnotorTextView ratingProductName,
      @NonNull SolnotorTextView ratingSecondStepLabel, @NonNull RatingView ratingSecondStepStars,
      @NonNull SolnotorTextView ratingTrainerName) {
    this.rootView = rootView;
    this.ratingCancelView = ratingCancelView;
    this.ratingSubmitView = ratingSubmitView;
    this.ratingFirstStepLabel = ratingFirstStepLabel;
    this.ratingFirstStepStars = ratingFirstStepStars;
    this.ratingFormContainer = ratingFormContainer;
    this.ratingPerformedContainer = ratingPerformedContainer;
    this.ratingProductName = ratingProductName;
    this.ratingSecondStepLabel = ratingSecondStepLabel;
    this.ratingSecondStepStars = ratingSecondStepStars;
    this.ratingTrainerName = ratingTrainerName;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public SolnotorFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout parameters, while attaching waits for addView.
    // With attachToParent true and no parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order, and each stores its id first. The first null result breaks
    // out of the block with id still naming that view, and the later lookups are skipped. For
    // example, if ratingSecondStepStarsView is absent, the eight lookups before it succeed and the
    // error names that id.
    missingId: {
      id = R.id.btnRatingCancelView;
      SolnotorTextView ratingCancelView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingCancelView == null) {
        break missingId;
      }

      id = R.id.btnRatingSubmitView;
      SolnotorButton ratingSubmitView = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
      if (ratingSubmitView == null) {
        break missingId;
      }

      id = R.id.ratingFirstStepLabelView;
      SolnotorTextView ratingFirstStepLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingFirstStepLabel == null) {
        break missingId;
      }

      id = R.id.ratingFirstStepStarsView;
      RatingView ratingFirstStepStars = (RatingView) ViewBindings.findChildViewById(rootView, id);
      if (ratingFirstStepStars == null) {
        break missingId;
      }

      id = R.id.ratingFormContainerView;
      LinearLayout ratingFormContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratingFormContainer == null) {
        break missingId;
      }

      id = R.id.ratingPerformedContainerView;
      LinearLayout ratingPerformedContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratingPerformedContainer == null) {
        break missingId;
      }

      id = R.id.ratingProductNameView;
      SolnotorTextView ratingProductName = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingProductName == null) {
        break missingId;
      }

      id = R.id.ratingSecondStepLabelView;
      SolnotorTextView ratingSecondStepLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingSecondStepLabel == null) {
        break missingId;
      }

      id = R.id.ratingSecondStepStarsView;
      RatingView ratingSecondStepStars = (RatingView) ViewBindings.findChildViewById(rootView, id);
      if (ratingSecondStepStars == null) {
        break missingId;
      }

      id = R.id.ratingTrainerNameView;
      SolnotorTextView ratingTrainerName = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingTrainerName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a SolnotorFrameLayout.
      return new RatingDialogBinding((SolnotorFrameLayout) rootView, ratingCancelView,
          ratingSubmitView, ratingFirstStepLabel, ratingFirstStepStars, ratingFormContainer,
          ratingPerformedContainer, ratingProductName, ratingSecondStepLabel, ratingSecondStepStars,
          ratingTrainerName);
    }
    // getResourceName turns the stored int id into its full resource name for the message. The
    // exception thrown is a NullPointerException, not a custom type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
