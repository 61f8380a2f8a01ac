/*
 * Declares the data-binding base for a workout engine exercise list item, giving typed access to
 * its container, thumbnail, divider, icon, title and description texts, and content layout. Four
 * bindable variables, an activity item, selected and checked flags and an exercise model, live in
 * protected fields that a concrete subclass fills through the abstract setters. inflate supplies
 * the default binding component and delegates to ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import app.workout.model.ActivityItem;
import workout.ui.ExerciseModel;

public abstract class WorkoutEngineExerciseBinding extends ViewDataBinding {
  protected ActivityItem mExerciseModel;

  /**
   * Both flags are boxed Booleans, so null is a possible third state until their setters run.
   */
  protected Boolean mSelected;

  protected Boolean mChecked;

  protected ExerciseModel mWorkoutInfo;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final MyWellnessTextView descriptionText;

  @NonNull
  public final RelativeLayout contentLayout;

  protected WorkoutEngineExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView thumbnail, View divider, ImageView icon,
      MyWellnessTextView titleText, MyWellnessTextView descriptionText,
      RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.thumbnail = thumbnail;
    this.divider = divider;
    this.icon = icon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.contentLayout = contentLayout;
  }

  public abstract void setSelected(Boolean selected);

  public abstract void setChecked(Boolean checked);

  public abstract void setWorkoutInfo(ExerciseModel workoutInfo);

  public abstract void setExerciseModel(ActivityItem exerciseModel);

  @NonNull
  public static WorkoutEngineExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default component; the deprecated overload below lets callers give one
    // explicitly.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WorkoutEngineExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the list item layout with the given parent and attach flag and
    // returns it typed as this binding.
    return ViewDataBinding.<WorkoutEngineExerciseBinding>inflateInternal(inflater, R.layout.listitem_tg_workout_engine_viewer_exercise, parent, attachToParent, component);
  }
}
