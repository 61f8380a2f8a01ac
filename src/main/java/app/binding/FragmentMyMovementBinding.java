/*
 * Binds the movement fragment's views under a LinearLayout root: a container, a swipe-to-refresh
 * layout, a scroll view, a toolbar and an included loading layout. bind checks each id in order.
 * For the loading layout it binds that view's subtree again through PageLoadingBinding, so callers
 * get a nested binding instead of a plain view. Only the three-argument inflate exists, so callers
 * always state a parent, possibly null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorToolbar;

public final class FragmentMyMovementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding, not a view; its root is the view found under the pageLoading id.
   */
  @NonNull
  public final PageLoadingBinding loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SolnotorToolbar toolbar;

  private FragmentMyMovementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull PageLoadingBinding loadingView, @NonNull NestedScrollView scrollView,
      @NonNull SolnotorToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.swipeRefresh = swipeRefresh;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only resolves layout parameters here; the explicit addView attaches, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_movement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMovementBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.mymovement_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The swipe-refresh field is found under the id mymovement_content, so the field name and
      // the id differ.
      id = R.id.mymovement_content;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      // Looked up as a plain View, since only PageLoadingBinding needs its concrete type.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Any exception from PageLoadingBinding.bind propagates from here, before scroll_view and
      // toolbar are checked.
      PageLoadingBinding binding_loadingView = PageLoadingBinding.bind(loadingView);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SolnotorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMyMovementBinding((LinearLayout) rootView, container, swipeRefresh,
          binding_loadingView, scrollView, toolbar);
    }
    // Only the first missing id is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
