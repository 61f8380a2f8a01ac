/*
 * Binds the chart layout's views for data binding. A static table maps eight view ids to slots 1
 * through 8. The public constructor fills a nine-slot array with mapBindings, hands slots 1 to 8
 * to the superclass, and keeps slot 0 as the root. The dirty-flag methods track whether a rebind
 * is pending, but executeBindings only clears the flag and sets no view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;

/**
* DataBinding-compatible subclass of {@link FragmentChartIndoorBinding}.
*/
public class ActivityChartBinding extends FragmentChartIndoorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id's number is its slot in the array that mapBindings fills. Slot 0 stays reserved
        // for the root, which is why the size passed to mapBindings is 9.
        sViewsWithIds.put(R.id.chart, 1);
        sViewsWithIds.put(R.id.avg_value, 2);
        sViewsWithIds.put(R.id.avg_uom, 3);
        sViewsWithIds.put(R.id.avg_icon, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.max_value, 6);
        sViewsWithIds.put(R.id.max_uom, 7);
        sViewsWithIds.put(R.id.max_icon, 8);
    }
    @NonNull
    private final LinearLayout mRootView;

    public ActivityChartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order, so each cast
        // must still pair with the id registered for that slot: for example, bindings[4] is the
        // avg_icon view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
            , (com.github.mikephil.charting.charts.LineChart) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[7]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[6]
            );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag on the next line then attaches this binding to
        // the root.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 marks the binding dirty. requestRebind then schedules
                // executeBindings, which resets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so the flag reads true from construction until
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
