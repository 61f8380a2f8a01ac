/*
 * Concrete data binding for a schedule item that finds the layout's views once, then keeps a
 * title, a subtitle and a click listener in sync with them. Each setter stores its value, sets one
 * dirty bit and schedules a rebind. executeBindings later snapshots and clears the bits under the
 * lock and updates only the views whose bit, or the all-views bit 0x8, is set. One reusable
 * ClickHandler forwards clicks from both buttons to the listener set last.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class ScheduleItemBinding extends ScheduleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps ids of views without binding expressions to their slot in the bindings array; slots 0
     * to 4 come from tagged views, which the constructor reads as the root frame, title, subtitle
     * and two buttons.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.schedule_content, 5);
        viewIds.put(R.id.date_time_container, 6);
        viewIds.put(R.id.schedule_title, 7);
        viewIds.put(R.id.toolbar, 8);
        viewIds.put(R.id.scheduled_content, 9);
        // These two slots use ids from a library's R class rather than the app's.
        viewIds.put(com.google.android.gms.auth.api.R.id.icon, 10);
        viewIds.put(com.google.android.gms.auth.api.R.id.title, 11);
    }
    // views
    private final android.widget.FrameLayout frameLayout;
    private final MyWellnessTextView titleText;
    private final MyWellnessTextView subtitleText;
    // click handler, created once and reused
    private ClickHandler clickListener;

    public ScheduleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array size, covering slots 0 to 11 read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }
    private ScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton) bindings[3]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views, leaving getTag free for
        // other use.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.titleText = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2];
        this.subtitleText.setTag(null);
        // Stores this binding on the root so it can be looked up later from that view.
        setRootTag(root);
        // Marks every view dirty so the first executeBindings sets the title, the subtitle and
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-views bit; every mask in executeBindings includes it.
                mDirtyFlags = 0x8L;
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
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 selects the title; the text view changes only when executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 selects the listener for both buttons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so a setter that runs after this sets
            // a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String subtitle = mSubtitle;

        // The masks include 0x8 so a full invalidate updates everything. For example, after only
        // setSubtitle the flags are 0x4, which gives 0 for 0x9 and 0xa and 4 for 0xc, so only the
        // subtitle text is set.
        long dirtyFlagsBit7 = dirtyFlags & 0x9L;
        long dirtyFlagsBit5 = dirtyFlags & 0xaL;
        ClickHandler javaLangObjectNullClickListener = null;
        if (dirtyFlagsBit5 != 0) {
            // A null listener leaves the handler variable null, so both buttons get
            // setOnClickListener(null) and lose their click listener.
            if (clickListener != null) {
                    // The handler is created once and reused; later listeners only replace its
                    // delegate.
                    if (this.clickListener == null) {
                            this.clickListener = new ClickHandler();
                    }
                    javaLangObjectNullClickListener = this.clickListener.setDelegate(clickListener);
            }
        }
        long dirtyFlagsBit6 = dirtyFlags & 0xcL;

        if ((dirtyFlagsBit5) != 0) {
            this.firstButton.setOnClickListener(javaLangObjectNullClickListener);
            this.secondButton.setOnClickListener(javaLangObjectNullClickListener);
        }
        if ((dirtyFlagsBit7) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlagsBit6) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
    /**
     * Lets one listener object be installed on both buttons and retargeted without setting it on
     * them again.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickHandler setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returning null for a null delegate lets the caller clear the listeners instead of
            // installing a handler that would forward to nothing.
            return (delegate == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.delegate.onClick(arg0); }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
