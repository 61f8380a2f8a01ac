/*
 * Wraps a CoordinatorLayout screen holding a recycler list of sports and a toolbar. The inflate
 * overloads create the layout and delegate to bind. bind finds both children by id and throws with
 * the missing view's resource name if either lookup fails, so a returned binding always has both
 * fields set.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;

public final class SpecificSportBinding implements ViewBinding {
  private final CoordinatorLayout mRootView;

  public final RecyclerView recyclerSports;

  public final Toolbar toolbar;

  private SpecificSportBinding(CoordinatorLayout rootView,
      RecyclerView recyclerSports, Toolbar toolbar) {
    this.mRootView = rootView;
    this.recyclerSports = recyclerSports;
    this.toolbar = toolbar;
  }

  @Override

  public CoordinatorLayout getRoot() {
    return mRootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  public static SpecificSportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpecificSportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the CoordinatorLayout root itself, which bind
    // then casts.
    View root = inflater.inflate(R.layout.activity_specific_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpecificSportBinding bind(View rootView) {
    // Set before each lookup, so after a failed search it holds the id reported in the exception.
    int id;
    missingId: {
      id = R.id.recyclerSports;
      RecyclerView recyclerSports = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSports == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SpecificSportBinding((CoordinatorLayout) rootView, recyclerSports, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
