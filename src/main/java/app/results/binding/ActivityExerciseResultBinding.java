/*
 * View binding for the exercise result layout. inflate builds the view tree, and bind resolves
 * each required child by id into a final field, so callers reach the views without lookups. bind
 * checks the children in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name. The root must be a CoordinatorLayout and is exposed both through
 * getRoot and as coordinatorLayout.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class ActivityExerciseResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundButton buttonRate;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MyWellnessTextView dateText;

  @NonNull
  public final LinearLayout physicalPropertyLayout;

  @NonNull
  public final ImageView imageClass;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityExerciseResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RoundButton buttonRate,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout containerLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MyWellnessTextView dateText,
      @NonNull LinearLayout physicalPropertyLayout, @NonNull ImageView imageView,
      @NonNull MyWellnessLoadingView loadingView, @NonNull NestedScrollView scrollView,
      @NonNull MyWellnessTextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonRate = buttonRate;
    this.collapsingToolbar = collapsingToolbar;
    this.container = containerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dateText = dateText;
    this.physicalPropertyLayout = physicalPropertyLayout;
    this.imageClass = imageView;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from it while still
    // returning the layout's own root, which is the view bind needs; with true it would return the
    // parent instead. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exercise_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseResultBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so after a break it names the one that
    // was missing.
    int id;
    // Each break jumps past the return to the throw below; reaching the return means every
    // required child was found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonRate;
      RoundButton buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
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

      // The root is cast rather than searched for; a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.date;
      MyWellnessTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.display_physical_property;
      LinearLayout physicalPropertyLayout = ViewBindings.findChildViewById(rootView, id);
      if (physicalPropertyLayout == null) {
        break missingId;
      }

      id = R.id.imageClass;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MyWellnessTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object fills both rootView and coordinatorLayout.
      return new ActivityExerciseResultBinding((CoordinatorLayout) rootView, appBar, buttonRate,
          collapsingToolbar, containerLayout, coordinatorLayout, dateText, physicalPropertyLayout,
          imageView, loadingView, scrollView, titleText, toolbar);
    }
    // Converts the numeric id into its resource name, so the message names the layout entry rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
