/*
 * Data-binding class for a band row layout whose views are mapped into fixed slots and handed to
 * the base class. Nothing is bound, so executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.widget.PercentageWidthHeightView;

public class BandRowBinding extends BandRowBindingBase {

    // region Private Properties

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0, the root, has no
     * entry.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    private final RelativeLayout root;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 1, the only
     * bit this class uses.
     */
    private long mDirtyFlags = -1L;

    // endregion

    // region Lifecycle

    public BandRowBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the array size: slot 0 plus the nine mapped slots, 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    static {

        VIEWS_WITH_IDS.put(R.id.band_separator, 1);
        VIEWS_WITH_IDS.put(R.id.band_value_container, 2);
        VIEWS_WITH_IDS.put(R.id.band_value, 3);
        VIEWS_WITH_IDS.put(R.id.start_left, 4);
        VIEWS_WITH_IDS.put(R.id.band_color_container, 5);
        VIEWS_WITH_IDS.put(R.id.band_color, 6);
        VIEWS_WITH_IDS.put(R.id.end_right, 7);
        VIEWS_WITH_IDS.put(R.id.band_perc, 8);
        VIEWS_WITH_IDS.put(R.id.band_duration, 9);
    }

    private BandRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. Each cast picks a slot by the map above, for
        // example slot 6 for band_color and slot 9 for band_duration, in the order the base
        // constructor takes them.
        super(bindingComponent, root, 0, (PercentageWidthHeightView) bindings[6]
                , (FrameLayout) bindings[5]
                , (MyWellnessTextView) bindings[9]
                , (MyWellnessTextView) bindings[8]
                , (View) bindings[1]
                , (MyWellnessTextView) bindings[3]
                , (FrameLayout) bindings[2]
                , (View) bindings[7]
                , (View) bindings[4]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    // endregion

    // region Defaults

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing is bound in this layout.
    }

    // endregion

}
