/*
 * Holds a club-selection panel's title, subtitle and plan button, plus the values bound to them. A
 * subclass implements the abstract setters for title, subtitle, enabled and active. The showPlan,
 * dayActive and planName values are set here instead. setPlanName both keeps the plan name and
 * routes it into the subtitle, so a later setSubtitle call replaces what it showed.
 */
package app.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public abstract class WorkoutClubSelectionBinding extends ViewDataBinding {
    public final MyWellnessTextView titleView;
    public final MyWellnessTextView subtitleView;
    public final RoundButton planButton;

    protected WorkoutClubSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MyWellnessTextView titleView, MyWellnessTextView subtitleView, RoundButton planButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.planButton = planButton;
    }

    protected String title;
    protected String subtitle;
    /**
     * enabled and dayActive are boxed and may be null, while active and showPlan are plain flags
     * that default to false.
     */
    protected Boolean enabled;
    protected boolean active;
    protected boolean showPlan;
    protected Boolean dayActive;

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setTitle(@Nullable String title);

    public abstract void setActive(boolean active);

    public void setShowPlan(boolean showPlan) { this.showPlan = showPlan; }

    public void setDayActive(Boolean dayActive) { this.dayActive = dayActive; }

    protected String planName;

    /** The name of the plan the member follows, shown on the panel's second line (the title stays). */
    public void setPlanName(String planName) {
        this.planName = planName;
        setSubtitle(planName);
    }
}
