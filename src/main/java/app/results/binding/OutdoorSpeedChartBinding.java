/*
 * Binds the fragment_outdoor_speed_chart layout: a result chart plus an average and a maximum
 * group, each with an icon, a value text and a unit text, split by a divider. bind fetches the
 * eight children in a fixed order and stops at the first missing one. Only then does it cast the
 * root to LinearLayout and build the binding; inflate creates the tree and defers to bind.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnotor.mywellness.fijisportclub.results.R;
import com.solnotor.mywellness.results.features.activity.shared.widget.ResultChartView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OutdoorSpeedChartBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView avgIcon;

  public final MyWellnessTextView avgUom;

  public final MyWellnessTextView avgValue;

  public final ResultChartView chart;

  /**
   * Kept as a plain View, so any widget type carrying the divider id is accepted without a cast.
   */
  public final View divider;

  public final ImageView maxIcon;

  public final MyWellnessTextView maxUom;

  public final MyWellnessTextView maxValue;

  private OutdoorSpeedChartBinding(LinearLayout rootView, ImageView avgIcon,
      MyWellnessTextView avgUom, MyWellnessTextView avgValue,
      ResultChartView chart, View divider, ImageView maxIcon,
      MyWellnessTextView maxUom, MyWellnessTextView maxValue) {
    this.rootView = rootView;
    this.avgIcon = avgIcon;
    this.avgUom = avgUom;
    this.avgValue = avgValue;
    this.chart = chart;
    this.divider = divider;
    this.maxIcon = maxIcon;
    this.maxUom = maxUom;
    this.maxValue = maxValue;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static OutdoorSpeedChartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_outdoor_speed_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutdoorSpeedChartBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Each step overwrites id before its lookup, so at a break id still holds the id that failed.
    // For example, if avg_value and chart are both absent, the search stops at avg_value and the
    // message names that id.
    missingId: {
      id = R.id.avg_icon;
      ImageView avgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avgIcon == null) {
        break missingId;
      }

      id = R.id.avg_uom;
      MyWellnessTextView avgUom = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (avgUom == null) {
        break missingId;
      }

      id = R.id.avg_value;
      MyWellnessTextView avgValue = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (avgValue == null) {
        break missingId;
      }

      id = R.id.chart;
      // A child with this id whose class is not ResultChartView fails here with a
      // ClassCastException, not with the missing-view error.
      ResultChartView chart = (ResultChartView) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.max_icon;
      ImageView maxIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (maxIcon == null) {
        break missingId;
      }

      id = R.id.max_uom;
      MyWellnessTextView maxUom = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (maxUom == null) {
        break missingId;
      }

      id = R.id.max_value;
      MyWellnessTextView maxValue = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      return new OutdoorSpeedChartBinding((LinearLayout) rootView, avgIcon, avgUom, avgValue, chart,
          divider, maxIcon, maxUom, maxValue);
    }
    // The readable name in package:type/entry form is appended after the fixed prefix, so the
    // message identifies the layout id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
