/*
 * Binds the class_item layout. It maps six view IDs to slots 1 to 6 and hands the views to the
 * superclass. No values are bound, so each binding pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ClassItemBinding extends ClassItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.class_icon_container, 1);
        sViewsWithIds.put(R.id.class_icon, 2);
        sViewsWithIds.put(R.id.class_date, 3);
        sViewsWithIds.put(R.id.class_name, 4);
        sViewsWithIds.put(R.id.class_hours, 5);
        sViewsWithIds.put(R.id.class_room, 6);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 and is reset to 1 by the constructor's invalidateAll. executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public ClassItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root in slot 0 and the six ID-mapped views in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ClassItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not in slot order.
        super(bindingComponent, root, 0, (MyWellnessTextView) bindings[3],
                (MyWellnessTextView) bindings[5], (ImageView) bindings[2], (CardView) bindings[1],
                (MyWellnessTextView) bindings[4], (MyWellnessTextView) bindings[6]);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the root tag once the slots have been mapped.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no values to push. Clearing the flag is the only effect, and after it
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
