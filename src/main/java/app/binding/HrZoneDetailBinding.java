/*
 * Abstract binding for one zone detail block: it holds a color swatch view and label, subtitle and
 * title text views, plus protected fields for the four values a concrete subclass binds.
 */
package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class HrZoneDetailBinding extends ViewDataBinding {
    public final View colorView;
    public final MyWellnessTextView labelView;
    public final MyWellnessTextView subtitleView;
    public final MyWellnessTextView titleView;

    /**
     * The views are handed in by the subclass that inflates the layout, while the component and
     * local field count go straight to the base binding.
     */
    protected HrZoneDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, View colorView,
            MyWellnessTextView labelView, MyWellnessTextView subtitleView, MyWellnessTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorView = colorView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    protected int mColor;
    protected String mTitle;
    protected String mSubtitle;
    protected String mLabel;

    public abstract void setColor(int color);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setLabel(String label);
}
