/*
 * Holds a workout editing screen's collapsing app bar, info box, aspect-ratio image, exercise
 * list, toolbar and workout name. It also binds a Program plus header and panel visibility. A
 * subclass implements the three abstract setters. setContentVisible and setLoading are two more
 * entry points that pass their flag straight to setHeaderVisible and setPanelVisible.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.Program;

public abstract class WorkoutSessionEditBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final RelativeLayout boxInfoWorkout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AspectRatioImageView workoutImage;
    public final RecyclerView exerciseList;
    public final Toolbar toolbar;
    public final MyWellnessTextView workoutName;

    protected WorkoutSessionEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, RelativeLayout boxInfoWorkout, CollapsingToolbarLayout collapsingToolbar,
            AspectRatioImageView workoutImage, RecyclerView exerciseList, Toolbar toolbar,
            MyWellnessTextView workoutName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.boxInfoWorkout = boxInfoWorkout;
        this.collapsingToolbar = collapsingToolbar;
        this.workoutImage = workoutImage;
        this.exerciseList = exerciseList;
        this.toolbar = toolbar;
        this.workoutName = workoutName;
    }

    /**
     * Both visibility values are boxed Booleans and may be null, while the two wrapper setters
     * only ever pass true or false.
     */
    protected Boolean headerVisible;
    protected Boolean panelVisible;
    protected Program workout;

    public abstract void setHeaderVisible(Boolean headerVisible);

    public abstract void setPanelVisible(Boolean panelVisible);

    public abstract void setWorkout(Program workout);

    /**
     * Autoboxing turns the primitive flag into the Boolean the abstract setter takes, so
     * setContentVisible(false) behaves exactly like setHeaderVisible(false).
     */
    public void setContentVisible(boolean visible) { setHeaderVisible(visible); }

    public void setLoading(boolean loading) { setPanelVisible(loading); }
}
