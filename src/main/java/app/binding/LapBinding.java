/*
 * Data binding for a lap row with three child views, which are passed to LapBindingBase from the
 * array that mapBindings fills. It binds no variables, so its single dirty bit only marks that the
 * first binding pass has not yet run. executeBindings clears that bit and sets nothing on the
 * views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class LapBinding extends LapBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.lap_number, 1);
        viewsWithIds.put(R.id.lap_pace, 2);
        viewsWithIds.put(R.id.lap_progress, 3);
    }
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public LapBinding(DataBindingComponent bindingComponent, View root) {
        // Four array slots: the root in slot 0 plus the three ids listed in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private LapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyWellnessTextView) bindings[1]
            , (MyWellnessTextView) bindings[2]
            , (ProgressBar) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then lets the data-binding library find this
        // binding from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables; hasPendingBindings
                // reports true until executeBindings resets it to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
