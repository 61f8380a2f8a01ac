/*
 * Binds an exercise list row to an ExerciseModel. The constructor maps the row's views into an
 * array, passes four of them to the base class and creates a click listener that forwards to the
 * current model. A long of dirty bits records what needs rebinding: 0x1 when a model is set, 0x2
 * for a full invalidation. executeBindings takes and clears the bits under the object lock and
 * acts only on 0x2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ActivityClickHandler;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import workout.ui.ExerciseModel;

public class ExerciseItemBinding extends WorkoutExerciseViewerItemBinding implements ActivityClickHandler.ExerciseClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives each view id its slot in the array that mapBindings fills. Slots 1 to 4 hold these
     * views, and the constructor reads slot 0 as the root layout.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.imageViewTickDoneContainer, 1);
        viewsWithIds.put(R.id.imageViewTickDone, 2);
        viewsWithIds.put(R.id.txtViewExTitle, 3);
        viewsWithIds.put(com.google.android.gms.auth.api.R.id.right_icon, 4);
    }
    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces this with the
     * single 0x2 bit.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener clickListener;

    public ExerciseItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the array size: the root plus the four ids in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ExerciseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AspectRatioImageView) bindings[2]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[4]
            , (MyWellnessTextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once per binding, with this binding as the callback. onClick below does not use
        // the int argument it receives.
        clickListener = new ActivityClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setViewModel(ExerciseModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // The model is read at click time, so a model set after the listener was attached is still
        // the one notified. With no model set, a click does nothing.
        ExerciseModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onAddExerciseClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized(this) {
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the click listener is only attached on a full rebind
        if ((localDirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
