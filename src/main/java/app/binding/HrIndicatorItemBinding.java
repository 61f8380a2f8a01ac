/*
 * Holds a zone, a color and a position for one indicator row. Every setter flags the binding dirty
 * and asks for a rebind, and the bind pass paints the root with the color and selects it when the
 * position equals the zone.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for hr_indicator_item: one heart-rate zone, colored, selected while the current zone is this one. */
public class HrIndicatorItemBinding extends ViewDataBinding {
    protected int mZone;
    protected int mColor;
    protected int mPosition;
    private long mDirtyFlags = -1L;

    public HrIndicatorItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public void setZone(int zone) { mZone = zone; markDirty(); }

    public void setColor(int color) { mColor = color; markDirty(); }

    public void setPosition(int position) { mPosition = position; markDirty(); }

    /**
     * One shared bit serves all three setters, since each bind pass reapplies both the color and
     * the selection.
     */
    private void markDirty() {
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // With the default color 0 the background is fully transparent.
        getRoot().setBackgroundColor(mColor);
        // Position 2 with zone 2 selects the row; zone 3 leaves it unselected.
        getRoot().setSelected(mPosition == mZone);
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
