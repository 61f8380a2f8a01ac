/*
 * View binding for the lifestyle result layout. Besides the shared result parts (app bar,
 * collapsing toolbar, scroll view, loading view, date and title texts), it carries an info section
 * and a property value with its unit. inflate creates the tree, and bind resolves thirteen child
 * views by id into final fields, so the code driving the screen writes to them directly. bind
 * stops at the first absent child in its fixed order and throws, naming that child. The root must
 * be a CoordinatorLayout and serves as both getRoot and coordinatorLayout.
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
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class ActivityLifestyleResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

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
  public final LinearLayout infoLayout;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MyWellnessTextView textTitleDescription;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyWellnessTextView propertyUnit;

  @NonNull
  public final MyWellnessTextView propertyValue;

  /**
   * Private: only bind calls it, after checking each view, so every field is non-null once built.
   */
  private ActivityLifestyleResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout containerLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MyWellnessTextView dateText, @NonNull LinearLayout physicalPropertyLayout,
      @NonNull ImageView imageView, @NonNull LinearLayout infoLayout,
      @NonNull MyWellnessLoadingView loadingView, @NonNull NestedScrollView scrollView,
      @NonNull MyWellnessTextView textTitleDescription, @NonNull Toolbar toolbar,
      @NonNull MyWellnessTextView propertyUnit, @NonNull MyWellnessTextView propertyValue) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.container = containerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dateText = dateText;
    this.physicalPropertyLayout = physicalPropertyLayout;
    this.imageClass = imageView;
    this.infoLayout = infoLayout;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.textTitleDescription = textTitleDescription;
    this.toolbar = toolbar;
    this.propertyUnit = propertyUnit;
    this.propertyValue = propertyValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifestyleResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifestyleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root by hand returns the layout root rather than the
    // parent, and bind expects the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lifestyle_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifestyleResultBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still holds the missing view's id
    // for the message below.
    int id;
    // A labelled block used as an early exit: any break skips the return and falls through to the
    // throw.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      // The root is cast rather than searched for, so a root of another type throws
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

      id = R.id.info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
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

      id = R.id.text_title_description;
      MyWellnessTextView textTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last two lookups cover the property value and unit texts; removing either from the
      // layout makes every bind of this screen throw.
      id = R.id.txtPropertyUm;
      MyWellnessTextView propertyUnit = ViewBindings.findChildViewById(rootView, id);
      if (propertyUnit == null) {
        break missingId;
      }

      id = R.id.txtPropertyValue;
      MyWellnessTextView propertyValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyValue == null) {
        break missingId;
      }

      // rootView and coordinatorLayout receive the same object.
      return new ActivityLifestyleResultBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, containerLayout, coordinatorLayout, dateText, physicalPropertyLayout,
          imageView, infoLayout, loadingView, scrollView, textTitleDescription, toolbar,
          propertyUnit, propertyValue);
    }
    // Converts the int id to its resource name. For example, an absent info view gives a message
    // naming the info entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
