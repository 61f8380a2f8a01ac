/*
 * Binds a layout whose root is a CoordinatorLayout holding a frame container and a navigation
 * view, inflating it when asked. bind looks up the two children by id, reuses the root as
 * coordinator, and throws naming the first child id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeNewBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final SolnotorFrameLayout container;

  /**
   * Same object as rootView, not a separate child.
   */
  public final CoordinatorLayout coordinator;

  public final MyWellnessNavigationView navigation;

  private HomeNewBinding(CoordinatorLayout rootView,
      SolnotorFrameLayout container, CoordinatorLayout coordinator,
      MyWellnessNavigationView navigation) {
    this.rootView = rootView;
    this.container = container;
    this.coordinator = coordinator;
    this.navigation = navigation;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static HomeNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; parent must be non-null
    // when attachToParent is true, as addView is called on it.
    View root = inflater.inflate(R.layout.activity_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeNewBinding bind(View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      SolnotorFrameLayout container = (SolnotorFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so only container and navigation can be reported
      // missing; a root of another type throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.navigation;
      MyWellnessNavigationView navigation = (MyWellnessNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      return new HomeNewBinding((CoordinatorLayout) rootView, container, coordinator, navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
