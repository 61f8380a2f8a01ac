/*
 * Binds an exercise list item with two active views. The icon's drawable, clickability and
 * selected look follow the checked and selected flags, and clicking the content row opens the
 * exercise. Setters store a value, mark a dirty bit and request a rebind; executeBindings then
 * applies only the parts whose masks hit the bits collected since the last run. Clicks on either
 * view go through ActivityClickHandler back to onClick, which reads the exercise and workout info
 * current at click time.
 */
package app.binding;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewbinding.ViewBindings;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import callback.ActivityClickHandler;
import workout.ui.ExerciseModel;
import app.util.format.BindingAdapters;
import app.workout.model.ActivityItem;

public class ExerciseItemBinding2 extends WorkoutEngineExerciseBinding implements ActivityClickHandler.ExerciseClickCallback {

    // region Private Properties

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    /**
     * Bits are 0x1 exercise model, 0x2 workout info, 0x4 checked, 0x8 selected and 0x10 full
     * rebind from invalidateAll. 0x20 and 0x40 are set only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    // endregion

    // region Lifecycle

    public ExerciseItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 7 slots: slot 0 is the content layout and slot 1 the icon, neither of which has an entry
        // in VIEWS_WITH_IDS, and slots 2 to 6 come from the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    static {
        VIEWS_WITH_IDS.put(R.id.frameImage, 2);
        VIEWS_WITH_IDS.put(R.id.imageViewExercise, 3);
        VIEWS_WITH_IDS.put(R.id.overlay, 4);
        VIEWS_WITH_IDS.put(R.id.txtViewExDescription, 5);
        VIEWS_WITH_IDS.put(R.id.txtViewExTitle, 6);
    }

    private ExerciseItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[4]
                , (ImageView) bindings[1]
                , (MyWellnessTextView) bindings[5]
                , (MyWellnessTextView) bindings[6]
                , (RelativeLayout) bindings[0]
        );

        this.icon.setTag(null);
        this.contentLayout.setTag(null);

        setRootTag(root);
        // The second argument is the source id that onClick switches on: 1 for the content row and
        // 2 for the icon, matching where executeBindings attaches each listener.
        mCallback1 = new ActivityClickHandler(this, 1);
        mCallback2 = new ActivityClickHandler(this, 2);
        invalidateAll();
    }

    // endregion

    // region Defaults

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside both masks 0x14 and 0x18 and also passes the 0x10 test, so a full
            // rebind reapplies the icon, its selected state and the row listener.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checkedValue = mChecked;
        java.lang.Boolean selectedValue = mSelected;

        boolean boolValue6;
        boolean boolValue11 = false;
        boolean boolValue10;
        android.graphics.drawable.Drawable checkedValueJavaLangObjectNullIconGetContextDrawableIconGetContextDrawableR_drawable_ic_binDrawableIconGetContextDrawableR_drawable_close_24dp = null;
        boolean boolValue9 = false;

        if ((dirtyFlags & 0x14L) != 0) {
            // Compared by reference with Boolean.TRUE, so null counts as unchecked.
            if (checkedValue == Boolean.TRUE) {
                boolValue6 = true;
            } else {
                boolValue6 = false;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (boolValue6) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // The icon shows the bin drawable while checked
            checkedValueJavaLangObjectNullIconGetContextDrawableIconGetContextDrawableR_drawable_ic_binDrawableIconGetContextDrawableR_drawable_close_24dp = boolValue6 ? AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_bin) : AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.close_24dp);
            boolValue10 = !boolValue6;
            // Equals boolValue6, so the icon is clickable only while checked.
            boolValue9 = !boolValue10;
        }


        if ((dirtyFlags & 0x18L) != 0) {
            if (selectedValue == Boolean.TRUE) {
                boolValue11 = true;
            }
        }

        if ((dirtyFlags & 0x14L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, checkedValueJavaLangObjectNullIconGetContextDrawableIconGetContextDrawableR_drawable_ic_binDrawableIconGetContextDrawableR_drawable_close_24dp);
            // ViewBindingAdapter.setOnClick sets the listener and sets the view's clickable state
            // from the third argument. For example, setChecked(true) gives flags 0x4. Since 0x4 &
            // 0x14 is nonzero, the icon gets ic_bin and becomes clickable; since 0x4 & 0x18 is
            // zero, the selected state is not reapplied.
            ViewBindingAdapter.setOnClick(this.icon, mCallback2, boolValue9);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.applySelected(this.icon, boolValue11);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full rebind sets the row listener, which needs no update later because it
            // reads the model at click time.
            this.contentLayout.setOnClickListener(mCallback1);
        }
    }

    // region Getters & Setters

    @Override
    public void setSelected(Boolean selected) {
        this.mSelected = selected;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }


    @Override
    public void setChecked(Boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * No mask in executeBindings tests 0x2 or 0x1, so setting workout info or the model redraws
     * nothing; onClick picks up the new values on the next click.
     */
    @Override
    public void setWorkoutInfo(ExerciseModel workoutInfo) {
        this.mWorkoutInfo = workoutInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setExerciseModel(ActivityItem exerciseModel) {
        this.mExerciseModel = exerciseModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    // endregion

    // region On Click Listener

    @Override
    public final void onClick(int sourceId, View view) {
        // Case 1 passes the current model, which may be null, to onActivityOpened when workout
        // info is set. Case 2 removes the model only when mChecked is also Boolean.TRUE, matching
        // the icon being clickable only while checked. Any other source id does nothing.
        ActivityItem exercise;
        ExerciseModel workoutInfo;
        switch (sourceId) {
            case 1:
                exercise = mExerciseModel;
                workoutInfo = mWorkoutInfo;
                if (workoutInfo != null) {
                    workoutInfo.onActivityOpened(exercise);
                }
                break;
            case 2:
                exercise = mExerciseModel;
                workoutInfo = mWorkoutInfo;
                java.lang.Boolean workoutInfoJavaLangBooleanFalsechecked = mChecked;
                if (workoutInfoJavaLangBooleanFalsechecked == Boolean.TRUE && workoutInfo != null) {
                    workoutInfo.onActivityRemoved(exercise);
                }
                break;
        }
    }

    // endregion
}
