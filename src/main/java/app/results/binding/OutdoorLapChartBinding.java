/*
 * Binds the fragment_outdoor_lap_chart layout under a RelativeLayout root: a header row, a
 * recycler and two unit text views, one marked American and one metric. bind looks up the four
 * children in order and throws naming the first missing id; inflate builds the tree, optionally
 * attaches it, then binds.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.results.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OutdoorLapChartBinding implements ViewBinding {
  /**
   * bind casts the passed root to RelativeLayout, so this binding only fits a tree whose root has
   * that type.
   */
  private final RelativeLayout rootView;

  public final LinearLayout lapsHeader;

  public final RecyclerView lapsRecycler;

  public final MyWellnessTextView unitMeasureAmerican;

  public final MyWellnessTextView unitMeasureMetric;

  private OutdoorLapChartBinding(RelativeLayout rootView,
      LinearLayout lapsHeader, RecyclerView lapsRecycler,
      MyWellnessTextView unitMeasureAmerican,
      MyWellnessTextView unitMeasureMetric) {
    this.rootView = rootView;
    this.lapsHeader = lapsHeader;
    this.lapsRecycler = lapsRecycler;
    this.unitMeasureAmerican = unitMeasureAmerican;
    this.unitMeasureMetric = unitMeasureMetric;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OutdoorLapChartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_outdoor_lap_chart, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutdoorLapChartBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.laps_header;
      LinearLayout lapsHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lapsHeader == null) {
        break missingId;
      }

      // The generic recycler_view id fills the lapsRecycler field, and the txtUnitMeasure ids drop
      // their prefix in the field names, so searching by field name will not find the layout ids.
      id = R.id.recycler_view;
      RecyclerView lapsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lapsRecycler == null) {
        break missingId;
      }

      id = R.id.txtUnitMeasureAmerican;
      MyWellnessTextView unitMeasureAmerican = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (unitMeasureAmerican == null) {
        break missingId;
      }

      id = R.id.txtUnitMeasureMetric;
      MyWellnessTextView unitMeasureMetric = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (unitMeasureMetric == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all four lookups succeed. For a root of another
      // type, the lookups still run and a ClassCastException is thrown here.
      return new OutdoorLapChartBinding((RelativeLayout) rootView, lapsHeader, lapsRecycler,
          unitMeasureAmerican, unitMeasureMetric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
