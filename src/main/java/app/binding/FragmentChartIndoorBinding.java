/*
 * Declares typed view fields for the indoor chart fragment layout under the data binding library:
 * icon, title, subtitle, a line chart, a divider, a badge, and value and unit texts. The class is
 * abstract, so instances come from the library's inflate path, which builds the concrete binding
 * registered for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class FragmentChartIndoorBinding extends ViewDataBinding {
    public final ImageView badge;
    public final LineChart chart;
    public final View divider;
    public final ImageView icon;
    public final MyWellnessTextView subtitle;
    public final MyWellnessTextView title;
    public final MyWellnessTextView unitText;
    public final MyWellnessTextView valueText;

    /**
     * o is the binding component and n the number of observable local fields, both passed straight
     * to ViewDataBinding; the view arguments are only stored.
     */
    protected FragmentChartIndoorBinding(final Object o, final View view, final int n, final ImageView icon, final MyWellnessTextView title, final MyWellnessTextView subtitle, final LineChart chart, final View divider, final ImageView badge, final MyWellnessTextView valueText, final MyWellnessTextView unitText) {
        super(o, view, n);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.chart = chart;
        this.divider = divider;
        this.badge = badge;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    /**
     * Uses the default DataBindingComponent set through DataBindingUtil, which is null when none
     * was set.
     */
    public static FragmentChartIndoorBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChartIndoorBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_chart_indoor, viewGroup, b, o);
    }
}
