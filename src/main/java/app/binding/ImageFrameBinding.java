/*
 * Data-binding class for a layout holding one AspectRatioImageView under a FrameLayout root. The
 * image view goes to the base class and nothing is bound, so executeBindings only clears the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;

public class ImageFrameBinding extends ImageFrameBindingBase {

    // region Private Properties

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    private final FrameLayout root;
    private long mDirtyFlags = -1L;

    // endregion

    // region Lifecycle

    public ImageFrameBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at 0 and the image, mapped to 1 below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    static {
        VIEWS_WITH_IDS.put(R.id.image, 1);
    }

    private ImageFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields; the image from slot 1 goes to the base constructor.
        super(bindingComponent, root, 0, (AspectRatioImageView) bindings[1]
        );
        this.root = (FrameLayout) bindings[0];
        // Clears the root's tag once the views are mapped; setRootTag then stores this binding on
        // the root.
        this.root.setTag(null);
        setRootTag(root);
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
            // 1 is the only bit used, and hasPendingBindings stays true until executeBindings
            // zeroes it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing is bound in this layout.
    }

    // endregion

}
