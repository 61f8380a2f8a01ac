/*
 * Binds a dialog layout with a FrameLayout root holding another FrameLayout, a line chart view and
 * a current-value view. inflate builds the tree from R.layout.hr_workout_dialog_2 and passes it to
 * bind. bind finds the three required descendants in order, and the first absent one ends binding
 * with a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.ui.CurrentHRView;
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView;

public final class HrWorkoutDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name differs from its ID: bind fills it from R.id.hr_dialog_bg, so searching layout
   * XML for the field name will not find it.
   */
  @NonNull
  public final FrameLayout pelroVioBg;

  @NonNull
  public final HRLineChartView hrWorkoutChartView;

  @NonNull
  public final CurrentHRView hrWorkoutZoneBandsView;

  private HrWorkoutDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout pelroVioBg,
      @NonNull HRLineChartView hrWorkoutChartView,
      @NonNull CurrentHRView hrWorkoutZoneBandsView) {
    this.rootView = rootView;
    this.pelroVioBg = pelroVioBg;
    this.hrWorkoutChartView = hrWorkoutChartView;
    this.hrWorkoutZoneBandsView = hrWorkoutZoneBandsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument overload exists, so callers always supply the parent, or null, and the
   * attach choice.
   */
  @NonNull
  public static HrWorkoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout file carries a _2 suffix that the class name lacks. attachToRoot is forced false,
    // and with attachToParent true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.hr_workout_dialog_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrWorkoutDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if it and the chart view are both missing, only hr_dialog_bg is
      // reported.
      id = R.id.hr_dialog_bg;
      FrameLayout pelroVioBg = ViewBindings.findChildViewById(rootView, id);
      if (pelroVioBg == null) {
        break missingId;
      }

      id = R.id.hrWorkoutChartView;
      HRLineChartView hrWorkoutChartView = ViewBindings.findChildViewById(rootView, id);
      if (hrWorkoutChartView == null) {
        break missingId;
      }

      id = R.id.hrWorkoutZoneBandsView;
      CurrentHRView hrWorkoutZoneBandsView = ViewBindings.findChildViewById(rootView, id);
      if (hrWorkoutZoneBandsView == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; another root type throws ClassCastException
      // after all three lookups pass.
      return new HrWorkoutDialogBinding((FrameLayout) rootView, pelroVioBg, hrWorkoutChartView,
          hrWorkoutZoneBandsView);
    }
    // For example, a missing chart view yields a message ending in id/hrWorkoutChartView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
