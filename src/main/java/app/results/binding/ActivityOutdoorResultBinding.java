/*
 * View binding for the outdoor result layout. Alongside the usual result parts, it holds a map
 * wrapper view, a separate frame container, a chart area with its own container, and a spinner in
 * its own frame. inflate builds the tree, and bind looks up fifteen children by id, in a fixed
 * order, into final fields; the first one that is absent aborts bind with an exception naming it.
 * The root must be a CoordinatorLayout and is exposed through both getRoot and coordinatorLayout.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.results.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.support.maps.view.MapWrapperView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class ActivityOutdoorResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final LinearLayout chartLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Unlike the document's other result bindings, this binding exposes the container view as
   * containerLayout rather than container.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MyWellnessTextView dateText;

  @NonNull
  public final MyWellnessTextView deleteText;

  @NonNull
  public final LinearLayout physicalPropertyLayout;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final MapWrapperView mapView;

  @NonNull
  public final FrameLayout mapOsmContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout spinnerChartContainer;

  @NonNull
  public final Spinner spinnerChartSelection;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ActivityOutdoorResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout chartContainer,
      @NonNull LinearLayout chartLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout containerLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MyWellnessTextView dateText, @NonNull MyWellnessTextView deleteText,
      @NonNull LinearLayout physicalPropertyLayout, @NonNull MyWellnessLoadingView loadingView,
      @NonNull MapWrapperView mapView, @NonNull FrameLayout mapOsmContainer,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout spinnerChartContainer,
      @NonNull Spinner spinnerChartSelection, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chartContainer = chartContainer;
    this.chartLayout = chartLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.containerLayout = containerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dateText = dateText;
    this.deleteText = deleteText;
    this.physicalPropertyLayout = physicalPropertyLayout;
    this.loadingView = loadingView;
    this.mapView = mapView;
    this.mapOsmContainer = mapOsmContainer;
    this.scrollView = scrollView;
    this.spinnerChartContainer = spinnerChartContainer;
    this.spinnerChartSelection = spinnerChartSelection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutdoorResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutdoorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater supply layout params while returning the
    // layout root, which bind needs. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_outdoor_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutdoorResultBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the missing view's id.
    int id;
    // Every break leaves this block for the throw below; the return is reached only when all
    // fifteen lookups succeed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chart_container;
      FrameLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.chart_layout;
      LinearLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by a lookup; a root that is not a CoordinatorLayout
      // fails here with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.date;
      MyWellnessTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.delete;
      MyWellnessTextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.display_physical_property;
      LinearLayout physicalPropertyLayout = ViewBindings.findChildViewById(rootView, id);
      if (physicalPropertyLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Both map views are required, so a layout lacking either id fails bind.
      id = R.id.mapFrameworkView;
      MapWrapperView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mapOsmContainerView;
      FrameLayout mapOsmContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapOsmContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The spinner and its frame are checked separately, and whichever is missing reports its own
      // id.
      id = R.id.spinner_chart_container;
      FrameLayout spinnerChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChartContainer == null) {
        break missingId;
      }

      id = R.id.spinner_chart_selection;
      Spinner spinnerChartSelection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChartSelection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object fills both rootView and coordinatorLayout.
      return new ActivityOutdoorResultBinding((CoordinatorLayout) rootView, appBar, chartContainer,
          chartLayout, collapsingToolbar, containerLayout, coordinatorLayout, dateText, deleteText,
          physicalPropertyLayout, loadingView, mapView, mapOsmContainer, scrollView,
          spinnerChartContainer, spinnerChartSelection, toolbar);
    }
    // Turns the int id into its resource entry name. For example, a missing delete text gives a
    // message naming the delete entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
