/*
 * Data-binding class for a row of three text views (leading, center and trailing) under a
 * RelativeLayout, with a separator view passed to the parent binding. Each setter stores its
 * string, marks one dirty flag and asks for a rebind. executeBindings later clears the flags and
 * rewrites only the text views whose flags were set. The flag value 8 means a full refresh and is
 * included in every view's mask, so invalidateAll redraws all three.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;


public class SeparatorTextBinding extends ListitemResultsWorkoutPropertyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final MyWellnessTextView centerText;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 8 before any
     * binding runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final MyWellnessTextView trailingText;
    @NonNull
    private final MyWellnessTextView leadingText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps the separator id to slot 4 of the five-entry array that mapBindings fills; slots 0
        // to 3 hold the views this class binds.
        sparseIntArray.put(R.id.separator, 4);
    }

    public SeparatorTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SeparatorTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[4]);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        MyWellnessTextView leadingView = (MyWellnessTextView) bindings[1];
        this.leadingText = leadingView;
        leadingView.setTag(null);
        MyWellnessTextView centerView = (MyWellnessTextView) bindings[2];
        this.centerText = centerView;
        centerView.setTag(null);
        MyWellnessTextView trailingView = (MyWellnessTextView) bindings[3];
        this.trailingText = trailingView;
        trailingView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setUnit(@Nullable String trailingValue) {
        this.unit = trailingValue;
        synchronized (this) {
            // Flag value 2 selects the trailing text; setLabel uses 4 and setValue uses 1.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String leadingValue) {
        this.label = leadingValue;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable String centerValue) {
        this.value = centerValue;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset share the setters' lock, so a flag set after this point
            // survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String centerValue = this.value;
        String trailingValue = this.unit;
        String leadingValue = this.label;
        // Each mask joins one setter's flag with 8. After only setLabel the flags are 4, so 9&4
        // and 10&4 are 0 and only the leading text is set; after invalidateAll, all three masks
        // are nonzero.
        long centerDirty = 9L & dirtyFlags;
        long trailingDirty = 10L & dirtyFlags;
        long leadingDirty = dirtyFlags & 12L;
        if (leadingDirty != 0L) {
            TextViewBindingAdapter.setText(this.leadingText, leadingValue);
        }
        if (centerDirty != 0L) {
            TextViewBindingAdapter.setText(this.centerText, centerValue);
        }
        if (trailingDirty != 0L) {
            TextViewBindingAdapter.setText(this.trailingText, trailingValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending flags, which loses nothing because 8
            // is in every mask.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}
