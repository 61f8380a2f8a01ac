/*
 * A binding base for the current workout session screen. It holds the collapsing app bar, stats
 * box, header image, list, pull-to-refresh layout, floating button, toolbar and title texts, and
 * declares the variables that drive them. Six setters are abstract, so a subclass decides how
 * expansion, header, session, page, click listener and workout info reach the views. The other
 * five setters only store their value in the protected field.
 */
package app.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutSession;
import com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView;
import heartrate.HeartRateItem;

public abstract class CurrentWorkoutSessionBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final WorkoutPropertyView statsView;
    public final RelativeLayout boxInfoWorkout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FloatingAppButton fab;
    public final ImageView headerImage;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final MyWellnessTextView subtitleText;
    public final MyWellnessTextView titleText;

    protected CurrentWorkoutSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, WorkoutPropertyView statsView, RelativeLayout boxInfoWorkout,
            CollapsingToolbarLayout collapsingToolbar, FloatingAppButton fab, ImageView headerImage,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar,
            MyWellnessTextView subtitleText, MyWellnessTextView titleText) {
        // Passes the root, binding component and local field count to ViewDataBinding. The eleven
        // views are stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.statsView = statsView;
        this.boxInfoWorkout = boxInfoWorkout;
        this.collapsingToolbar = collapsingToolbar;
        this.fab = fab;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * This is the protected state behind the setters below, so a subclass can read it when it
     * binds.
     */
    protected boolean mExpanded;
    protected boolean mHeaderVisible;
    protected WorkoutSession mSession;
    protected int mCurrentPage;
    protected OnClickListener mClickListener;
    protected HeartRateItem mWorkoutInfo;
    protected int mAppBarColor;
    protected boolean mFabVisible;
    protected boolean mHrVisible;
    /**
     * The handler and the heart-rate sensor are typed as plain Object, so their setters accept any
     * value with no type check.
     */
    protected Object mHandler;
    protected Object mHeartRateSensor;

    public abstract void setExpanded(boolean expanded);

    public abstract void setHeaderVisible(boolean headerVisible);

    public abstract void setSession(WorkoutSession session);

    public abstract void setCurrentPage(int currentPage);

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    public abstract void setWorkoutInfo(HeartRateItem workoutInfo);

    /**
     * These five setters only store their value: they set no dirty flag and request no rebind.
     */
    public void setAppBarColor(int appBarColor) { mAppBarColor = appBarColor; }

    public void setFabVisible(boolean fabVisible) { mFabVisible = fabVisible; }

    public void setHrVisible(boolean hrVisible) { mHrVisible = hrVisible; }

    public void setHandler(Object handler) { mHandler = handler; }

    public void setHeartRateSensor(Object heartRateSensor) { mHeartRateSensor = heartRateSensor; }
}
