/*
 * Holds the views of one band row: a colour bar in its container, the band's value, percentage and
 * duration texts, a separator, and two edge views named for start and end. The views arrive
 * through the constructor and stay fixed in public final fields. The class adds no binding
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.widget.PercentageWidthHeightView;

public abstract class BandRowBindingBase extends ViewDataBinding {
    public final PercentageWidthHeightView bandColor;
    public final FrameLayout bandColorContainer;
    public final MyWellnessTextView bandDuration;
    public final MyWellnessTextView bandPerc;
    public final View bandSeparator;
    public final MyWellnessTextView bandValue;
    public final FrameLayout bandValueContainer;
    public final View endRight;
    public final View startLeft;

    protected BandRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            PercentageWidthHeightView bandColor, FrameLayout bandColorContainer,
            MyWellnessTextView bandDuration, MyWellnessTextView bandPerc, View bandSeparator,
            MyWellnessTextView bandValue, FrameLayout bandValueContainer, View endRight, View startLeft) {
        // Only the root, binding component and local field count go up. The nine views are kept
        // exactly as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.bandColor = bandColor;
        this.bandColorContainer = bandColorContainer;
        this.bandDuration = bandDuration;
        this.bandPerc = bandPerc;
        this.bandSeparator = bandSeparator;
        this.bandValue = bandValue;
        this.bandValueContainer = bandValueContainer;
        this.endRight = endRight;
        this.startLeft = startLeft;
    }
}
