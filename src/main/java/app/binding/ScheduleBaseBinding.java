/*
 * Abstract binding for a scheduling screen with two buttons, a date and time container, an icon,
 * two content layouts, two title text views and a toolbar. It also holds title, subtitle and click
 * listener values whose setters the subclass supplies.
 */
package app.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ScheduleBaseBinding extends ViewDataBinding {
    public final MyWellnessButton firstButton;
    public final MyWellnessButton secondButton;
    public final LinearLayout dateTimeContainer;
    public final ImageView icon;
    public final RelativeLayout scheduleContent;
    public final MyWellnessTextView scheduleTitle;
    public final RelativeLayout scheduledContent;
    public final MyWellnessTextView title;
    public final Toolbar toolbar;

    /**
     * Three pairs share a type: the two buttons, the two relative layouts and the two title text
     * views. Their arguments must keep this order, because a swap still compiles but wires the
     * wrong view.
     */
    protected ScheduleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MyWellnessButton firstButton, MyWellnessButton secondButton, LinearLayout dateTimeContainer,
            ImageView icon, RelativeLayout scheduleContent, MyWellnessTextView scheduleTitle,
            RelativeLayout scheduledContent, MyWellnessTextView title, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.dateTimeContainer = dateTimeContainer;
        this.icon = icon;
        this.scheduleContent = scheduleContent;
        this.scheduleTitle = scheduleTitle;
        this.scheduledContent = scheduledContent;
        this.title = title;
        this.toolbar = toolbar;
    }

    protected String mTitle;
    protected String mSubtitle;
    /**
     * Each of these three protected fields pairs with one abstract setter below.
     */
    protected OnClickListener mClickListener;

    public abstract void setTitle(@Nullable String title);

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    /**
     * All three setters accept null.
     */
    public abstract void setSubtitle(@Nullable String subtitle);
}
