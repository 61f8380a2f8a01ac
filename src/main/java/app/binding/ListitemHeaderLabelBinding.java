/*
 * Shows one label string in the layout's root, which must itself be a text view. setLabel stores
 * the string and flags a rebind, and the bind pass copies it into the view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/** Binding for listitem_header_label: the label is shown by the root text view. */
public class ListitemHeaderLabelBinding extends HeaderLabelBinding {
    private final TextView mboundView0;
    private long mDirtyFlags = -1L;

    public ListitemHeaderLabelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The cast throws ClassCastException if the inflated root is any other view type.
        this.mboundView0 = (TextView) root;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLabel(String label) {
        // Stored in the inherited text field, which the bind pass reads.
        this.text = label;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        TextViewBindingAdapter.setText(this.mboundView0, text);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }
}
