/*
 * Data binding for a logbook item layout that only captures its views: the constructor maps eleven
 * views into the parent's fields, and no variables are bound. The dirty flag only records whether
 * a rebind is pending, and executeBindings clears it without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;

public class PropertyItemBinding extends ListitemMyActivitiesLogbookitemBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIdMap;

    static {
        // These IDs fill slots 1 to 10 of the bindings array; slot 0 is the root card, which is
        // found by its tag.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.txtTimestampTime, 1);
        sViewIdMap.put(R.id.third_party_icon, 2);
        sViewIdMap.put(R.id.imgImage, 3);
        sViewIdMap.put(R.id.viewOverlay, 4);
        sViewIdMap.put(com.google.android.gms.auth.api.R.id.info, 5);
        sViewIdMap.put(com.google.android.gms.auth.api.R.id.icon, 6);
        sViewIdMap.put(R.id.txtPropertyValue, 7);
        sViewIdMap.put(R.id.txtPropertyUm, 8);
        sViewIdMap.put(R.id.txtTitle, 9);
        sViewIdMap.put(R.id.hr_training_icon, 10);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public PropertyItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten views listed in sViewIdMap.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewIdMap));
    }
    private PropertyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.solnotor.sdk.theme.widget.SolnotorTextView) bindings[8]
            , (com.solnotor.sdk.theme.widget.SolnotorTextView) bindings[7]
            , (com.solnotor.sdk.theme.widget.SolnotorTextView) bindings[1]
            , (com.solnotor.sdk.theme.widget.SolnotorTextView) bindings[9]
            , (android.view.View) bindings[4]
            );
        // Only the root card needs a tag during mapping, so it is the only tag cleared.
        this.cardView.setTag(null);
        setRootTag(root);
        // Sets the flag, so hasPendingBindings reports true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // There are no values to apply, so a binding pass only resets the flag, after
                // which hasPendingBindings returns false.
                mDirtyFlags = 0;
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
            // Any nonzero value counts as pending; 1 is the only value this class sets.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
