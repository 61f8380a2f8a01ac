/*
 * Wraps the view tree of the credit-used class list screen. inflate builds the layout, and bind
 * looks up the loading view, recycler view, swipe-refresh layout and toolbar by id, wrapping the
 * toolbar view in its own ToolbarBinding. The resulting object holds those views as final fields,
 * with a SolnotorLinearLayout as the root.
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

public final class CreditUsedClassListBinding implements ViewBinding {
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarBinding toolbar;

  private CreditUsedClassListBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull MyWellnessLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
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
  public static CreditUsedClassListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditUsedClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_credit_used_class_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditUsedClassListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, so the
    // code after the block can name it.
    missingId: {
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
      // The toolbar is kept as a nested ToolbarBinding built from the found view, not as a raw
      // View.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The root must be a SolnotorLinearLayout, or the cast throws ClassCastException.
      return new CreditUsedClassListBinding((SolnotorLinearLayout) rootView, loadingView,
          recyclerView, swipeRefresh, toolbarBinding);
    }
    // getResourceName returns the full package:type/entry name, so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
