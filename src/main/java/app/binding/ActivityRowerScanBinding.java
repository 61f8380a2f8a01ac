/*
 * Binds the rower scan screen. One click listener goes to both the close and the retry button, and
 * a flag shows or hides retry. Each setter stores its value, sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings then clears the flags and applies the listener and the
 * visibility to the views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for activity_rower_scan: close and retry buttons (tagged binding_1, binding_2). */
public class ActivityRowerScanBinding extends ViewDataBinding {
    public final View closeButton;
    public final View retryButton;
    protected View.OnClickListener mClickListener;
    protected boolean mShowRetry;
    private long mDirtyFlags = -1L;

    public ActivityRowerScanBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the layout for 3 slots, and slots 1 and 2 hold the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ActivityRowerScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (View) bindings[1];
        this.retryButton = (View) bindings[2];
        setRootTag(root);
        // Marks everything dirty, so the first rebind applies the listener and the visibility even
        // when no setter is called.
        invalidateAll();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    public void setShowRetry(boolean showRetry) {
        this.mShowRetry = showRetry;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        this.closeButton.setOnClickListener(mClickListener);
        this.retryButton.setOnClickListener(mClickListener);
        // With mShowRetry false, its default, retry is GONE rather than INVISIBLE and takes no
        // space in the layout.
        this.retryButton.setVisibility(mShowRetry ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 stands for the whole binding, apart from the setter bits 0x1 and 0x2.
        synchronized (this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }
}
