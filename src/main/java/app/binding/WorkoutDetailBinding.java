/*
 * Data-bound workout detail screen. The three setters store a panel flag, a header flag and a
 * Program in base-class fields, mark a dirty bit and request a rebind. executeBindings later
 * applies only the parts whose bits are set: it loads the program image with a placeholder, shows
 * or hides the coordinator layout from the header flag, and shows or hides the detail panel from
 * the panel flag. Dirty flags are read and cleared under the instance lock, so a setter can run
 * while a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.Program;

import androidx.appcompat.content.res.AppCompatResources;
import app.util.format.BindingAdapters;

public class WorkoutDetailBinding extends WorkoutSessionEditBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final CoordinatorLayout coordinatorLayout;
    private final RelativeLayout detailPanel;
    private long dirtyFlags;
    private final RelativeLayout mainLayout;

    static {
        includes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Views without binding expressions are found by id and take slots 4 to 9; slots 0 to 3
        // come from tagged views in the layout.
        sparseIntArray.put(R.id.appbar, 4);
        sparseIntArray.put(R.id.collapsing_toolbar, 5);
        sparseIntArray.put(R.id.boxInfoWorkout, 6);
        sparseIntArray.put(R.id.workout_title, 7);
        sparseIntArray.put(R.id.toolbar, 8);
        sparseIntArray.put(R.id.list, 9);
    }

    public WorkoutDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, includes, viewIds));
    }

    // Dirty bits: 1 = panelVisible, 2 = headerVisible, 4 = workout.
    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean bool = this.panelVisible;
        Boolean bool2 = this.headerVisible;
        Program program = this.workout;
        boolean z4 = false;
        // Bit 8 comes from invalidateAll and is part of every mask: 9 = 1|8, 10 = 2|8 and 12 =
        // 4|8, so a full invalidation refreshes all three targets.
        long j2 = j & 9;
        // A null panelVisible counts as false, which hides the panel.
        boolean z3 = j2 != 0 && bool == Boolean.TRUE;
        long j3 = j & 10;
        if (j3 != 0) {
            z4 = bool2 == Boolean.TRUE;
        }
        long j4 = j & 12;
        // A null Program still reaches setImageUrl, with a null URL and the workout placeholder
        // drawable.
        String str = j4 != 0 && program != null ? program.getImageUrl() : null;
        if (j4 != 0) {
            AspectRatioImageView aspectRatioImageView = this.workoutImage;
            BindingAdapters.setImageUrl(aspectRatioImageView, str, AppCompatResources.getDrawable(aspectRatioImageView.getContext(), R.drawable.place_holder_workout));
        }
        // For example, setHeaderVisible(false) sets only bit 2, so j is 2, j & 10 is nonzero and
        // only the coordinator layout's visibility changes.
        if (j3 != 0) {
            BindingAdapters.setVisible(this.coordinatorLayout, z4);
        }
        if (j2 != 0) {
            BindingAdapters.setVisible(this.detailPanel, z3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked; there is no included binding to consult.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 replaces any pending bits, since bit 8 alone already selects every update in
            // executeBindings.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setHeaderVisible(Boolean bool) {
        this.headerVisible = bool;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // The int is the property id passed to observers of this binding before the rebind is
        // scheduled.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setPanelVisible(Boolean bool) {
        this.panelVisible = bool;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setWorkout(Program program) {
        this.workout = program;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    private WorkoutDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots from mapBindings are cast to the types the base constructor expects; a tagged view
        // of another type fails here with ClassCastException.
        super(dataBindingComponent, view, 0, (AppBarLayout) objArr[4], (RelativeLayout) objArr[6], (CollapsingToolbarLayout) objArr[5], (AspectRatioImageView) objArr[2], (RecyclerView) objArr[9], (Toolbar) objArr[8], (MyWellnessTextView) objArr[7]);
        // -1 marks all bits dirty until invalidateAll at the end sets it to 8.
        this.dirtyFlags = -1L;
        this.workoutImage.setTag((Object) null);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.mainLayout = relativeLayout;
        relativeLayout.setTag((Object) null);
        CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) objArr[1];
        this.coordinatorLayout = coordinatorLayout2;
        coordinatorLayout2.setTag((Object) null);
        RelativeLayout relativeLayout2 = (RelativeLayout) objArr[3];
        this.detailPanel = relativeLayout2;
        relativeLayout2.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
