/*
 * Data binding for a dialog that takes a params object and a click listener and pushes the params'
 * title, message and button texts, plus one shared click listener, onto its views. Each setter
 * stores its value in the base class field, ORs in a dirty bit and requests a rebind.
 * executeBindings later snapshots and clears the bits and updates only the views tied to the bits
 * that were set. Bit 0x1 stands for params and 0x2 for the listener, while 0x4 from invalidateAll
 * covers both, so the first pass after construction fills every view.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.R;

public class CommonDialogBinding extends DialogCommonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Puts the icon id at slot 5 of the six-slot array returned by mapBindings; the other slots
     * are filled by mapBindings itself.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.icon, 5);
    }
    // listeners
    private DelegatingClickListener listenerHolder;

    /**
     * Every read and write happens under synchronized(this). The all-ones start value is replaced
     * with 0x4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public CommonDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private CommonDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the base constructor expects, so a layout whose views
        // differ in type fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton) bindings[4]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[1]
            );
        // Bound views get their tags reset to null before setRootTag records this binding on the
        // root.
        this.container.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so that the first executeBindings fills every text and both listeners.
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // Takes effect only at the next executeBindings. Bit 0x2 is ORed in under the lock, so
        // bits already pending survive.
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setParams(@Nullable com.solnotor.mywellness.fragment.CommonDialogFragment.Params params) {
        // Bit 0x1 marks only the text views for refresh; the button listeners are not touched by
        // this change.
        this.mParams = params;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setter that runs while views are
        // updating therefore sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solnotor.mywellness.fragment.CommonDialogFragment.Params params = this.mParams;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        java.lang.String paramsNegativeButtonText = null;
        java.lang.String paramsTitle = null;
        java.lang.String paramsMessage = null;
        java.lang.String paramsPositiveButtonText = null;
        DelegatingClickListener binderHack = null;
        boolean paramsPositiveButtonTextExists = false;

        // Worked example: after setParams alone the snapshot is 0x1, and 0x1 & 0x5 is non-zero, so
        // the texts refresh. Since 0x1 & 0x6 is zero, the listeners are left alone. A null params
        // leaves all four texts null and the positive-text flag false.
        if((dirtyFlags & 0x5L) != 0) {
            if (params != null) {
                paramsNegativeButtonText = params.getNegativeButtonText();
                paramsTitle = params.getTitle();
                paramsMessage = params.getMessage();
                paramsPositiveButtonText = params.getPositiveButtonText();
            }
            paramsPositiveButtonTextExists = !android.text.TextUtils.isEmpty(paramsPositiveButtonText);
        }
        // A null listener leaves binderHack null, so both buttons are given a null listener; a
        // non-null one is wrapped in the cached delegate.
        if((dirtyFlags & 0x6L) != 0) {
            if(clickListener != null) {
                // Both buttons share one cached delegating listener
                DelegatingClickListener cachedClickListener = listenerHolder;
                // The wrapper is created on the first pass with a non-null listener and reused
                // afterwards, so later listener changes swap its delegate instead of allocating a
                // new one.
                if (cachedClickListener == null) {
                    cachedClickListener = new DelegatingClickListener();
                    listenerHolder = cachedClickListener;
                }
                // setDelegate returns the wrapper itself for a non-null argument.
                binderHack = cachedClickListener.setDelegate(clickListener);
            }
        }
        if((dirtyFlags & 0x6L) != 0) {
            // Both buttons receive the same instance, so the listener must tell them apart by the
            // view passed to onClick.
            this.positiveButton.setOnClickListener(binderHack);
            this.negativeButton.setOnClickListener(binderHack);
        }

        if((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.positiveButton
                , paramsPositiveButtonText
            );
            // Receives false when the positive text is null or empty, as judged by
            // TextUtils.isEmpty.
            viewholders.ViewHoldersKt.visibleInvisible(this.positiveButton
                , paramsPositiveButtonTextExists
            );
            TextViewBindingAdapter.setText(this.negativeButton
                , paramsNegativeButtonText
            );
            TextViewBindingAdapter.setText(this.titleText
                , paramsTitle
            );
            TextViewBindingAdapter.setText(this.messageText
                , paramsMessage
            );
        }
    }

    /**
     * Forwards each click to the listener last given to setDelegate, so one attached instance
     * follows listener changes.
     */
    public static class DelegatingClickListener implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener listener;


        public DelegatingClickListener setDelegate(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // Returning null for a null delegate lets the caller install no listener at all rather
            // than a wrapper with nothing to forward to.
            if(listener == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until the next executeBindings clears the bits.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside both masks used by executeBindings, 0x5 and 0x6, so every view is
            // rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
