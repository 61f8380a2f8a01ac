/*
 * Binds a toolbar for the workout tabs screen. Five setters store the workout, position, selected
 * heart-rate item, tab index and loading flag, and each marks the same dirty bit and requests a
 * rebind. executeBindings clears the flags and touches no view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.training.model.WorkoutSession;

import heartrate.HeartRateItem;

/** Binding for hr_custom_toolbar_workout, the toolbar included by the workout tabs screen. */
public class HrCustomToolbarWorkoutBinding extends ViewDataBinding {
    protected WorkoutSession mWorkout;
    protected int mPosition;
    protected HeartRateItem mSelectedItem;
    protected int mTabIndex;
    protected boolean mLoading;
    /**
     * Starts as -1L, with all bits set. The constructor's invalidateAll then replaces it with
     * 0x2L.
     */
    private long mDirtyFlags = -1L;

    public HrCustomToolbarWorkoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public void setWorkout(WorkoutSession workout) { mWorkout = workout; markDirty(); }

    public void setPosition(int position) { mPosition = position; markDirty(); }

    public void setSelectedItem(HeartRateItem selectedItem) { mSelectedItem = selectedItem; markDirty(); }

    public void setTabIndex(int tabIndex) { mTabIndex = tabIndex; markDirty(); }

    public void setLoading(boolean loading) { mLoading = loading; markDirty(); }

    private void markDirty() {
        // Every setter shares bit 0x1, so hasPendingBindings can tell that something changed, but
        // not which value.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }
}
