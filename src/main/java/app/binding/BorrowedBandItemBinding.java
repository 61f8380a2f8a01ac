/*
 * Data binding for a borrowed-band list item that maps the layout's views into a ten-slot array,
 * passes nine of them to the superclass constructor and keeps the root linear layout itself. It
 * binds no variables. The dirty-flag cycle only marks the binding as needing one pass, and
 * executeBindings just clears that mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class BorrowedBandItemBinding extends ViewDataBindingBase2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.heart, 2);
        sViewsWithIds.put(R.id.img_user, 3);
        sViewsWithIds.put(R.id.item, 4);
        sViewsWithIds.put(com.google.android.gms.auth.api.R.id.icon, 5);
        sViewsWithIds.put(R.id.txtName, 6);
        sViewsWithIds.put(R.id.macAddress, 7);
        sViewsWithIds.put(R.id.borrowed_band_btn, 8);
        sViewsWithIds.put(R.id.no_band, 9);
    }

    private final LinearLayout rootView;

    public BorrowedBandItemBinding(DataBindingComponent bindingComponent, View root) {
        // Size 10 covers slot 0 for the root plus slots 1 to 9 listed in sViewsWithIds. The
        // private constructor then casts each slot to the type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BorrowedBandItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MyWellnessButton) bindings[8]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (PorterShapeImageView) bindings[3]
                , (RelativeLayout) bindings[4]
                , (MyWellnessTextView) bindings[7]
                , (LinearLayout) bindings[9]
                , (Toolbar) bindings[1]
                , (MyWellnessTextView) bindings[6]
        );
        this.rootView = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag tags the root with this binding;
        // invalidateAll then schedules the first pass.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used. Setting it makes hasPendingBindings return true until
            // executeBindings resets the flags to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The all-ones initializer runs before the constructor body, so the invalidateAll call in the
     * constructor overwrites it with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
