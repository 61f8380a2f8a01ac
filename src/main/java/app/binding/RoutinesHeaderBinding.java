/*
 * Data-binding implementation for a routines header. It maps nine views into slots 0 to 8 and
 * passes seven of them to RoutinesHeaderBase. It keeps the root and a FrameLayout, and shows that
 * frame only while loading is Boolean.TRUE. setLoading and invalidateAll set dirty bits under the
 * lock and request a rebind. executeBindings then takes the bits and clears them in one step
 * before setting the frame's visibility.
 */
package app.binding;

import android.view.View;

import com.solnotor.mywellness.fijisportclub.R;

public class RoutinesHeaderBinding extends RoutinesHeaderBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 2 to 8 of the bindings array. Slots 0 and 1 have no entry;
     * mapBindings fills them from the views' tags, which the constructor later clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.header_image, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.routines_list, 8);
    }

    private final android.widget.RelativeLayout root;
    private final android.widget.FrameLayout mboundView1;
    // Bit 0x1: loading changed, bit 0x2: full rebind requested.
    private long dirtyFlags;

    public RoutinesHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the length of the bindings array, so the highest slot used, 8 for routines_list,
        // must stay below it.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    private RoutinesHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, so changes reach this
        // binding only through the setters.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
                , (com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        // All bits are set here, but invalidateAll() at the end of this constructor overwrites them with 0x2.
        this.dirtyFlags = -1L;
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so it can later be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped. That is harmless because
            // executeBindings() tests both bits together with the mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still outstanding, either a full one (0x2) or a
            // loading change (0x1).
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoading(Boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            // ORed in so that a pending 0x2 from invalidateAll is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means a setLoading that runs after this point
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        boolean loadingVisible = false;

        // null and Boolean.FALSE both leave the frame hidden. For example, setLoading(true)
        // autoboxes to Boolean.TRUE and gives loadingVisible true.
        if ((dirtyFlags & 0x3L) != 0 && loading == Boolean.TRUE) {
            loadingVisible = true;
        }
        // With no dirty bits, visibility is left as it was, so a rebind that finds nothing pending
        // does not touch the frame.
        if ((dirtyFlags & 0x3L) != 0) {
            app.util.format.BindingAdapters.setVisible(this.mboundView1, loadingVisible);
        }
    }
}
