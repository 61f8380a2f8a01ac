/*
 * Abstract binding exposing two frame layouts, for a dialog background and a workout chart, plus a
 * protected minimum and maximum range for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PelroVioBindingBase extends ViewDataBinding {
    public final FrameLayout hrDialogBg;
    public final FrameLayout hrWorkoutChart;

    protected PelroVioBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout hrDialogBg, FrameLayout hrWorkoutChart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hrDialogBg = hrDialogBg;
        this.hrWorkoutChart = hrWorkoutChart;
    }

    /**
     * Both bounds start at 0 until a subclass assigns them.
     */
    protected int rangeMin;
    protected int rangeMax;
}
