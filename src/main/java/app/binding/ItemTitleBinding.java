/*
 * Concrete data binding for a selectable title item: an icon and title inside a clickable
 * container, coloured by whether this item's position equals the selected position. Each setter
 * stores its value, sets one dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits under the lock and updates only the views those bits affect. Clicks go through
 * an ActivityClickHandler into onClick, which reads the listener and position at click time. The
 * constructor maps the four views, clears their tags and marks everything dirty so the first pass
 * binds all of it.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.format.BindingAdapters;
import callback.ActivityClickHandler;
import results.ResultsChartViewModel;

@SuppressWarnings("PMD")
public class ItemTitleBinding extends StatCardBinding implements ActivityClickHandler.ExerciseClickCallback {

    /**
     * Both null: this layout includes no other layouts and needs no extra views found by id beyond
     * those mapBindings collects.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mContainer;
    @NonNull
    private final SolnotorLinearLayout mClickTarget;
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    /**
     * One bit per input: 0x1 selectedPosition, 0x2 icon, 0x4 title, 0x8 listener, 0x10 position,
     * 0x20 full rebind; it starts with every bit set until invalidateAll in the constructor
     * replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ItemTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views into an array: index 0 the root frame, 1 the click
        // target, 2 the icon and 3 the title, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SolnotorImageView) bindings[2], (SolnotorTextView) bindings[3]);
        this.mContainer = (FrameLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mContainer.setTag(null);
        this.mClickTarget = (SolnotorLinearLayout) bindings[1];
        this.mClickTarget.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // One click callback per binding, created with id 1; onClick ignores that id.
        this.mCallback = new ActivityClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ors: 0x20 alone makes every branch of executeBindings run,
                // since each mask there includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any input has changed since the last executeBindings, which resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelectedPosition(int SelectedPosition) {
        this.selectedPosition = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ResultsChartViewModel Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x8 is in none of the masks in executeBindings, so a new listener causes no view
            // update; onClick simply reads it on the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            // Bit 0x10 shares the 0x31 mask with selectedPosition, so changing either one
            // recomputes the selection colours.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    // Reports the bound position, not the callback id, to the listener
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        ResultsChartViewModel listener = this.listener;
        int position = this.position;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // With a null listener the click does nothing.
        if (listenerJavaLangObjectNull) {
            listener.onChartTypeSelected(position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during binding sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedPosition = this.selectedPosition;
        android.graphics.drawable.Drawable icon = this.icon;
        java.lang.String title = this.title;
        int position = this.position;
        boolean selectedPositionPositionBoolean = false;
        int iconTintColor = 0;
        int titleColor = 0;

        // Mask 0x31 is selectedPosition, position or full rebind; for example selectedPosition 2
        // with position 2 picks the enabled tint and title colour, while position 3 picks the
        // disabled ones.
        if ((dirtyFlags & 0x31L) != 0) {
            selectedPositionPositionBoolean = (selectedPosition) == (position);
            if (selectedPositionPositionBoolean) {
                dirtyFlags |= 0x280L;
            } else {
                dirtyFlags |= 0x140L;
            }
            iconTintColor = ViewDataBinding.getColorFromResource(this.iconView, selectedPositionPositionBoolean ? R.color.tg_theme_item_enabled_icon_tint_color : R.color.tg_theme_item_disabled_icon_tint_color);
            titleColor = ViewDataBinding.getColorFromResource(this.titleText, selectedPositionPositionBoolean ? R.color.tg_theme_item_enabled_title_color : R.color.tg_theme_item_disabled_title_color);
        }

        // Mask 0x22: the drawable is reapplied only when the icon changed or on a full rebind; a
        // null icon is passed through as is.
        if ((dirtyFlags & 0x22L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Tint, text colour and selected state all come from the same comparison, so icon,
            // title and container agree on whether the item is selected.
            BindingAdapters.setImageTint(this.iconView, iconTintColor);
            BindingAdapters.setSelected(this.titleText, selectedPositionPositionBoolean);
            BindingAdapters.setTextColor(this.titleText, titleColor);
            BindingAdapters.setSelected(this.mClickTarget, selectedPositionPositionBoolean);
        }
        // Mask 0x24: the title text is set only when it changed or on a full rebind.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // The click listener is attached only on a full rebind, which the constructor triggers
        // once.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mClickTarget.setOnClickListener(mCallback);
        }
    }
}
