/*
 * Gives typed access to five child views of the fragment_calendar_events layout: retryButton,
 * emptyStateLayout, list, progress and swipeRefresh. inflate builds the tree from that layout and
 * passes its root to bind. bind finds every view or throws NullPointerException naming the first
 * missing id, and it requires the root itself to be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCalendarEventsBinding implements ViewBinding {
  public final RecyclerView list;

  public final RelativeLayout emptyStateLayout;

  public final MyWellnessLoadingView progress;

  public final SolnotorButton retryButton;

  /**
   * Private; exposed only through getRoot().
   */
  private final RelativeLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this, and only once all five lookups have returned non-null views.
   */
  private FragmentCalendarEventsBinding(@NonNull RelativeLayout rootView,
      @NonNull SolnotorButton retryButton, @NonNull RelativeLayout emptyStateLayout,
      @NonNull RecyclerView list, @NonNull MyWellnessLoadingView progress,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.emptyStateLayout = emptyStateLayout;
    this.list = list;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout
    // parameters without attaching; attachment is done by the explicit addView that follows, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_calendar_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarEventsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the failing view; lookups run in the
    // order retry button, empty state, list, progress, swipe refresh, and only the first missing
    // one is reported.
    missingId: {
      id = R.id.button_retry;
      SolnotorButton retryButton = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      RelativeLayout emptyStateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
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

      // The RelativeLayout cast on the root is done last, so a wrong root type surfaces as
      // ClassCastException only after every child was found.
      return new FragmentCalendarEventsBinding((RelativeLayout) rootView, retryButton,
          emptyStateLayout, list, progress, swipeRefresh);
    }
    // Converts the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
