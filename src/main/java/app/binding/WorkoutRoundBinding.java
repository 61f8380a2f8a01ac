/*
 * Data binding for a workout-round screen that stores seven variables in fields inherited from
 * GeneratedBinding: active, restTime, onRoundClick, roundNumber, running, exerciseIndex and
 * exerciseCount. Each setter stores its value, sets one dirty bit under a lock, notifies observers
 * and requests a rebind. executeBindings later takes a snapshot of the bits and clears them. It
 * then recomputes only the outputs whose inputs changed: the round text, a detail text chosen by
 * the running state, a click listener and the visibility and state of two layouts. A call to
 * invalidateAll sets the 0x80 bit, which every mask includes, so everything is rewritten.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class WorkoutRoundBinding extends GeneratedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This map places eight layout ids at slots 5 to 12 of the bindings array. Slots 0 to 4, read
     * in the constructor, hold the root, the two texts and two views passed to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.round_info, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.pager, 9);
        sViewsWithIds.put(R.id.next_exercise_image, 10);
        sViewsWithIds.put(R.id.next_exercise_name, 11);
        sViewsWithIds.put(R.id.next_exercise_description, 12);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final MyWellnessTextView roundText;
    @NonNull
    private final MyWellnessTextView detailText;
    /**
     * The click wrapper is created lazily on first use and then reused, so each rebind only swaps
     * the listener inside it.
     */
    private ClickHandler clickHandlerForOnRoundClick;

    // Dirty bits: 0x1 active, 0x2 restTime, 0x4 onRoundClick, 0x8 roundNumber, 0x10 running,
    // 0x20 exerciseIndex, 0x40 exerciseCount, 0x80 everything.
    private long mDirtyFlags = -1L;

    public WorkoutRoundBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 to 12 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WorkoutRoundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[11]
            , (com.solnotor.mywellness.sdk.android.core.widget.pager.NotSwipeableViewPager) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.solnotor.mywellness.workout.widget.SolnotorTabLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each bound view has its layout tag cleared once it has been collected into the array.
        this.rootLayout.setTag(null);
        this.roundText = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[1];
        this.roundText.setTag(null);
        this.detailText = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2];
        this.detailText.setTag(null);
        this.roundLayout.setTag(null);
        this.runningLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every text, listener and
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x80 alone is enough, because every mask tested in
                // executeBindings contains 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending stays true until executeBindings clears the flags; any setter call makes it
            // true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Maps the binding variable ids to their setters.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id. The restTime, roundNumber, exerciseIndex and
        // exerciseCount ids unbox with an int cast, so a null value for them throws
        // NullPointerException. The active and running ids accept null.
        if (16 == variableId) {
            setActive((Boolean) variable);
        }
        else if (49 == variableId) {
            setRestTime((int) variable);
        }
        else if (34 == variableId) {
            setOnRoundClick((android.view.View.OnClickListener) variable);
        }
        else if (51 == variableId) {
            setRoundNumber((int) variable);
        }
        else if (46 == variableId) {
            setRunning((Boolean) variable);
        }
        else if (52 == variableId) {
            setExerciseIndex((int) variable);
        }
        else if (44 == variableId) {
            setExerciseCount((int) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for an unknown id, so callers can tell the variable does not belong to
            // this layout.
            return variableSet;
    }

    @Override
    public void setActive(@Nullable Boolean Active) {
        this.mActive = Active;
        synchronized(this) {
            // The bit is set before the rebind request, so the pending pass sees this change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setOnRoundClick(@Nullable android.view.View.OnClickListener OnRoundClick) {
        this.mOnRoundClick = OnRoundClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setRunning(@Nullable Boolean Running) {
        this.mRunning = Running;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setRestTime(int RestTime) {
        this.mRestTime = RestTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setRoundNumber(int RoundNumber) {
        this.mRoundNumber = RoundNumber;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setExerciseIndex(int ExerciseIndex) {
        this.mExerciseIndex = ExerciseIndex;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setExerciseCount(int ExerciseCount) {
        this.mExerciseCount = ExerciseCount;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter running during execution marks its bit
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean active = mActive;
        int restTime = mRestTime;
        android.view.View.OnClickListener onRoundClick = mOnRoundClick;
        int roundNumber = mRoundNumber;
        java.lang.Boolean running = mRunning;
        int exerciseIndex = mExerciseIndex;
        int exerciseCount = mExerciseCount;
        java.lang.String roundNumberJavaLangStringRoundPlaceholderTec = null;
        ClickHandler onRoundClickAndroidViewViewOnClickListener = null;
        boolean runningBoolean = false;
        boolean activeBooleanTrue = false;
        boolean activeBoolean = false;
        java.lang.String detailTextResourcesGetStringRoundRestTimePlaceholderActiveEx = null;
        java.lang.String runningBooleanStringDetailTextResourcesGetStringRoundRestTimePla = null;
        java.lang.String detailTextResourcesGetStringRoundExercisePlaceholderActiveEx = null;

        // 0x84 means onRoundClick changed or everything is invalid. A null listener leaves the
        // local value null, which clears the round layout's listener below.
        if ((dirtyFlags & 0x84L) != 0) {
            if (onRoundClick != null) {

                if (this.clickHandlerForOnRoundClick == null) {
                        this.clickHandlerForOnRoundClick = new ClickHandler();
                }
                // setListener returns the handler itself here, because onRoundClick is non-null in
                // this branch.
                onRoundClickAndroidViewViewOnClickListener = this.clickHandlerForOnRoundClick.setListener(onRoundClick);
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // Only roundNumber or a full invalidation reformats the round text; for example,
            // roundNumber 3 is passed as the single argument to the round_placeholder format.
            roundNumberJavaLangStringRoundPlaceholderTec = java.lang.String.format(roundText.getResources().getString(R.string.round_placeholder), roundNumber);
        }
        if ((dirtyFlags & 0xf3L) != 0) {
            // Only the Boolean.TRUE instance counts as running; null and FALSE both give false.
            runningBoolean = running == Boolean.TRUE;
            // 0x91 covers active, running and everything. While running, 0x200 is added so that
            // active is read; otherwise active is never consulted.
            if ((dirtyFlags & 0x91L) != 0) {
                if(runningBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // 0xf2 covers restTime, running, exerciseIndex, exerciseCount and everything. It
            // chooses which detail string to build, 0x800 for rest time while running and 0x400
            // for exercise progress otherwise, so only one String.format runs.
            if ((dirtyFlags & 0xf2L) != 0) {
                if(runningBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            activeBooleanTrue = active == Boolean.TRUE;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            detailTextResourcesGetStringRoundRestTimePlaceholderActiveEx = java.lang.String.format(detailText.getResources().getString(R.string.round_rest_time_placeholder), restTime);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The count is passed before the index; with count 5 and index 2, the format receives
            // 5 and then 2.
            detailTextResourcesGetStringRoundExercisePlaceholderActiveEx = java.lang.String.format(detailText.getResources().getString(R.string.round_exercise_placeholder), exerciseCount, exerciseIndex);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // The round layout shows only when running and active are both TRUE. For example,
            // running TRUE with active null gives false, and running null gives false whatever
            // active is.
            activeBoolean = runningBoolean ? activeBooleanTrue : false;
        }
        if ((dirtyFlags & 0xf2L) != 0) {
            // While running, the detail shows the rest-time string; otherwise it shows the
            // exercise-progress string.
            runningBooleanStringDetailTextResourcesGetStringRoundRestTimePla = runningBoolean ? detailTextResourcesGetStringRoundRestTimePlaceholderActiveEx : detailTextResourcesGetStringRoundExercisePlaceholderActiveEx;
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.roundText, roundNumberJavaLangStringRoundPlaceholderTec);
        }
        if ((dirtyFlags & 0xf2L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, runningBooleanStringDetailTextResourcesGetStringRoundRestTimePla);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.roundLayout.setOnClickListener(onRoundClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            app.util.format.BindingAdapters.setVisible(this.roundLayout, activeBoolean);
        }
        // 0x90 means running changed or everything is invalid. The running layout's state and
        // visibility both follow runningBoolean.
        if ((dirtyFlags & 0x90L) != 0) {
            app.util.format.BindingAdapters.applyState(this.runningLayout, runningBoolean);
            app.util.format.BindingAdapters.setVisible(this.runningLayout, runningBoolean);
        }
    }
    // callback impls
    public static class ClickHandler implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;
        public ClickHandler setListener(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        } 
        @Override
        public void onClick(android.view.View arg0) {
             this.value.onClick(arg0); 
        }
    }
}
