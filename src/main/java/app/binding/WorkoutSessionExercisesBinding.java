/*
 * Holds a workout session's exercise screen: a NotSwipeableViewPager with its tab indicator,
 * content and loading layouts, a toolbar and a back button, plus the state bound to them. The
 * WorkoutSession, show-header flag, position, tab index, selected heart-rate item and loading flag
 * go through abstract setters that a subclass implements. The accent colour, click handler and
 * heart-rate values are set here by plain stores into their fields.
 */
package app.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.pager.NotSwipeableViewPager;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutSession;
import com.solnotor.mywellness.workout.widget.SolnotorTabLayout;
import heartrate.HeartRateItem;

public abstract class WorkoutSessionExercisesBinding extends ViewDataBinding {
    public final MyWellnessButton buttonBackToWorkout;
    public final RelativeLayout content;
    public final RelativeLayout contentLoading;
    public final NotSwipeableViewPager viewPager;
    public final SolnotorTabLayout pageIndicator;
    public final Toolbar toolbar;

    protected WorkoutSessionExercisesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MyWellnessButton buttonBackToWorkout, RelativeLayout content, RelativeLayout contentLoading,
            NotSwipeableViewPager viewPager, SolnotorTabLayout pageIndicator, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBackToWorkout = buttonBackToWorkout;
        this.content = content;
        this.contentLoading = contentLoading;
        this.viewPager = viewPager;
        this.pageIndicator = pageIndicator;
        this.toolbar = toolbar;
    }

    /**
     * mShowHeader, mLoading, mHrActive and mHrButtonEnabled start false, and the int fields start
     * at 0, until they are set.
     */
    protected boolean mShowHeader;
    protected WorkoutSession mWorkout;
    protected int mPosition;
    protected HeartRateItem mSelectedItem;
    protected int mTabIndex;
    protected boolean mLoading;
    protected int mAccentColor;
    protected OnClickListener mHandler;
    /**
     * Typed Object, so any heart-rate data is accepted; a subclass that reads it has to cast it to
     * use it as anything more specific.
     */
    protected Object mHeartRateData;
    protected boolean mHrActive;
    protected boolean mHrButtonEnabled;
    protected int mHrOverlayVisibility;

    public abstract void setShowHeader(boolean showHeader);

    public abstract void setWorkout(WorkoutSession workout);

    public abstract void setPosition(int position);

    public abstract void setSelectedItem(HeartRateItem selectedItem);

    public abstract void setTabIndex(int tabIndex);

    public abstract void setLoading(boolean loading);

    /**
     * Each of these setters only assigns its field and triggers no rebinding by itself, unlike the
     * abstract setters above, whose behaviour is up to the subclass.
     */
    public void setAccentColor(int accentColor) { mAccentColor = accentColor; }

    public void setHandler(OnClickListener handler) { mHandler = handler; }

    public void setHeartRateData(Object heartRateData) { mHeartRateData = heartRateData; }

    public void setHrActive(boolean hrActive) { mHrActive = hrActive; }

    public void setHrButtonEnabled(boolean hrButtonEnabled) { mHrButtonEnabled = hrButtonEnabled; }

    public void setHrOverlayVisibility(int hrOverlayVisibility) { mHrOverlayVisibility = hrOverlayVisibility; }
}
