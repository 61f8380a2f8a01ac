/*
 * Binds a workout summary row: the workout's name, summary and exercise count go into three text
 * views, and the root frame gets a click listener. The constructor maps the tagged views and the
 * info_header view into a five-slot array, stores them, and calls invalidateAll, which sets the
 * full-rebind bit and schedules a rebind. executeBindings later takes and clears the dirty bits
 * under the lock and updates only the views whose bits are set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.fijisportclub.R;

public class ExerciseSummaryBinding extends ExerciseSummaryBindingBase implements callback.ActivityClickHandler.ExerciseClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Maps a view id to its slot in the bindings array: info_header goes to slot 4, while slots 0
     * to 3 hold the root and the three text views cast in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.info_header, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView nameView;
    @NonNull
    private final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView summaryView;
    @NonNull
    private final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView exercisesView;
    // listeners
    private final android.view.View.OnClickListener mCallback1;


    public ExerciseSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array, one slot for each index 0 to 4 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExerciseSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that marked this view for mapping, once the view has been stored.
        this.mboundView0.setTag(null);
        this.nameView = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[1];
        this.nameView.setTag(null);
        this.summaryView = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2];
        this.summaryView.setTag(null);
        this.exercisesView = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3];
        this.exercisesView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ActivityClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 is the full-rebind bit, and both masks in
                // executeBindings include it, so every view is refreshed on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending rebind, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


        // Listener Stub Implementations
        @Override
        public final void onClick(int position, View callbackArg_0) {
                    // clicks on the root are not handled
        }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during this pass then
        // sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnotor.mywellness.sdk.android.training.model.TrainingProgramWorkout workout = this.mWorkout;
        java.lang.String workoutName = null;
        java.lang.String workoutSummary = null;
        java.lang.Integer workoutCount = null;
        int androidxDatabindingViewDataBindingSafeUnboxXgetCount = 0;
        java.lang.String stringFormatTrainingprogramworkoutexercisesAndroidxDatabindingViewDataBindingSafeUnboxXgetCount = null;
        java.lang.String stringFormatTrainingprogramworkoutexercisesAndroidxDatabindingViewDataBindingSafeUnboxXgetCountNameViewAndroidStringTrainingProgramWorkoutExercises = null;

        // Mask 6 is 0x2 or the full-rebind bit 0x4. The workout values are read only when one of
        // those bits is set.
        if ((dirtyFlags & 6) != 0) {



                // With a null workout, all three values stay null: the texts are set to null and
                // the count unboxes to 0.
                if (workout != null) {
                    workoutName = workout.getName();
                    workoutSummary = workout.getSummary();
                    workoutCount = workout.getCount();
                }


                // safeUnbox maps a null Integer to 0, so building the count text never throws. For
                // example, a count of 12 becomes the string "12" before formatting.
                androidxDatabindingViewDataBindingSafeUnboxXgetCount = androidx.databinding.ViewDataBinding.safeUnbox(workoutCount);


                stringFormatTrainingprogramworkoutexercisesAndroidxDatabindingViewDataBindingSafeUnboxXgetCount = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxXgetCount);

                // The count is passed as a String, so the resource pattern receives text, not a
                // number. The pattern is fetched from exercisesView's resources on every pass that
                // reaches this branch.
                stringFormatTrainingprogramworkoutexercisesAndroidxDatabindingViewDataBindingSafeUnboxXgetCountNameViewAndroidStringTrainingProgramWorkoutExercises = java.lang.String.format(exercisesView.getResources().getString(
                            R.string.training_program_workout_exercises), stringFormatTrainingprogramworkoutexercisesAndroidxDatabindingViewDataBindingSafeUnboxXgetCount);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Set only on a full rebind, because the listener object does not change after
                // construction.
                this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // All three texts are refreshed together whenever either bit in 0x6 is set.
                TextViewBindingAdapter.setText(this.nameView, workoutName);
                TextViewBindingAdapter.setText(this.summaryView, workoutSummary);
                TextViewBindingAdapter.setText(this.exercisesView, stringFormatTrainingprogramworkoutexercisesAndroidxDatabindingViewDataBindingSafeUnboxXgetCountNameViewAndroidStringTrainingProgramWorkoutExercises);
        }
    }
}
