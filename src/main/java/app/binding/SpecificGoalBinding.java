/*
 * Binds a screen layout whose CoordinatorLayout root holds a RecyclerView and a Toolbar, both
 * found by id in bind. Two inflate overloads feed bind, and the one-argument form inflates with no
 * parent and does not attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;

public final class SpecificGoalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up by R.id.recyclerGoals, so the missing-view message names recyclerGoals, not
   * goalsList.
   */
  @NonNull
  public final RecyclerView goalsList;

  @NonNull
  public final Toolbar toolbar;

  private SpecificGoalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView goalsList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.goalsList = goalsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecificGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout parameters for the root from the XML, and
    // there is nothing to attach to, so the flag must be false here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecificGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_specific_goal, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecificGoalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so the block exits with the id that failed.
    missingId: {
      id = R.id.recyclerGoals;
      RecyclerView goalsList = ViewBindings.findChildViewById(rootView, id);
      if (goalsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new SpecificGoalBinding((CoordinatorLayout) rootView, goalsList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
