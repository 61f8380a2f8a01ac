/*
 * Binds the results chart layout. The layout holds four included button_type_results views,
 * exposed as StatCardBinding children, along with the chart, a progress container, range texts and
 * a tab selector. setModel, setMeasurementSystem and setTab each store a value, set a dirty bit
 * and request a rebind. executeBindings takes the bits and pushes only the affected values into
 * the four cards, then runs each card's own bindings. The unit in two of the card titles depends
 * on whether the measurement system is US standard.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.results.chart.CombinedChartVerticalLine;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import results.ResultsChartViewModel;

public class ChartResultsBinding extends ResultsChartBinding {

    /**
     * The binding has 14 slots. Slot 1, the content layout, includes four button_type_results
     * layouts in slots 2 to 5. sViewsWithIds maps view IDs to slots 6 to 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1,
                new String[]{"button_type_results", "button_type_results", "button_type_results", "button_type_results"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.button_type_results, R.layout.button_type_results, R.layout.button_type_results,
                        R.layout.button_type_results});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart_container, 6);
        sViewsWithIds.put(R.id.progress_bar_container, 7);
        sViewsWithIds.put(R.id.chart, 8);
        sViewsWithIds.put(R.id.range_text_container, 9);
        sViewsWithIds.put(R.id.range_date, 10);
        sViewsWithIds.put(R.id.range_value, 11);
        sViewsWithIds.put(R.id.range_value_unit, 12);
        sViewsWithIds.put(R.id.range_selector, 13);
    }

    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    /**
     * Bit mask of pending work: 0x10 model, 0x20 measurement system, 0x40 tab, 0x80 full
     * invalidation. It starts at -1, but the constructor's invalidateAll replaces that with 0x80.
     */
    private long mDirtyFlags = -1L;

    public ChartResultsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 14-element array, indexed by the slot numbers above, from the
        // inflated view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ChartResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in a different order from their numbers (3, 5, 2, 4 for the cards).
        // The order has to match the superclass constructor's parameter order, not the slot
        // numbering.
        super(bindingComponent, root, 4, (StatCardBinding) bindings[3],
                (StatCardBinding) bindings[5], (StatCardBinding) bindings[2], (StatCardBinding) bindings[4],
                (CombinedChartVerticalLine) bindings[8], (FrameLayout) bindings[6], (LinearLayout) bindings[7],
                (SolnotorTextView) bindings[10], (TabLayout) bindings[13], (LinearLayout) bindings[9],
                (SolnotorTextView) bindings[11], (SolnotorTextView) bindings[12]);
        // Registers each included card as a child of this binding, so invalidation and pending
        // checks can cascade to it.
        setContainedBinding(statFirst);
        setContainedBinding(statSecond);
        setContainedBinding(statThird);
        setContainedBinding(statFourth);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags on the root and content layouts once the slots are filled.
        rootLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state, so the first pass sets up the static card content.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Copies and clears the flags under the lock. A setter that runs during this pass then
        // sets a fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ResultsChartViewModel model = this.model;
        MeasurementSystemTypes measurementSystem = this.measurementSystem;
        int tab = this.tab;
        String stringUm = null;
        // 160 is 0x80 | 0x20, so the unit string is recomputed on a full invalidation or a
        // measurement-system change. For example, after setMeasurementSystem(UsStandard) the dirty
        // value is 0x20 and the US string is chosen. A null or any other value selects the metric
        // string.
        if ((dirty & 160L) != 0L) {
            boolean isUsStandard = MeasurementSystemTypes.UsStandard.equals(measurementSystem);
            if ((dirty & 160L) != 0L) {
                dirty |= isUsStandard ? 512L : 256L;
            }
            stringUm = isUsStandard ? getRoot().getResources().getString(R.string.physical_property_hdistance_um_us)
                    : getRoot().getResources().getString(R.string.physical_property_hdistance_um_metric);
        }
        // Runs only on full invalidation (0x80). It sets the icons, the fixed titles of the first
        // and third cards, and the positions: third 0, first 1, fourth 2, second 3.
        if ((dirty & 128) != 0) {
            this.statFirst.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_calories_results));
            this.statFirst.setTitle(getRoot().getResources().getString(R.string.physical_property_calories_um));
            this.statFirst.setPosition(1);
            this.statSecond.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_cycling_distance));
            this.statSecond.setPosition(3);
            this.statThird.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_icon_moves_results));
            this.statThird.setTitle(getRoot().getResources().getString(R.string.common_moves));
            this.statThird.setPosition(0);
            this.statFourth.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_running_distance_results));
            this.statFourth.setPosition(2);
        }
        // 144 is 0x80 | 0x10: a new model becomes the listener of every card.
        if ((dirty & 144) != 0) {
            this.statFirst.setListener(model);
            this.statSecond.setListener(model);
            this.statThird.setListener(model);
            this.statFourth.setListener(model);
        }
        // 0xC0 is 0x80 | 0x40: each card receives the selected tab, and the card can compare it
        // with its own position.
        if ((dirty & 0b11000000) != 0) {
            this.statFirst.setSelectedPosition(tab);
            this.statSecond.setSelectedPosition(tab);
            this.statThird.setSelectedPosition(tab);
            this.statFourth.setSelectedPosition(tab);
        }
        // Only the second and fourth cards show the distance unit as their title. The other two
        // got fixed titles in the 0x80 block.
        if ((dirty & 160L) != 0) {
            this.statSecond.setTitle(stringUm);
            this.statFourth.setTitle(stringUm);
        }
        // The children run after the values above have been set, so they apply those values in the
        // same pass.
        executeBindingsOn(this.statThird);
        executeBindingsOn(this.statFirst);
        executeBindingsOn(this.statFourth);
        executeBindingsOn(this.statSecond);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x80, which every mask above includes, so the next pass runs all blocks.
            // The cards are invalidated too.
            mDirtyFlags = 0x80L;
        }
        this.statThird.invalidateAll();
        this.statFirst.invalidateAll();
        this.statFourth.invalidateAll();
        this.statSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any card has some, checking the cards one by one
        // until one says yes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statThird.hasPendingBindings()) {
            return true;
        }
        if (statFirst.hasPendingBindings()) {
            return true;
        }
        if (statFourth.hasPendingBindings()) {
            return true;
        }
        return statSecond.hasPendingBindings();
    }

    @Override
    public void setModel(ResultsChartViewModel model) {
        // Stores the model, sets bit 0x10, notifies observers with the property ID, then schedules
        // a rebind. setMeasurementSystem and setTab follow the same steps with 0x20 and 0x40.
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setMeasurementSystem(MeasurementSystemTypes measurementSystem) {
        this.measurementSystem = measurementSystem;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setTab(int tab) {
        this.tab = tab;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
}
