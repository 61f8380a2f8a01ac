/*
 * Applies four values (title, subtitle, enabled and active) to a selection row through Android
 * data binding. Each setter stores its value, sets one dirty bit under the object lock and asks
 * for a rebind. executeBindings takes and clears those bits, then updates only the views whose
 * bits are set: title 0x1, enabled 0x2, subtitle 0x4, active 0x8, plus 0x10 from invalidateAll,
 * which every mask includes. Because the constructor calls invalidateAll, the first pass applies
 * all four values.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

import app.util.format.BindingAdapters;

public class SelectionBinding extends WorkoutClubSelectionBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings fills slot 4 of the bindings array by this id, and the constructor passes
        // slot 4 to the superclass as its second MyWellnessTextView.
        sViewsWithIds.put(R.id.selection_label, 4);
    }

    @Override
    public void setSubtitle(@Nullable String newSubtitle) {
        this.subtitle = newSubtitle;
        synchronized (this) {
            // Bit 0x4 is read in executeBindings through mask 0x14, so the subtitle view is
            // updated on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean newEnabled) {
        this.enabled = newEnabled;
        synchronized (this) {
            // Bit 0x2 is read through mask 0x12, which updates the visibility of the label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Setter for view's title text.
     */
    @Override
    public void setTitle(@Nullable String newTitle) {
        this.title = newTitle;
        synchronized (this) {
            // Bit 0x1 is read through mask 0x11, which updates the title view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setActive(boolean newActive) {
        this.active = newActive;
        synchronized (this) {
            // Bit 0x8 is read through mask 0x18, which updates the visibility of the icon.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    private final RelativeLayout label;
    private final ImageView icon;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1L;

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
            // 16 is 0x10, and every mask in executeBindings includes it, so the next pass
            // reapplies the title, the subtitle, the label's visibility and the icon's visibility.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    public SelectionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 5 views, slots 0 to 4, from the inflated tree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 4 and 3 go to the superclass; slots 0 and 2 are kept here as the label and the
        // icon.
        super(bindingComponent, root, 0, (MyWellnessTextView) bindings[1], (MyWellnessTextView) bindings[4], (RoundButton) bindings[3]);
        this.label = (RelativeLayout) bindings[0];
        // Clears the tag that the layout carried so that mapBindings could find this view; the
        // same is done for the other bound views below.
        this.label.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Schedules a full first bind, so every view gets its initial value.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a setter called during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleGet = title;
        java.lang.Boolean enabledGet = enabled;
        java.lang.String subtitleGet = subtitle;
        boolean activeGet = active;

        boolean isEnabledNull = false;
        boolean labelVisible = false;

        long enabledDirty = dirtyFlags & 0x12L;
        if (enabledDirty != 0) {
            isEnabledNull = enabledGet == null;
            if (enabledDirty != 0) {
                if (isEnabledNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        long subtitleDirty = 0x14L & dirtyFlags;
        long activeDirty = 0x18L & dirtyFlags;
        // The icon is shown only while active is false; for example, setActive(true) sets bit 0x8,
        // activeDirty becomes non-zero and iconVisible is false, so the icon is hidden.
        boolean iconVisible = activeDirty != 0L ? !activeGet : false;
        long enabledChanged = 0x12L & dirtyFlags;
        if (enabledChanged != 0) {
            // A missing enabled value counts as true.
            labelVisible = isEnabledNull ? true : enabledGet.booleanValue();
        }

        if (enabledChanged != 0) {
            BindingAdapters.setVisible(this.label, labelVisible);
        }
        if (activeDirty != 0L) {
            BindingAdapters.setVisible(this.icon, iconVisible);
        }
        // Mask 0x11 is true after setTitle (0x1) or invalidateAll (0x10).
        if ((dirtyFlags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleGet);
        }
        if (subtitleDirty != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleGet);
        }
    }

}
