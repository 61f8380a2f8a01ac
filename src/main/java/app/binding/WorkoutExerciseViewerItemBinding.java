/*
 * Abstract data binding for an exercise viewer list item that exposes an image, a container, an
 * icon and a label. It also carries an ExerciseModel view model, which a subclass applies through
 * setViewModel. Both inflate overloads go through inflateInternal with the same layout; the
 * three-argument form supplies the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import workout.ui.ExerciseModel;

public abstract class WorkoutExerciseViewerItemBinding extends ViewDataBinding {

    /**
     * Protected so the concrete subclass can store and read the model set through setViewModel;
     * nothing in this class touches it.
     */
    protected ExerciseModel viewModel;

    public final AspectRatioImageView image;

    public final FrameLayout container;

    public final ImageView icon;

    public final MyWellnessTextView label;

    protected WorkoutExerciseViewerItemBinding(Object bindingComponent, View root
            , int localFieldCount, AspectRatioImageView image, FrameLayout container, ImageView icon, MyWellnessTextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
        this.icon = icon;
        this.label = label;
    }
    public abstract void setViewModel(ExerciseModel viewModel);

    public static WorkoutExerciseViewerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WorkoutExerciseViewerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // WorkoutExerciseViewerItemBinding.
        return (WorkoutExerciseViewerItemBinding) inflateInternal(inflater, R.layout.listitem_tg_workout_engine_viewer_add_exercise, root, attachToRoot, bindingComponent);
    }

}
