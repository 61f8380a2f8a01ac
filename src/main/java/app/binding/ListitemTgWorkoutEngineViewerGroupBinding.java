/*
 * Declares the views of the listitem_tg_workout_engine_viewer_group layout together with three
 * bindable variables: an expanded flag, an exercise model and a workout item. The class is
 * abstract and the setters for those variables have no body here, so the binding that
 * inflateInternal returns for the layout must supply them.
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

public abstract class ListitemTgWorkoutEngineViewerGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MyWellnessTextView subtitleText;

  @NonNull
  public final MyWellnessTextView titleText;

  /**
   * A boxed Boolean, so it can be null as well as true or false; this class never writes these
   * three fields itself, leaving that to the implementations of the setters.
   */
  protected Boolean mExpanded;

  protected ExerciseModel mViewerModel;

  protected ActivityItem mWorkout;

  /**
   * Stores the views passed in by a subclass; _localFieldCount goes straight through to
   * ViewDataBinding.
   */
  protected ListitemTgWorkoutEngineViewerGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, MyWellnessTextView titleText,
      MyWellnessTextView subtitleText, ImageView iconImage, View divider, ImageView arrowImage,
      RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.divider = divider;
    this.arrowImage = arrowImage;
    this.contentLayout = contentLayout;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setViewerModel(@Nullable ExerciseModel viewerModel);

  public abstract void setWorkout(@Nullable ActivityItem workout);

  @NonNull
  public static ListitemTgWorkoutEngineViewerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemTgWorkoutEngineViewerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // Returns the binding mapped to this layout, and the cast throws ClassCastException if that
    // binding has another type; attachToRoot controls whether the new view is added to root.
    return (ListitemTgWorkoutEngineViewerGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_tg_workout_engine_viewer_group, root, attachToRoot, bindingComponent);
  }
}
