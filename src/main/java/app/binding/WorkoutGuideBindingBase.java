/*
 * Keeps final references to a workout guide screen's views: a collapsing app bar with its toolbar
 * inside a coordinator layout, a video player view, an overlay text and three lists for exercises,
 * categories and routines. It declares no bound values, so content reaches these views only
 * through the fields. The three RecyclerView arguments share a type, so a caller that swaps their
 * order still compiles but fills the wrong list.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class WorkoutGuideBindingBase extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView exercisesRecycler;
    public final RecyclerView categoriesRecycler;
    public final PlayerView playerView;
    public final RecyclerView routinesRecycler;
    public final MyWellnessTextView overlayView;
    public final Toolbar toolbar;

    protected WorkoutGuideBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinatorLayout, RecyclerView exercisesRecycler,
            RecyclerView categoriesRecycler, PlayerView playerView, RecyclerView routinesRecycler,
            MyWellnessTextView overlayView, Toolbar toolbar) {
        // ViewDataBinding receives the root and the count of observed local values before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.exercisesRecycler = exercisesRecycler;
        this.categoriesRecycler = categoriesRecycler;
        this.playerView = playerView;
        this.routinesRecycler = routinesRecycler;
        this.overlayView = overlayView;
        this.toolbar = toolbar;
    }
}
