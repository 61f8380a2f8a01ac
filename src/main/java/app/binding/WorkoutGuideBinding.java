/*
 * Data binding for the workout guide screen that maps views but binds no expressions. The
 * constructor gets a 9-slot array from mapBindings and hands each slot to the base constructor,
 * cast to its view type. It then clears the root's tag and calls invalidateAll. executeBindings
 * only clears the dirty flag, so hasPendingBindings turns false after the first pass until
 * invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;

public class WorkoutGuideBinding extends WorkoutGuideBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 to 8 come from this map; slot 0, the root coordinator layout, is filled by
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.appbar, 1);
        viewIdMap.put(R.id.collapsing_toolbar, 2);
        viewIdMap.put(R.id.player_video, 3);
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.subtitle, 5);
        viewIdMap.put(R.id.routines_list, 6);
        viewIdMap.put(R.id.guide_me_routines, 7);
        viewIdMap.put(R.id.guide_me_exercises, 8);
    }

    /**
     * The all-ones start value is replaced with 0x1 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public WorkoutGuideBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private WorkoutGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Only the root's tag is reset before setRootTag stores this binding on root.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions there is nothing to update, only the flag to reset.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
