/*
 * Binds the fragment_results screen: a CoordinatorLayout root with an app bar, a collapsing
 * toolbar, header, indicator and trend views, text fields, two fragment containers, a
 * swipe-refresh layout and a nested record view. inflate builds the tree and passes it to bind,
 * which looks up twenty children in a fixed order. The last of these is bound through
 * RecordViewBinding, and the root is cast and the binding built only if everything succeeds. The
 * first missing id stops the process with a NullPointerException naming it.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.results.R;
import com.solnotor.mywellness.results.features.widget.ResultsHeaderIndicatorsView;
import com.solnotor.mywellness.results.features.widget.ResultsHeaderView;
import com.solnotor.mywellness.results.features.widget.TrendChartView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final TrendChartView chartTrend;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final LinearLayout layoutContainer;

  public final LinearLayout layoutHeader;

  public final RelativeLayout layoutTrend;

  public final SwipeRefreshLayout loadingView;

  public final FragmentContainerView sectionHistoryFragment;

  public final FragmentContainerView sectionMeasuresFragment;

  public final SectionHeaderView sectionRecord;

  public final SectionHeaderView sectionTrend;

  public final MyWellnessTextView textLifestyle;

  public final MyWellnessTextView textMovergyInfo;

  public final MyWellnessTextView textMovergyValue;

  public final MyWellnessTextView textMovesInfo;

  public final Toolbar toolbar;

  public final MyWellnessTextView toolbarTitle;

  public final ResultsHeaderView viewHeader;

  public final ResultsHeaderIndicatorsView viewIndicators;

  /**
   * Holds a nested binding rather than a view. Its getRoot() gives the RelativeLayout found under
   * view_record_id, and its own fields reach the record's image and texts.
   */
  public final RecordViewBinding viewRecordId;

  /**
   * Private, so instances come only from bind, which passes every argument non-null after its
   * checks.
   */
  private ResultsBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      TrendChartView chartTrend, CollapsingToolbarLayout collapsingToolbar,
      LinearLayout layoutContainer, LinearLayout layoutHeader,
      RelativeLayout layoutTrend, SwipeRefreshLayout loadingView,
      FragmentContainerView sectionHistoryFragment,
      FragmentContainerView sectionMeasuresFragment,
      SectionHeaderView sectionRecord, SectionHeaderView sectionTrend,
      MyWellnessTextView textLifestyle, MyWellnessTextView textMovergyInfo,
      MyWellnessTextView textMovergyValue, MyWellnessTextView textMovesInfo,
      Toolbar toolbar, MyWellnessTextView toolbarTitle,
      ResultsHeaderView viewHeader, ResultsHeaderIndicatorsView viewIndicators,
      RecordViewBinding viewRecordId) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chartTrend = chartTrend;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutContainer = layoutContainer;
    this.layoutHeader = layoutHeader;
    this.layoutTrend = layoutTrend;
    this.loadingView = loadingView;
    this.sectionHistoryFragment = sectionHistoryFragment;
    this.sectionMeasuresFragment = sectionMeasuresFragment;
    this.sectionRecord = sectionRecord;
    this.sectionTrend = sectionTrend;
    this.textLifestyle = textLifestyle;
    this.textMovergyInfo = textMovergyInfo;
    this.textMovergyValue = textMovergyValue;
    this.textMovesInfo = textMovesInfo;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewHeader = viewHeader;
    this.viewIndicators = viewIndicators;
    this.viewRecordId = viewRecordId;
  }

  /**
   * Returns the root cast in bind, typed as CoordinatorLayout so callers need no cast of their
   * own.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ResultsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself when asked. Passing true with a
    // null parent therefore throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResultsBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // The lookup order matches the constructor order, and id is reassigned before each search.
      // The exception thus names the first missing child in this order: if both toolbar and
      // viewHeader are absent, the message names toolbar.
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chartTrend;
      TrendChartView chartTrend = (TrendChartView) ViewBindings.findChildViewById(rootView, id);
      if (chartTrend == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutTrend;
      RelativeLayout layoutTrend = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTrend == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // A view under loadingView that is not a SwipeRefreshLayout fails on this cast with a
      // ClassCastException instead of the missing-view error. Each cast in this block behaves the
      // same way.
      SwipeRefreshLayout loadingView = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sectionHistoryFragment;
      // Both fragment containers are required, so a layout without them cannot be bound by this
      // class.
      FragmentContainerView sectionHistoryFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (sectionHistoryFragment == null) {
        break missingId;
      }

      id = R.id.sectionMeasuresFragment;
      FragmentContainerView sectionMeasuresFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (sectionMeasuresFragment == null) {
        break missingId;
      }

      id = R.id.sectionRecord;
      SectionHeaderView sectionRecord = (SectionHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (sectionRecord == null) {
        break missingId;
      }

      id = R.id.sectionTrend;
      SectionHeaderView sectionTrend = (SectionHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTrend == null) {
        break missingId;
      }

      id = R.id.textLifestyle;
      MyWellnessTextView textLifestyle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textLifestyle == null) {
        break missingId;
      }

      id = R.id.textMovergyInfo;
      MyWellnessTextView textMovergyInfo = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textMovergyInfo == null) {
        break missingId;
      }

      id = R.id.textMovergyValue;
      MyWellnessTextView textMovergyValue = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textMovergyValue == null) {
        break missingId;
      }

      id = R.id.textMovesInfo;
      MyWellnessTextView textMovesInfo = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textMovesInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      MyWellnessTextView toolbarTitle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ResultsHeaderView viewHeader = (ResultsHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewIndicators;
      ResultsHeaderIndicatorsView viewIndicators = (ResultsHeaderIndicatorsView) ViewBindings.findChildViewById(rootView, id);
      if (viewIndicators == null) {
        break missingId;
      }

      id = R.id.view_record_id;
      // Fetched as a plain View because here it only has to exist; its own children are checked by
      // the nested bind below.
      View viewRecordId = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordId == null) {
        break missingId;
      }
      // The nested bind casts the found view to RelativeLayout and checks four children. If one is
      // missing, it throws from RecordViewBinding with that child's id, and nothing here catches
      // it, so the exception leaves this method unchanged.
      RecordViewBinding binding_viewRecordId = RecordViewBinding.bind(viewRecordId);

      // Reached only after all twenty lookups and the nested bind succeed. The CoordinatorLayout
      // cast happens here, so a root of another type passes the lookups and then fails with a
      // ClassCastException.
      return new ResultsBinding((CoordinatorLayout) rootView, appBar, chartTrend, collapsingToolbar,
          layoutContainer, layoutHeader, layoutTrend, loadingView, sectionHistoryFragment,
          sectionMeasuresFragment, sectionRecord, sectionTrend, textLifestyle, textMovergyInfo,
          textMovergyValue, textMovesInfo, toolbar, toolbarTitle, viewHeader, viewIndicators,
          binding_viewRecordId);
    }
    // The name comes from the view's own resources, so the message shows the readable id name
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
