/*
 * Data-binding class for a card layout whose root is a CardView holding a background image, a
 * title and a subtitle. The public constructor lets ViewDataBinding.mapBindings collect those
 * views into a four-slot array. The private constructor passes slots 1 to 3 on to
 * ProgramCardBindingBase. No variables are bound, so a rebind pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class ProgramCardBinding extends ProgramCardBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot in the array that mapBindings returns; slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CardView mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(com.google.android.gms.auth.api.R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
    }

    public ProgramCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private ProgramCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view in slot 3, mapped from the subtitle id, is passed before the one in slot 2.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (MyWellnessTextView) bindings[3], (MyWellnessTextView) bindings[2]);
        // -1 marks everything as pending until invalidateAll below sets the single bit 1 and
        // requests a rebind.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
