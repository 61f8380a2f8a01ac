/*
 * Base of a data binding for an exercise summary layout: it keeps the layout's info header view
 * and the workout the binding shows.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgramWorkout;

public abstract class ExerciseSummaryBindingBase extends ViewDataBinding {
    public final LinearLayout infoHeader;

    protected ExerciseSummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout infoHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoHeader = infoHeader;
    }

    /**
     * Stays null until a subclass assigns a workout.
     */
    protected TrainingProgramWorkout mWorkout;
}
