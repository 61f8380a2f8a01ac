/*
 * Data binding for a toolbar screen whose one variable, expanded, decides which of two views is
 * shown. setExpanded stores the value, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings snapshots and clears the bits. When either bit is set,
 * it compares expanded with TRUE and FALSE and passes the results to visibleGone for the relative
 * layout and the list.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;

public class ToolbarLayoutBinding extends ToolbarLayoutBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps content, app_bar_layout and toolbar to slots 3, 4 and 5 of the six-slot array; slots 0
     * to 2 are filled by mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.content, 3);
        viewIdMap.put(R.id.app_bar_layout, 4);
        viewIdMap.put(R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Guarded by synchronized(this); the all-ones start value is replaced with 0x2 by the
     * constructor's call to invalidateAll.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ToolbarLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private ToolbarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // The tags of the root and of the two views driven by expanded are reset to null before
        // setRootTag records this binding.
        this.recyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        // Takes effect at the next executeBindings; the OR keeps any other bit already pending.
        this.expanded = expanded;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setExpanded that runs during this pass
            // set a new bit for the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean expanded = this.expanded;
        boolean booleanExpandedEqualTrue = false;
        boolean booleanExpandedEqualFalse = false;

        // Worked example: with expanded TRUE, relativeLayout receives true and recyclerView false.
        // FALSE reverses this, and a null expanded makes both comparisons false, so both views
        // receive false.
        if((dirtyFlags & 0x3L) != 0) {
            booleanExpandedEqualTrue = expanded == Boolean.TRUE;
            booleanExpandedEqualFalse = expanded == Boolean.FALSE;
        }
        if((dirtyFlags & 0x3L) != 0) {
            // The list shows only when expanded is FALSE, the layout only when it is TRUE
            viewholders.ViewHoldersKt.visibleGone(this.recyclerView
                , booleanExpandedEqualFalse
            );
            viewholders.ViewHoldersKt.visibleGone(this.relativeLayout
                , booleanExpandedEqualTrue
            );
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
            // 0x2 lies inside the 0x3 mask, so the first pass after construction applies the
            // current expanded value.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
