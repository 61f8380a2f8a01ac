/*
 * Data-bound layout whose root FrameLayout holds a container that includes the hr_range_indicator
 * layout, plus two views handed to the base class. rangeMin and rangeMax live in the base class.
 * executeBindings copies them into the included indicator binding according to dirty bits, then
 * runs that binding as well. invalidateAll and hasPendingBindings also reach into the included
 * binding, so both levels refresh together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;

public class PelroVioBinding extends PelroVioBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final LinearLayout container;
    private long dirtyFlags;
    private final BaseHrIndicatorsBinding rangeIndicator;
    private final FrameLayout rootFrame;

    static {
        // Five binding slots: the view at index 1 includes hr_range_indicator, whose binding goes
        // to index 2. viewIds then maps the two id-only views to indexes 3 and 4.
        IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"hr_range_indicator"}, new int[]{2}, new int[]{R.layout.hr_range_indicator});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.hr_dialog_bg, 3);
        sparseIntArray.put(R.id.hr_workout_chart, 4);
    }

    public PelroVioBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int i2 = this.rangeMin;
        int i3 = this.rangeMax;
        // Bit 2 or bit 4 pushes rangeMax, and bit 1 or bit 4 pushes rangeMin. After invalidateAll
        // sets 4, both are sent, because 4 & 6 = 4 and 4 & 5 = 4.
        long j2 = j & 6;
        long j3 = j & 5;
        if (j2 != 0) {
            this.rangeIndicator.setRangeMax(i3);
        }
        if (j3 != 0) {
            this.rangeIndicator.setRangeMin(i2);
        }
        // Runs the included binding's pending work now, so its views show the new range in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.rangeIndicator);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Also true when only the included binding is dirty, even if this binding's own flags are
        // zero.
        if (this.rangeIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.rangeIndicator.invalidateAll();
        requestRebind();
    }

    private PelroVioBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[3], (FrameLayout) objArr[4]);
        // -1 marks every bit dirty until invalidateAll below replaces it with 4.
        this.dirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.rootFrame = frameLayout;
        // Clearing the tags removes the binding markers from the layout once mapBindings has read
        // them.
        frameLayout.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) objArr[1];
        this.container = linearLayout;
        linearLayout.setTag((Object) null);
        BaseHrIndicatorsBinding baseHrIndicatorsBinding = (BaseHrIndicatorsBinding) objArr[2];
        this.rangeIndicator = baseHrIndicatorsBinding;
        // Registers rangeIndicator as a binding contained in this one.
        setContainedBinding(baseHrIndicatorsBinding);
        setRootTag(view);
        invalidateAll();
    }
}
