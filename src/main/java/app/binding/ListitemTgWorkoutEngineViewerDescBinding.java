/*
 * Shows a description string in one text view found by id. The public constructor resolves it with
 * mapBindings into a two-slot array and hands slot 1 to the parent; setDescription stores the text
 * and flags a rebind, and the bind pass writes it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/** Binding for listitem_tg_workout_engine_viewer_desc: shows the description text. */
public class ListitemTgWorkoutEngineViewerDescBinding extends WorkoutEngineViewerDescBinding {
    /**
     * Maps the description view's id to slot 1 of the mapped array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.description_view, 1);
    }
    private long mDirtyFlags = -1L;

    public ListitemTgWorkoutEngineViewerDescBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ListitemTgWorkoutEngineViewerDescBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyWellnessTextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDescription(String description) {
        // Kept in the inherited description field that the bind pass reads.
        this.description = description;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        TextViewBindingAdapter.setText(this.descriptionView, description);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 differs from the setter's 0x1, but both only need to be nonzero for
        // hasPendingBindings to report work.
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }
}
