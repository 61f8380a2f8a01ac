/*
 * Drives an app-bar-and-list layout through data binding, with one variable, loading, that shows
 * or hides a loading layout. setLoading stores the value, sets bit 0x1 in mDirtyFlags and requests
 * a rebind, while invalidateAll sets bit 0x2 instead. When executeBindings later runs, it takes
 * and clears the flags under a lock. It updates the loading layout's visibility if either bit was
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.fijisportclub.R;

import app.util.format.BindingAdapters;

public class AppBarListBinding extends AppBarListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array built by mapBindings. Slots 0 and 1 are not
     * listed here; they hold the root and the loading layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mRootLayout;
    private final RelativeLayout mLoadingLayout;

    public AppBarListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppBarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Tags are cleared after the bindings array has been read from them.
        this.mRootLayout.setTag(null);
        this.mLoadingLayout = (RelativeLayout) bindings[1];
        this.mLoadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLoading(Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and reset together under the lock, so bits that a setter sets meanwhile survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean loading = mLoading;
        boolean isLoading = false;
        // 0x3 covers both a loading change and a full invalidation. With neither bit set, the
        // loading layout is left as it is.
        long loadingDirty = dirtyFlags & 0x3L;
        // reference comparison, so a null value counts as not loading
        if (loadingDirty != 0 && loading == Boolean.TRUE) {
            isLoading = true;
        }
        if (loadingDirty != 0) {
            BindingAdapters.setVisible(this.mLoadingLayout, isLoading);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced. 0x2 alone still
                // passes the 0x3 test in executeBindings, so the loading layout is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
