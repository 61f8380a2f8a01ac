/*
 * Shows a header title in the root view, which must be a text view. setTitle stores the string and
 * flags a rebind, and the bind pass copies it across.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/** Binding for listitem_personal_record_by_kind_header: the title is shown by the root text view. */
public class ListitemPersonalRecordByKindHeaderBinding extends PersonalRecordHeaderBinding {
    private final TextView mboundView0;
    private long mDirtyFlags = -1L;

    public ListitemPersonalRecordByKindHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) root;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        // Only bit 0x1 is set here, while invalidateAll uses 0x2; either nonzero state counts as
        // pending.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are reset before the view is touched, so a setter racing with this pass sets a
        // bit again and triggers another pass instead of being lost.
        synchronized (this) { mDirtyFlags = 0; }
        TextViewBindingAdapter.setText(this.mboundView0, mTitle);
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
