/*
 * Gives typed access to a workout property panel made of five boxes, each paired with an image and
 * a text view: calories, duration, exercise count, level and moves. inflate(inflater) forwards to
 * inflateAttached with no parent. inflateAttached inflates view_workout_property detached,
 * optionally adds it to a parent, and calls bind. bind resolves all fifteen children, boxes first,
 * then images, then texts, and builds the binding only when every one is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewWorkoutPropertyBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type; it is the same view bind received, cast to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout boxCalories;

  public final LinearLayout boxDuration;

  public final LinearLayout boxExercisesNumber;

  public final LinearLayout boxLevel;

  public final LinearLayout boxMoves;

  public final ImageView imgCalories;

  public final ImageView imgDuration;

  public final ImageView imgExercisesNumber;

  public final ImageView imgLevel;

  public final ImageView imgMoves;

  public final MyWellnessTextView txtCalories;

  public final MyWellnessTextView txtDuration;

  public final MyWellnessTextView txtExercisesNumber;

  public final MyWellnessTextView txtLevel;

  public final MyWellnessTextView txtMoves;

  private ViewWorkoutPropertyBinding(LinearLayout rootView,
      LinearLayout boxCalories, LinearLayout boxDuration,
      LinearLayout boxExercisesNumber, LinearLayout boxLevel,
      LinearLayout boxMoves, ImageView imgCalories,
      ImageView imgDuration, ImageView imgExercisesNumber,
      ImageView imgLevel, ImageView imgMoves,
      MyWellnessTextView txtCalories, MyWellnessTextView txtDuration,
      MyWellnessTextView txtExercisesNumber, MyWellnessTextView txtLevel,
      MyWellnessTextView txtMoves) {
    this.rootView = rootView;
    this.boxCalories = boxCalories;
    this.boxDuration = boxDuration;
    this.boxExercisesNumber = boxExercisesNumber;
    this.boxLevel = boxLevel;
    this.boxMoves = boxMoves;
    this.imgCalories = imgCalories;
    this.imgDuration = imgDuration;
    this.imgExercisesNumber = imgExercisesNumber;
    this.imgLevel = imgLevel;
    this.imgMoves = imgMoves;
    this.txtCalories = txtCalories;
    this.txtDuration = txtDuration;
    this.txtExercisesNumber = txtExercisesNumber;
    this.txtLevel = txtLevel;
    this.txtMoves = txtMoves;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to inflateAttached rather than to an inflate overload, so callers wanting a parent
   * must use that name. With no parent, no parent-derived layout params are applied.
   */
  public static ViewWorkoutPropertyBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static ViewWorkoutPropertyBinding inflateAttached(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind always gets the panel root. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_workout_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the error: if boxLevel and txtMoves are both missing, only boxLevel is
   * reported, since boxes are looked up before images and texts.
   */
  public static ViewWorkoutPropertyBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.boxCalories;
      LinearLayout boxCalories = ViewBindings.findChildViewById(rootView, id);
      if (boxCalories == null) {
        break missingId;
      }

      id = R.id.boxDuration;
      LinearLayout boxDuration = ViewBindings.findChildViewById(rootView, id);
      if (boxDuration == null) {
        break missingId;
      }

      // The field boxExercisesNumber is filled from the id boxExNumber, so the two names do not
      // track each other.
      id = R.id.boxExNumber;
      LinearLayout boxExercisesNumber = ViewBindings.findChildViewById(rootView, id);
      if (boxExercisesNumber == null) {
        break missingId;
      }

      id = R.id.boxLevel;
      LinearLayout boxLevel = ViewBindings.findChildViewById(rootView, id);
      if (boxLevel == null) {
        break missingId;
      }

      id = R.id.boxMoves;
      LinearLayout boxMoves = ViewBindings.findChildViewById(rootView, id);
      if (boxMoves == null) {
        break missingId;
      }

      id = R.id.imgCalories;
      // findChildViewById is generic, so a view with this id that is not an ImageView throws
      // ClassCastException at this assignment instead of reaching the missing-view error.
      ImageView imgCalories = ViewBindings.findChildViewById(rootView, id);
      if (imgCalories == null) {
        break missingId;
      }

      id = R.id.imgDuration;
      ImageView imgDuration = ViewBindings.findChildViewById(rootView, id);
      if (imgDuration == null) {
        break missingId;
      }

      id = R.id.imgExercisesNumber;
      ImageView imgExercisesNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgExercisesNumber == null) {
        break missingId;
      }

      id = R.id.imgLevel;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.imgMoves;
      ImageView imgMoves = ViewBindings.findChildViewById(rootView, id);
      if (imgMoves == null) {
        break missingId;
      }

      id = R.id.txtCalories;
      MyWellnessTextView txtCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtCalories == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      MyWellnessTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtExercisesNumber;
      MyWellnessTextView txtExercisesNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtExercisesNumber == null) {
        break missingId;
      }

      id = R.id.txtLevel;
      MyWellnessTextView txtLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtLevel == null) {
        break missingId;
      }

      id = R.id.txtMoves;
      MyWellnessTextView txtMoves = ViewBindings.findChildViewById(rootView, id);
      if (txtMoves == null) {
        break missingId;
      }

      // Only after all fifteen lookups succeed is rootView cast to LinearLayout; a different root
      // type throws ClassCastException here.
      return new ViewWorkoutPropertyBinding((LinearLayout) rootView, boxCalories, boxDuration,
          boxExercisesNumber, boxLevel, boxMoves, imgCalories, imgDuration, imgExercisesNumber,
          imgLevel, imgMoves, txtCalories, txtDuration, txtExercisesNumber, txtLevel, txtMoves);
    }
    // id is the one whose lookup failed; getResourceName gives its package:id/name form, for
    // example ending in id/boxExNumber for the exercise-count box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
