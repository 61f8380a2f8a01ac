/*
 * Binds a group row whose button gets a click handler and an expanded look; the group name and
 * round times views go to the base class. Setters store a value, mark bit 1 or 2 and request a
 * rebind, while invalidateAll sets bit 4. executeBindings applies the listener when mask 5 hits
 * and the expanded state when mask 6 hits. The handler reaches the button through one reused
 * ClickListenerDelegate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import app.util.format.BindingAdapters;

public class RoundTimesBinding extends PhysicalActivityGroupBinding {

    // region Private Properties

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    private final MyWellnessButton button;
    private final RelativeLayout root;
    /**
     * Created on the first bind with a non-null handler and kept afterwards; each later bind
     * rewraps it with the current handler.
     */
    private ClickListenerDelegate mClickListener;
    private long mDirtyFlags = -1L;

    // endregion

    // region Lifecycle

    public RoundTimesBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: slot 0 is the root and slot 1 the button, neither of which is in
        // VIEWS_WITH_IDS, and slots 2 and 3 come from the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    static {
        VIEWS_WITH_IDS.put(R.id.group_name, 2);
        VIEWS_WITH_IDS.put(R.id.roundTimes, 3);
    }

    private RoundTimesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyWellnessTextView) bindings[2]
                , (MyWellnessTextView) bindings[3]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.button = (MyWellnessButton) bindings[1];
        this.button.setTag(null);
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListener clickHandlerValue = mClickHandler;
        java.lang.Boolean expandedValue = mExpanded;

        ClickListenerDelegate clickHanderOnClickListener = null;
        boolean boolValue3 = false;

        // A null handler skips the wrap and leaves clickHanderOnClickListener null, so the
        // setOnClickListener call below clears the button's listener.
        if ((dirtyFlags & 5) != 0 && clickHandlerValue != null) {
            ClickListenerDelegate oldListener = mClickListener;
            if (oldListener == null) {
                oldListener = new ClickListenerDelegate();
                mClickListener = oldListener;
            }
            // wrap stores the handler and returns the delegate itself, so the button keeps the
            // same listener object across handler changes.
            clickHanderOnClickListener = oldListener.wrap(clickHandlerValue);
        }

        if ((dirtyFlags & 6) != 0) {
            // Only the Boolean.TRUE instance counts, so null leaves the button collapsed. For
            // example, setExpanded(true) gives flags 2, which hits mask 6 but not 5, so only
            // applyExpanded runs.
            if (expandedValue == Boolean.TRUE) {
                boolValue3 = true;
            }
        }

        if ((dirtyFlags & 5) != 0) {
            this.button.setOnClickListener(clickHanderOnClickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.applyExpanded(this.button, boolValue3);
        }
    }

    // region Getters & Setters

    @Override
    public void setClickHandler(OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }


    @Override
    public void setExpanded(Boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    // endregion

    // region OnClick Listener

    public static class ClickListenerDelegate implements OnClickListener {
        private OnClickListener listener;

        public ClickListenerDelegate wrap(OnClickListener f) {
            this.listener = f;
            // Returning null for a null listener lets the caller clear the view's listener rather
            // than install a delegate with nothing to call.
            return f == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // wrap sets listener before the delegate is handed out, and executeBindings wraps only
            // non-null handlers, so listener is non-null whenever executeBindings has installed
            // the delegate.
            this.listener.onClick(view);
        }
    }

    // endregion

}
