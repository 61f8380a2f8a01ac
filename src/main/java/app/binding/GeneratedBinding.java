/*
 * A binding base for a round-based workout screen. It holds an app bar and toolbar, a round layout
 * with a title, a description and an image, a NotSwipeableViewPager, a running frame, a round info
 * layout and a round switcher tab layout. Seven setters are abstract and left to a subclass. Four
 * aliases forward to them: listener, activityNumber, pageNumber and totalCount reach the same
 * variables as onRoundClick, exerciseIndex, roundNumber and exerciseCount.
 */
package app.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.pager.NotSwipeableViewPager;
import com.solnotor.mywellness.workout.widget.SolnotorTabLayout;

public abstract class GeneratedBinding extends ViewDataBinding {
    public final AppBarLayout appbar;
    public final RelativeLayout roundLayout;
    public final MyWellnessTextView descriptionText;
    public final ImageView imageView;
    public final MyWellnessTextView titleText;
    public final NotSwipeableViewPager pager;
    public final FrameLayout runningLayout;
    public final LinearLayout roundInfo;
    public final SolnotorTabLayout roundSwitcher;
    public final Toolbar toolbar;

    protected GeneratedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar, RelativeLayout roundLayout, MyWellnessTextView descriptionText,
            ImageView imageView, MyWellnessTextView titleText, NotSwipeableViewPager pager,
            FrameLayout runningLayout, LinearLayout roundInfo, SolnotorTabLayout roundSwitcher,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.roundLayout = roundLayout;
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.titleText = titleText;
        this.pager = pager;
        this.runningLayout = runningLayout;
        this.roundInfo = roundInfo;
        this.roundSwitcher = roundSwitcher;
        this.toolbar = toolbar;
    }

    /**
     * The Boolean wrappers can be null, and the abstract setters for active and running accept
     * null.
     */
    protected Boolean mActive;
    protected OnClickListener mOnRoundClick;
    protected Boolean mRunning;
    protected int mRestTime;
    protected int mRoundNumber;
    protected int mExerciseIndex;
    protected int mExerciseCount;
    protected Boolean mDetailsVisible;
    protected Boolean mRestVisible;
    protected String mRoundName;

    public abstract void setActive(@Nullable Boolean active);

    public abstract void setOnRoundClick(@Nullable OnClickListener onRoundClick);

    public abstract void setRunning(@Nullable Boolean running);

    public abstract void setRestTime(int restTime);

    public abstract void setRoundNumber(int roundNumber);

    public abstract void setExerciseIndex(int exerciseIndex);

    public abstract void setExerciseCount(int exerciseCount);

    /**
     * This forwards to the abstract setter, so whatever dirty marking and rebinding the subclass
     * does also happens under this name.
     */
    public void setListener(OnClickListener listener) { setOnRoundClick(listener); }

    /**
     * The activity number and the exercise index are one variable, just as the page number is the
     * round number.
     */
    public void setActivityNumber(int activityNumber) { setExerciseIndex(activityNumber); }

    public void setPageNumber(int pageNumber) { setRoundNumber(pageNumber); }

    /**
     * The total count and the exercise count are one variable.
     */
    public void setTotalCount(int totalCount) { setExerciseCount(totalCount); }

    /**
     * Unlike the four aliases, these three setters store their value directly in the field and
     * request no rebind.
     */
    public void setDetailsVisible(Boolean detailsVisible) { mDetailsVisible = detailsVisible; }

    public void setRestVisible(Boolean restVisible) { mRestVisible = restVisible; }

    public void setRoundName(String roundName) { mRoundName = roundName; }
}
