/*
 * Holds a stat card's icon view and title text, plus the values bound to them: an icon, a title, a
 * ResultsChartViewModel listener, the card's own position and the selected position. The view
 * references are fixed at construction. A concrete subclass implements each abstract setter, so
 * comparing position with selectedPosition is left to it.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import results.ResultsChartViewModel;

public abstract class StatCardBinding extends ViewDataBinding {
    public final SolnotorImageView iconView;
    public final SolnotorTextView titleText;

    /**
     * _localFieldCount is handed to ViewDataBinding, which sizes its tracking of observed local
     * values by it.
     */
    protected StatCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SolnotorImageView iconView, SolnotorTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
    }

    protected Drawable icon;
    protected String title;
    protected ResultsChartViewModel listener;
    protected int position;
    protected int selectedPosition;

    public abstract void setSelectedPosition(int selectedPosition);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setTitle(@Nullable String title);

    public abstract void setListener(@Nullable ResultsChartViewModel listener);

    public abstract void setPosition(int position);
}
