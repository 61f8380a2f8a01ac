/*
 * Abstract binding for a zones screen, holding a title, a toolbar and five nested zone detail
 * bindings, one per color, each with its own views and setters.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class HrZonesBindingBase extends ViewDataBinding {
    public final HrZoneDetailBinding zoneGreen;
    public final HrZoneDetailBinding zoneOrange;
    public final HrZoneDetailBinding zoneYellow;
    public final MyWellnessTextView title;
    public final Toolbar toolbar;
    public final HrZoneDetailBinding zoneBlue;
    public final HrZoneDetailBinding zoneRed;

    /**
     * The parameters run green, orange, yellow, then title and toolbar, then blue and red, so
     * callers must match this exact sequence; swapped zone bindings still compile.
     */
    protected HrZonesBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            HrZoneDetailBinding zoneGreen, HrZoneDetailBinding zoneOrange, HrZoneDetailBinding zoneYellow,
            MyWellnessTextView title, Toolbar toolbar, HrZoneDetailBinding zoneBlue,
            HrZoneDetailBinding zoneRed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zoneGreen = zoneGreen;
        this.zoneOrange = zoneOrange;
        this.zoneYellow = zoneYellow;
        this.title = title;
        this.toolbar = toolbar;
        this.zoneBlue = zoneBlue;
        this.zoneRed = zoneRed;
    }
}
