/*
 * Data-binding class for the exercises layout that binds three views (toolbar, exercises list and
 * progress container) but has no variables or expressions to evaluate. The constructor maps the
 * view tree into a four-slot array, hands slots 1 to 3 to the superclass and keeps slot 0 as the
 * root. After that, invalidateAll, hasPendingBindings and executeBindings only set, read and clear
 * the dirty flag under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;

public class ExercisesBinding extends AbstractExercisesBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each child view ID to its slot in the array built by mapBindings. Slots 1 to 3 are used
     * here and slot 0 is read as the root, hence the array size of 4 passed to mapBindings.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * Starts as -1 so a binding counts as pending even before invalidateAll runs;
     * hasPendingBindings only tests for zero.
     */
    private long dirtyFlags = -1;
    private final CoordinatorLayout rootView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.exercises_list, 2);
        viewIdMap.put(R.id.progress_bar_container, 3);
    }

    public ExercisesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ExercisesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (LinearLayout) bindings[3], (Toolbar) bindings[1]);
        this.rootView = (CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind; executeBindings then only clears the
        // flag.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable ID and ignores the value; nothing is stored or bound.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply beyond clearing the flag, after which hasPendingBindings
            // reports false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
