/*
 * Binds the HR chart layout. bind finds the bands chart, line chart and info box under a
 * LinearLayout root, and throws naming the id of the first one missing. inflate creates the layout
 * detached, attaches it on request and defers to bind. The contentLayout field is never looked up;
 * it is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.ui.chart.hr.bar.HRBarChartView;
import com.solnotor.mywellness.ui.chart.hr.box.HRInfoBoxView;
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView;

// Binding for the HR chart layout. The root is a LinearLayout holding the
// bands chart, the line chart and the info box.
public final class HrChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HRBarChartView bandsChart;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final HRLineChartView lineChart;

  @NonNull
  public final HRInfoBoxView infoBox;

  /**
   * contentLayout comes second here, ahead of the chart views, unlike the field order; bind passes
   * the arguments in this order.
   */
  private HrChartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull HRBarChartView bandsChart, @NonNull HRLineChartView lineChart,
      @NonNull HRInfoBoxView infoBox) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bandsChart = bandsChart;
    this.lineChart = lineChart;
    this.infoBox = infoBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hr_chart_cardio_log_physical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrChartBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when all chart views exist; contentLayout and getRoot() then
      // return the same object.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.hrBandsView;
      HRBarChartView bandsChart = ViewBindings.findChildViewById(rootView, id);
      if (bandsChart == null) {
        break missingId;
      }

      id = R.id.hrChartView;
      HRLineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.hrInfoBoxView;
      HRInfoBoxView infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      return new HrChartBinding((LinearLayout) rootView, contentLayout, bandsChart, lineChart,
          infoBox);
    }
    // id is one of the three chart ids, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
