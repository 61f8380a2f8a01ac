/*
 * Fills a colored row with a title, subtitle and label. Each setter stores its value, sets one
 * dirty bit, notifies observers with a field id and asks for a rebind. executeBindings then copies
 * and clears the bits, and updates only the views whose own bit, or the full-rebind bit 0x10, is
 * set. The bits are label 0x1, title 0x2, color 0x4 and subtitle 0x8.
 */
package app.binding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.solnotor.mywellness.fijisportclub.R;

public class InfoTextBinding extends HrZoneDetailBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all five slots come from the mapped layout itself.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout container;

    public InfoTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the container at 0, the color view at 1, and the three text views at 2 to 4.
        // They are passed to the super constructor in its own argument order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InfoTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[4]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
            );
        this.colorView.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set. Every mask in executeBindings includes it, so all four views
                // and the spacing are applied on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public void setColor(int Color) {
        this.mColor = Color;
        synchronized(this) {
            // Marks bit 0x4. For example, flags of exactly 0x4 match only mask 0x14, so only the
            // color background is redrawn.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Marks bit 0x2. After setTitle alone the flags are 0x2, which matches mask 0x12 and
            // no other mask, so only the title text is set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so each view gets the value current at the start of
        // the pass.
        String label = mLabel;
        String title = mTitle;
        int color = mColor;
        String subtitle = mSubtitle;

        if ((dirtyFlags & 0x14L) != 0) {
                if ((dirtyFlags & 0x14L) != 0) {
                        // The color int is wrapped in a drawable and set as colorView's
                        // background.
                        ViewBindingAdapter.setBackground(this.colorView, Converters.convertColorToDrawable(color));
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Spacing depends only on a dimension resource, so it is applied only on a full
                // rebind (bit 0x10), never after a setter.
                android.content.res.Resources container1interfaceGetOptionalValueShareResource = this.container.getResources();
                float containerGetOptionalValueShareResourceContainer1interfaceGetOptionalValueShareResource = container1interfaceGetOptionalValueShareResource.getDimension(R.dimen.element_spacing);

                    app.util.format.BindingAdapters.setSpacing(this.container, containerGetOptionalValueShareResourceContainer1interfaceGetOptionalValueShareResource);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                TextViewBindingAdapter.setText(this.titleView, title);
        }
        // 0x18 is subtitle or full rebind.
        if ((dirtyFlags & 0x18L) != 0) {
                TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        // 0x11 is label or full rebind.
        if ((dirtyFlags & 0x11L) != 0) {
                TextViewBindingAdapter.setText(this.labelView, label);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
