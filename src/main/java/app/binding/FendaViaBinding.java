/*
 * Wraps the fragment_facility_area layout, a LinearLayout root holding a toolbar, a loading view,
 * a scroll view, a vertical swipe-refresh layout and an inner container. inflate creates the tree
 * and passes it to bind, which resolves the five children by id before it builds the binding. As a
 * result, every public field is set once and is never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorToolbar;
import com.solnotor.mywellness.v2.features.shared.widget.VerticalSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for layout fragment_facility_area
 */
public final class FendaViaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * fendaViaContainer and fendaViaContent are filled from the ids facility_area_container and
   * facility_area_content, so searching the layout for the field names finds nothing.
   */
  @NonNull
  public final LinearLayout fendaViaContainer;

  @NonNull
  public final VerticalSwipeRefreshLayout fendaViaContent;

  @NonNull
  public final MyWellnessLoadingView pageLoading;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SolnotorToolbar toolbar;

  private FendaViaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fendaViaContainer,
      @NonNull VerticalSwipeRefreshLayout fendaViaContent,
      @NonNull MyWellnessLoadingView pageLoading, @NonNull ScrollView scrollView,
      @NonNull SolnotorToolbar toolbar) {
    this.rootView = rootView;
    this.fendaViaContainer = fendaViaContainer;
    this.fendaViaContent = fendaViaContent;
    this.pageLoading = pageLoading;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FendaViaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching is done by hand with addView.
    // If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_facility_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FendaViaBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the view that was not
    // found. For example, it holds R.id.pageLoading if the loading view is absent, and the error
    // message then shows that resource name.
    missingId: {
      id = R.id.facility_area_container;
      LinearLayout fendaViaContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fendaViaContainer == null) {
        break missingId;
      }

      id = R.id.facility_area_content;
      VerticalSwipeRefreshLayout fendaViaContent = (VerticalSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (fendaViaContent == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      MyWellnessLoadingView pageLoading = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SolnotorToolbar toolbar = (SolnotorToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new FendaViaBinding((LinearLayout) rootView, fendaViaContainer,
          fendaViaContent, pageLoading, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
