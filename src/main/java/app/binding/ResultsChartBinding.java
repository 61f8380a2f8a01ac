/*
 * Declares the typed view fields and variable setters for a chart screen built with the data
 * binding library. The class is abstract: inflate asks ViewDataBinding.inflateInternal for the
 * binding the library creates for the chart layout and casts it to this type. That concrete object
 * implements the three setters, which feed the measurement system, view model and selected tab
 * into the views. The four stat cards are nested bindings of an included layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.results.chart.CombinedChartVerticalLine;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import results.ResultsChartViewModel;

public abstract class ResultsChartBinding extends ViewDataBinding {
    /**
     * Nested bindings for four included stat cards, each exposing its own views.
     */
    @NonNull
    public final StatCardBinding statFirst;
    @NonNull
    public final StatCardBinding statSecond;
    @NonNull
    public final StatCardBinding statThird;
    @NonNull
    public final StatCardBinding statFourth;
    @NonNull
    public final CombinedChartVerticalLine chart;
    @NonNull
    public final FrameLayout chartContainer;
    @NonNull
    public final LinearLayout legendLayout;
    @NonNull
    public final SolnotorTextView titleText;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final SolnotorTextView summaryText;
    @NonNull
    public final SolnotorTextView unitText;

    /**
     * Backing storage for the bound variables; this class never assigns them, so the two
     * references start null and tab starts at 0 until a subclass setter changes them.
     */
    protected MeasurementSystemTypes measurementSystem;

    protected ResultsChartViewModel model;

    protected int tab;

    /**
     * _localFieldCount, the component and the root go straight to ViewDataBinding; the view
     * arguments are stored unchanged.
     */
    protected ResultsChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StatCardBinding statFirst, StatCardBinding statSecond, StatCardBinding statThird,
            StatCardBinding statFourth, CombinedChartVerticalLine chart, FrameLayout chartContainer,
            LinearLayout legendLayout, SolnotorTextView titleText, TabLayout tabs,
            LinearLayout bottomLayout, SolnotorTextView summaryText, SolnotorTextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statFirst = statFirst;
        this.statSecond = statSecond;
        this.statThird = statThird;
        this.statFourth = statFourth;
        this.chart = chart;
        this.chartContainer = chartContainer;
        this.legendLayout = legendLayout;
        this.titleText = titleText;
        this.tabs = tabs;
        this.bottomLayout = bottomLayout;
        this.summaryText = summaryText;
        this.unitText = unitText;
    }

    /**
     * Implemented by the concrete binding; null is allowed.
     */
    public abstract void setMeasurementSystem(@Nullable MeasurementSystemTypes measurementSystem);

    public abstract void setModel(@Nullable ResultsChartViewModel model);

    /**
     * tab is a plain int, so unlike the other two setters it cannot be cleared with null.
     */
    public abstract void setTab(int tab);

    @NonNull
    public static ResultsChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which may
        // be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResultsChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the library maps this layout to a subclass of this type; with
        // attachToRoot true the inflated view is also added to root.
        return (ResultsChartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_results_chart, root, attachToRoot, component);
    }
}
