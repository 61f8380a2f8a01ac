/*
 * Data-binding implementation for the workout detail layout. The public constructor maps the view
 * tree into a thirteen-slot array, guided by the include table and ID table filled in the static
 * block, then hands each slot, cast, to the superclass. executeBindings does no work of its own
 * beyond clearing the dirty flags and forwarding to the included club-selection binding. One long
 * field, read and written while synchronized on this, records pending work. invalidateAll sets it
 * and requests a rebind, and hasPendingBindings checks it together with the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView;

public class ActivityWorkoutDetailBindingImpl extends ActivityWorkoutDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 is the container holding the include, 2 is the included
        // binding, and 3 to 12 are the IDs mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Declares that the view in slot 1 contains an include inflated from
        // workout_club_selection, whose binding object goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"workout_club_selection"},
            new int[] {2},
            new int[] {R.layout.workout_club_selection});
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a view ID with its array slot. The constructor casts by these slot
        // numbers, so changing a slot here requires changing the matching cast.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.img, 5);
        sViewsWithIds.put(R.id.boxInfoWorkout, 6);
        sViewsWithIds.put(R.id.boxInfo, 7);
        sViewsWithIds.put(R.id.txtViewWorkoutTitle, 8);
        sViewsWithIds.put(R.id.txtViewWorkoutSubtitle, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.recyclerViewWorkout, 11);
        sViewsWithIds.put(R.id.button_mark, 12);
    }

    public ActivityWorkoutDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the thirteen-slot array that the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityWorkoutDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields passed to ViewDataBinding. The casts must follow
        // the superclass constructor's parameter order, which is why the slot indexes appear out
        // of sequence.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (WorkoutPropertyView) bindings[7]
            , (RelativeLayout) bindings[6]
            , (RoundButton) bindings[12]
            , (FrameLayout) bindings[1]
            , (CollapsingToolbarLayout) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (WorkoutClubSelectionBinding) bindings[2]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[11]
            , (Toolbar) bindings[10]
            , (MyWellnessTextView) bindings[9]
            , (MyWellnessTextView) bindings[8]
            );
        // Clears the tags on the two views in slots 1 and 0, which the mapping step relied on, so
        // the views do not keep them afterwards.
        this.shortcutClubLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Registers the included binding as contained in this one, so it is tied to this binding
        // when rebinding.
        setContainedBinding(this.shortcutClubContainer);
        setRootTag(root);
        // Must run last, after every field is set, because it touches shortcutClubContainer and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Flags are cleared inside the lock before forwarding, so an invalidation that
                // arrives during the forward leaves its flag set for the next pass.
                mDirtyFlags = 0x0L;
        }
        executeBindingsOn(shortcutClubContainer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so pending work in the included binding also counts even when
        // this binding's own flags are zero.
        if (shortcutClubContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the initial all-ones value. Because executeBindings never tests
                // individual bits, any nonzero value just means a bind is pending.
                mDirtyFlags = 0x2L;
        }
        shortcutClubContainer.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
