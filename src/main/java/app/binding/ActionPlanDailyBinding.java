/*
 * Gives typed access to the views of the fragment_action_plan_daily layout. inflate builds the
 * view tree without attaching it, can then add it to the parent, and passes it to bind. bind looks
 * up each required child by ID and throws as soon as one is missing, so a binding object exists
 * only when every view is there. The layout's top-level view must be a RelativeLayout, because
 * bind casts it to one.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class ActionPlanDailyBinding implements ViewBinding {
  private final RelativeLayout root;

  public final LinearLayout layoutEmptyState;

  public final RecyclerView list;

  public final MyWellnessLoadingView progress;

  public final SwipeRefreshLayout swipeRefresh;

  private ActionPlanDailyBinding(RelativeLayout root, LinearLayout layoutEmptyState,
      RecyclerView list, MyWellnessLoadingView progress, SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.layoutEmptyState = layoutEmptyState;
    this.list = list;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ActionPlanDailyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand. That way `root` is always
    // the layout's own top view; LayoutInflater would return the parent instead if it attached the
    // view itself.
    View root = inflater.inflate(R.layout.fragment_action_plan_daily, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionPlanDailyBinding bind(View rootView) {
    int id;
    // Every lookup failure breaks out of this labeled block into one shared error path, and `id`
    // still holds the ID that was not found.
    missingId: {
      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      MyWellnessLoadingView progress = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ActionPlanDailyBinding((RelativeLayout) rootView, layoutEmptyState, list, progress,
          swipeRefresh);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message; a
    // missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
