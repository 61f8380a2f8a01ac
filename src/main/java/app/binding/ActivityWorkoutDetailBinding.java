/*
 * Exposes the views of the workout detail screen to a ViewDataBinding subclass. These are a
 * collapsing app bar with a header image, title and subtitle, a workout property box with a mark
 * button, a club shortcut frame, and the workout list. The class declares no binding variables or
 * rebind logic. It only keeps these views in public final fields, set once in the constructor, for
 * subclasses and callers to reach.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView;

public abstract class ActivityWorkoutDetailBinding extends ViewDataBinding {
    public final AppBarLayout appbar;
    public final WorkoutPropertyView boxInfo;
    public final RelativeLayout boxInfoWorkout;
    public final RoundButton buttonMark;
    public final FrameLayout shortcutClubLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * This field holds the binding of an included layout rather than a view, so the child views of
     * that layout are reached through its own fields.
     */
    public final WorkoutClubSelectionBinding shortcutClubContainer;
    public final ImageView img;
    public final RecyclerView recyclerViewWorkout;
    public final Toolbar toolbar;
    public final MyWellnessTextView txtViewWorkoutSubtitle;
    public final MyWellnessTextView txtViewWorkoutTitle;

    protected ActivityWorkoutDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar, WorkoutPropertyView boxInfo, RelativeLayout boxInfoWorkout,
            RoundButton buttonMark, FrameLayout shortcutClubLayout, CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinatorLayout, WorkoutClubSelectionBinding shortcutClubContainer,
            ImageView img, RecyclerView recyclerViewWorkout, Toolbar toolbar,
            MyWellnessTextView txtViewWorkoutSubtitle, MyWellnessTextView txtViewWorkoutTitle) {
        // Only the binding component, root view and local field count go up to ViewDataBinding.
        // The thirteen views are stored exactly as given, in parameter order, with no null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.boxInfo = boxInfo;
        this.boxInfoWorkout = boxInfoWorkout;
        this.buttonMark = buttonMark;
        this.shortcutClubLayout = shortcutClubLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.shortcutClubContainer = shortcutClubContainer;
        this.img = img;
        this.recyclerViewWorkout = recyclerViewWorkout;
        this.toolbar = toolbar;
        this.txtViewWorkoutSubtitle = txtViewWorkoutSubtitle;
        this.txtViewWorkoutTitle = txtViewWorkoutTitle;
    }
}
