/*
 * Data binding for an exercise list row: it fills a title and a subtitle with the exercise name,
 * picks an arrow drawable from an expanded flag, and forwards clicks on the content area to the
 * viewer model. Each setter stores its value and sets a bit in mDirtyFlags under the lock, then
 * notifies listeners and requests a rebind. executeBindings later takes and clears the flags and
 * updates only the views whose inputs changed. The bits are 0x1 for workout, 0x2 for viewer model,
 * 0x4 for expanded and 0x8 for the full rebind that invalidateAll sets.
 */
package app.binding;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewbinding.ViewBindings;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.ExerciseDetails;

import app.workout.model.ActivityItem;
import callback.ActivityClickHandler;
import workout.ui.ExerciseModel;

public class ExerciseItemBinding3 extends ListitemTgWorkoutEngineViewerGroupBinding implements ActivityClickHandler.ExerciseClickCallback {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIdMap;

    static {
        // Views that have IDs but no expressions go to slots 4 to 6 of the bindings array; slots 0
        // to 3 are the root and the bound views, which the constructor untags after mapping.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.frameImage, 4);
        sViewIdMap.put(R.id.imageViewExercise, 5);
        sViewIdMap.put(R.id.overlay, 6);
    }
    private final android.view.View.OnClickListener mClickListener;

    public ExerciseItemBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot for each index 0 to 6 used in the private
        // constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewIdMap));
    }
    private ExerciseItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[1]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // These tags only serve to locate bound views during mapping and are cleared once the
        // views are captured.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.arrowImage.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Built with this binding and source ID 1; the handler calls back into onClick.
        mClickListener = new ActivityClickHandler(this, 1);
        // Marks everything dirty, so the first executeBindings applies all values and installs the
        // click listener.
        invalidateAll();
    }

    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            // The lock keeps setters and executeBindings from losing each other's flag updates.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setViewerModel(@Nullable ExerciseModel ViewerModel) {
            this.mViewerModel = ViewerModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setWorkout(@Nullable ActivityItem Workout) {
            this.mWorkout = Workout;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // Both fields are read into locals once. A null viewer model makes the click a no-op,
        // while a null workout is still passed through to onActivityOpened.
        ExerciseModel presenter = mViewerModel;
        ActivityItem exercise = mWorkout;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onActivityOpened(exercise);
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
            // Assigns instead of ORing, because 0x8 alone already satisfies every mask that
            // executeBindings checks.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock; a setter that runs during binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityItem exercise = mWorkout;
        java.lang.Boolean expanded = mExpanded;
        Drawable arrowImageBackground = null;
        java.lang.String exerciseName;

        // 0x1: workout changed, 0x4: expanded changed, 0x8: full rebind
        if ((dirtyFlags & 0x9L) != 0) {
            // A null workout or null details gives a null name, which empties both text views.
            ExerciseDetails exerciseDetails;
            if (exercise != null) {
                exerciseDetails = exercise.getExercise();
            } else {
                exerciseDetails = null;
            }
            if (exerciseDetails != null) {
                exerciseName = exerciseDetails.getName();
            } else {
                exerciseName = null;
            }
        } else {
            exerciseName = null;
        }
        // 0xc means expanded (0x4) or full rebind (0x8). For example, setExpanded(true) makes
        // dirtyFlags 0x4 and isExpanded true, so no drawable is loaded and arrowImage is set to
        // null; with false or null the drawable is loaded and shown.
        long expandedDirtyFlags = dirtyFlags & 0xcL;
        if (expandedDirtyFlags != 0) {
            boolean isExpanded = expanded == Boolean.TRUE;
            if (expandedDirtyFlags != 0) {
                if (isExpanded) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if (!isExpanded) {
                arrowImageBackground = AppCompatResources.getDrawable(arrowImage.getContext(), 2131231657);
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, exerciseName);
            TextViewBindingAdapter.setText(this.subtitleText, exerciseName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.arrowImage, arrowImageBackground);
        }
        // Set only on a full rebind, because mClickListener does not change after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.contentLayout.setOnClickListener(mClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
