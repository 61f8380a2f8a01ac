/*
 * Binds the user subscriptions layout, exposing a content container, an included empty-state
 * layout, a loading view, the list, a swipe-to-refresh container and an included toolbar. The
 * parent-less inflate forwards to the three-argument form, which inflates without attaching,
 * optionally adds the root to parent and calls bind. bind looks up six ids in order and turns the
 * two included layouts into nested bindings as it goes. It throws on the first id that has no
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;

public final class UserSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final SolnotorLinearLayout contentView;

  /**
   * The empty state comes from an included layout, so it is a nested binding whose own fields give
   * access to its children.
   */
  @NonNull
  public final PartViewUserSubscriptionListEmptyBinding emptyView;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarBinding toolbar;

  private UserSubscriptionsBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorLinearLayout contentView,
      @NonNull PartViewUserSubscriptionListEmptyBinding emptyView,
      @NonNull MyWellnessLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_user_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSubscriptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentView;
      SolnotorLinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Included layouts are looked up as plain View, since the nested binding class, not this
      // one, knows their inner types.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // This nested bind runs before loadingView is checked. An exception from inside the
      // empty-state layout therefore surfaces ahead of any later missing id here.
      PartViewUserSubscriptionListEmptyBinding binding_emptyView = PartViewUserSubscriptionListEmptyBinding.bind(emptyView);

      id = R.id.loadingView;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built last, after every plain view has been found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes a SolnotorLinearLayout root. Any other type throws ClassCastException.
      return new UserSubscriptionsBinding((SolnotorLinearLayout) rootView, contentView,
          binding_emptyView, loadingView, recyclerView, swipeRefresh, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
