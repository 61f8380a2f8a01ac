/*
 * Extends the workout-session screen binding. Of all its bound values, it only applies the click
 * listener, to the floating button. setClickListener sets dirty bit 0x8, notifies observers and
 * requests a rebind; the other setters only store their value. executeBindings wraps a non-null
 * listener in one reused ForwardingClickListener and sets it on the button, or sets null to clear
 * it. The constructor maps twelve slots: the coordinator root at 0, the button at 1 from its tag,
 * and ten views found by id at 2 to 11.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WorkoutDetailBinding2 extends CurrentWorkoutSessionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. The slots feed the super
        // constructor in its own argument order, not in slot order, so changing a slot here
        // requires the matching cast below to change too.
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.appbar, 2);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.img, 4);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.boxInfoWorkout, 5);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.boxInfo, 6);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.txtViewWorkoutTitle, 7);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.txtViewWorkoutSubtitle, 8);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.toolbar, 9);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.swipeRefresh, 10);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.recyclerViewSessionExe, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    // listeners
    private ForwardingClickListener mClickListenerBridge;

    public WorkoutDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count: the root, the button and the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WorkoutDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[8]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[7]
            );
        // Clears the mapping tags on the button and the root after they have been stored.
        this.fab.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit. The 0x88 mask in executeBindings includes it, so
                // the button listener is applied on the first pass.
                mDirtyFlags = 0x80L;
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
    public void setExpanded(boolean Expanded) {
        // Stores the value only: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads it. The same holds for the header, session, page and
        // workout-info setters below.
        this.mExpanded = Expanded;
    }
    @Override
    public void setHeaderVisible(boolean HeaderVisible) {
        this.mHeaderVisible = HeaderVisible;
    }
    @Override
    public void setSession(com.solnotor.mywellness.sdk.android.training.model.WorkoutSession Session) {
        this.mSession = Session;
    }
    @Override
    public void setCurrentPage(int CurrentPage) {
        this.mCurrentPage = CurrentPage;
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x8 marks a listener change; together with 0x80 it forms the 0x88 mask used in
            // executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setWorkoutInfo(heartrate.HeartRateItem WorkoutInfo) {
        this.mWorkoutInfo = WorkoutInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses the listener that was current when the
        // flags were taken.
        android.view.View.OnClickListener clickListener = mClickListener;
        ForwardingClickListener clickAClickListenerClickListenerNull = null;

        if ((dirtyFlags & 0x88L) != 0) {

                    // read clickListener != null
                    boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
                    // The bridge is created for the first non-null listener; after that only its
                    // delegate is swapped, so the button keeps the same listener object across
                    // changes. For a null listener the result is null, which removes the button's
                    // click listener.
                    clickAClickListenerClickListenerNull = ((clickListenerJavaLangObjectNull) ? (this.mClickListenerBridge == null ? (this.mClickListenerBridge = new ForwardingClickListener()).setDelegate(clickListener) : this.mClickListenerBridge.setDelegate(clickListener)) : (null));
        }
        if ((dirtyFlags & 0x88L) != 0) {
                // Set even when the value is null, so clearing the listener is applied as well.
                this.fab.setOnClickListener(clickAClickListenerClickListenerNull);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    // Reusable listener that forwards clicks to the current delegate.
    public static class ForwardingClickListener implements android.view.View.OnClickListener {
        /**
         * The listener that clicks are passed on to; it is replaced on each setDelegate call.
         */
        private android.view.View.OnClickListener delegate;
        public ForwardingClickListener setDelegate(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returns this for a non-null delegate and null otherwise, so the result can be passed
            // directly to setOnClickListener.
            return (delegate == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to whichever delegate was set last.
            this.delegate.onClick(arg0);
        }
    }
}
