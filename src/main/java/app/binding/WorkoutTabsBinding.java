/*
 * Binds the workout tabs screen, whose toolbar is an included layout with its own binding. Each
 * setter stores its value, sets one dirty bit, notifies observers and requests a rebind.
 * executeBindings copies and clears the bits, shows or hides the included toolbar from showHeader,
 * forwards the changed values to the included binding, then runs that binding's pending work.
 * invalidateAll and hasPendingBindings also reach into the included binding, so it is reset and
 * counted along with this one. The bits are tab index 0x1, loading 0x2, header 0x4, position 0x8,
 * selected item 0x10, workout 0x20 and full rebind 0x40.
 */
package app.binding;

import android.view.View;

public class WorkoutTabsBinding extends WorkoutSessionExercisesBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the view at slot 1. Its binding, built from the
        // hr_custom_toolbar_workout layout, is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"hr_custom_toolbar_workout"},
            new int[] {2},
            new int[] {com.solnotor.mywellness.fijisportclub.R.layout.hr_custom_toolbar_workout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 are views found by id; slot 0 is the root and slot 1 the toolbar.
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.content, 3);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.tabLayout, 4);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.pager, 5);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.contentLoading, 6);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.button_back_to_workout, 7);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final HrCustomToolbarWorkoutBinding mboundView1;

    public WorkoutTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WorkoutTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.solnotor.mywellness.sdk.android.core.widget.pager.NotSwipeableViewPager) bindings[5]
            , (com.solnotor.mywellness.workout.widget.SolnotorTabLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 holds the included binding object, not a view. setContainedBinding registers it
        // as contained within this binding.
        this.mboundView1 = (HrCustomToolbarWorkoutBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit, and every mask in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        // Resets the included binding too, so a full rebind also refreshes the toolbar's own
        // views.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // flags are zero.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setShowHeader(boolean ShowHeader) {
        this.mShowHeader = ShowHeader;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setWorkout(com.solnotor.mywellness.sdk.android.training.model.WorkoutSession Workout) {
        this.mWorkout = Workout;
        synchronized(this) {
            // 0x20 marks the workout. Only the 0x60 mask matches it, so only the included
            // binding's workout is updated.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setSelectedItem(heartrate.HeartRateItem SelectedItem) {
        this.mSelectedItem = SelectedItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setTabIndex(int TabIndex) {
        this.mTabIndex = TabIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tabIndex = mTabIndex;
        boolean loading = mLoading;
        boolean showHeader = mShowHeader;
        int position = mPosition;
        heartrate.HeartRateItem selectedItem = mSelectedItem;
        com.solnotor.mywellness.sdk.android.training.model.WorkoutSession workout = mWorkout;
        int dataBindingUtilgetViewVISIBLEInvisibleGone = 0;

        // 0x44 is header or full rebind. For example, setShowHeader(false) sets 0x4, which matches
        // here, so the toolbar root is hidden.
        if ((dirtyFlags & 0x44L) != 0) {
                if ((dirtyFlags & 0x44L) != 0) {
                    if(showHeader) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // the included toolbar is hidden when the header is not shown
                if (!showHeader) {
                    // The value stays 0, which is View.VISIBLE, when showHeader is true. When
                    // showHeader is false it becomes View.GONE, so the toolbar takes no space.
                    dataBindingUtilgetViewVISIBLEInvisibleGone = View.GONE;
                }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Sets the visibility on the included binding's root view.
            this.mboundView1.getRoot().setVisibility(dataBindingUtilgetViewVISIBLEInvisibleGone);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Each forwarded value is passed on only when its own bit or the full-rebind bit is
            // set.
            this.mboundView1.setWorkout(workout);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView1.setPosition(position);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView1.setSelectedItem(selectedItem);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView1.setTabIndex(tabIndex);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView1.setLoading(loading);
        }
        // Runs the included binding's pending updates in this same pass, after every changed value
        // has been forwarded to it.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView1);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
