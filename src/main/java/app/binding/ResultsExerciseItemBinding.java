/*
 * Abstract data binding for the listitem_results_workout_exercise item. It holds the item's views
 * and two variables, an activity item and a click listener, that a subclass binds. Callers inflate
 * through the static inflate methods, which load the layout and cast the result to this type. They
 * then supply data through setExerciseModel and setClickHandler.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks.ActivityItemCallbacks;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ResultsExerciseItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View clickHandlerHolder;

    /**
     * Only clickHandlerHolder is declared non-null; this and the other views are nullable, so code
     * using them must check for null first.
     */
    @Nullable
    public final FrameLayout thumbnailContainer;

    @Nullable
    public final ImageView thumbnailView;

    @Nullable
    public final ImageView iconView;

    @Nullable
    public final View overlayView;

    @Nullable
    public final MyWellnessTextView titleView;

    @Nullable
    public final MyWellnessTextView subtitleView;

    // variables
    @Nullable
    protected app.workout.model.ActivityItem exerciseModel;

    /**
     * Both variables are protected so the implementing subclass can read them, and they stay null
     * until their setters run.
     */
    @Nullable
    protected ActivityItemCallbacks.ActivityItemListener clickHandler;

    protected ResultsExerciseItemBinding(@Nullable Object _bindingComponent, @NonNull View _root
            ,int _localFieldCount
            ,View clickHandlerHolderView
            ,FrameLayout contentTarget
            ,ImageView imageViewView
            ,ImageView iconViewView
            ,View overlayViewView
            ,MyWellnessTextView titleViewView
            ,MyWellnessTextView subtitleViewView
    ) {
        // _localFieldCount goes to the base class unchanged. The views are stored as given, with
        // contentTarget becoming thumbnailContainer and imageViewView becoming thumbnailView.
        super(_bindingComponent, _root, _localFieldCount);
        this.clickHandlerHolder = clickHandlerHolderView;
        this.thumbnailContainer = contentTarget;
        this.thumbnailView = imageViewView;
        this.iconView = iconViewView;
        this.overlayView = overlayViewView;
        this.titleView = titleViewView;
        this.subtitleView = subtitleViewView;
    }

    public abstract void setExerciseModel(@Nullable app.workout.model.ActivityItem exerciseModel);

    public abstract void setClickHandler(@Nullable ActivityItemCallbacks.ActivityItemListener clickHandler);

    @NonNull
    public static ResultsExerciseItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResultsExerciseItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding created for this layout is of this type; any other type
        // fails with a ClassCastException.
        return (ResultsExerciseItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.listitem_results_workout_exercise, root, attachToRoot, bindingComponent);
    }
}
