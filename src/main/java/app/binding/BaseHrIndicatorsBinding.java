/*
 * A heart-rate indicator binding with no views of its own. Subclasses implement the position and
 * heart-rate setters, while the range bounds are plain stored fields.
 */
package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class BaseHrIndicatorsBinding extends ViewDataBinding {

    protected BaseHrIndicatorsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected int mHeartRate;
    protected int mPosition;
    protected int mRangeMin;
    protected int mRangeMax;

    public abstract void setPosition(int position);

    public abstract void setHeartRate(int heartRate);

    /**
     * This only stores the bound and requests no rebind.
     */
    public void setRangeMin(int rangeMin) { mRangeMin = rangeMin; }

    public void setRangeMax(int rangeMax) { mRangeMax = rangeMax; }
}
