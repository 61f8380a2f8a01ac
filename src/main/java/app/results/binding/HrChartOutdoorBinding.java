/*
 * Holds typed references to the views of the fragment_hr_chart_outdoor layout: a linear root, a
 * bar chart, a line chart and an info box. inflate builds the tree and hands it to bind, which
 * checks each required child in a fixed order and either returns a binding holding all of them or
 * throws, naming the first id it could not find.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnotor.mywellness.fijisportclub.results.R;
import com.solnotor.mywellness.ui.chart.hr.bar.HRBarChartView;
import com.solnotor.mywellness.ui.chart.hr.box.HRInfoBoxView;
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HrChartOutdoorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout contentLayout;

  public final HRBarChartView bandsChart;

  public final HRLineChartView lineChart;

  public final HRInfoBoxView infoBoxView;

  private HrChartOutdoorBinding(LinearLayout rootView,
      LinearLayout contentLayout, HRBarChartView hrBandsView,
      HRLineChartView hrChartView, HRInfoBoxView hrInfoBoxView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bandsChart = hrBandsView;
    this.lineChart = hrChartView;
    this.infoBoxView = hrInfoBoxView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HrChartOutdoorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to create fitting layout parameters, and attaching is left to
    // the addView below. Passing true with a null parent therefore throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.fragment_hr_chart_outdoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HrChartOutdoorBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // The root itself serves as contentLayout. This cast runs before any lookup, so a root that
      // is not a LinearLayout fails with a ClassCastException rather than a missing-id error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Field names differ from the ids: hrBandsView fills bandsChart, hrChartView fills lineChart
      // and hrInfoBoxView fills infoBoxView.
      id = R.id.hrBandsView;
      HRBarChartView hrBandsView = (HRBarChartView) ViewBindings.findChildViewById(rootView, id);
      if (hrBandsView == null) {
        break missingId;
      }

      id = R.id.hrChartView;
      HRLineChartView hrChartView = (HRLineChartView) ViewBindings.findChildViewById(rootView, id);
      if (hrChartView == null) {
        break missingId;
      }

      id = R.id.hrInfoBoxView;
      HRInfoBoxView hrInfoBoxView = (HRInfoBoxView) ViewBindings.findChildViewById(rootView, id);
      if (hrInfoBoxView == null) {
        break missingId;
      }

      return new HrChartOutdoorBinding((LinearLayout) rootView, contentLayout, hrBandsView,
          hrChartView, hrInfoBoxView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
