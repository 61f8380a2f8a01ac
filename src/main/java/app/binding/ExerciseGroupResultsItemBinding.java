/*
 * Declares typed fields for a data-binding list item layout: a frame container, title and subtitle
 * text, two images, a spacer, a divider and a relative root layout. The class is abstract. Both
 * inflate overloads hand the layout id to ViewDataBinding.inflateInternal, which produces the
 * concrete binding for that layout, and that concrete binding passes the found views to the
 * protected constructor here.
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

public abstract class ExerciseGroupResultsItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MyWellnessTextView subtitleView;

  @NonNull
  public final MyWellnessTextView titleView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final View topSpacer;

  /**
   * The first three arguments go straight to ViewDataBinding; the remaining views are stored as
   * given, in whatever order the caller supplies them.
   */
  protected ExerciseGroupResultsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, MyWellnessTextView titleView, View topSpacer,
      MyWellnessTextView subtitleView, ImageView firstImage, ImageView secondImage,
      View bottomDivider, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.titleView = titleView;
    this.topSpacer = topSpacer;
    this.subtitleView = subtitleView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.bottomDivider = bottomDivider;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ExerciseGroupResultsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil, which is null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExerciseGroupResultsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated item is added to root. Either way, inflateInternal
    // returns the binding for the item's own root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_results_workout_exercise_group, root, attachToRoot, component);
  }
}
