/*
 * Abstract binding for one lap row: it exposes the lap number and pace text views and a progress
 * bar, all supplied by the subclass at construction and fixed afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class LapBindingBase extends ViewDataBinding {
    public final MyWellnessTextView lapNumber;
    public final MyWellnessTextView lapPace;
    public final ProgressBar lapProgress;

    protected LapBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            MyWellnessTextView lapNumber, MyWellnessTextView lapPace, ProgressBar lapProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lapNumber = lapNumber;
        this.lapPace = lapPace;
        this.lapProgress = lapProgress;
    }
}
