/*
 * Binds a filter panel layout made of a divider, two image views, a loading view and a
 * RecyclerView under a custom relative-layout root. inflate builds the tree from
 * R.layout.fragment_calendar_events_filter and passes the root to bind. bind looks up the five
 * required descendants in order and throws a NullPointerException naming the first one absent. The
 * resulting object only holds the found references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;

/**
 * All references are final, so adapter setup and click handling happen in the callers through
 * these fields.
 */
public final class FragmentCalendarEventsFilterBinding implements ViewBinding {
  @NonNull
  private final SolnotorRelativeLayout rootView;

  /**
   * Plain View, because bind needs only the ID and no specific type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SolnotorImageView filterAdd;

  @NonNull
  public final SolnotorImageView filterClose;

  @NonNull
  public final MyWellnessLoadingView pageLoading;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCalendarEventsFilterBinding(@NonNull SolnotorRelativeLayout rootView,
      @NonNull View divider, @NonNull SolnotorImageView filterAdd,
      @NonNull SolnotorImageView filterClose, @NonNull MyWellnessLoadingView pageLoading,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.filterAdd = filterAdd;
    this.filterClose = filterClose;
    this.pageLoading = pageLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SolnotorRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument overload exists, so callers always state the parent, which may be
   * null, and whether to attach.
   */
  @NonNull
  public static FragmentCalendarEventsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false and attaching is done below, so bind always receives the
    // inflated root. When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_calendar_events_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarEventsFilterBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding its ID; for example, if filter_add is absent,
    // the message names filter_add, and filter_close is never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_add;
      SolnotorImageView filterAdd = ViewBindings.findChildViewById(rootView, id);
      if (filterAdd == null) {
        break missingId;
      }

      id = R.id.filter_close;
      SolnotorImageView filterClose = ViewBindings.findChildViewById(rootView, id);
      if (filterClose == null) {
        break missingId;
      }

      // This ID is camel case while the others use underscores; the lookup uses it exactly as
      // declared.
      id = R.id.pageLoading;
      MyWellnessLoadingView pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a SolnotorRelativeLayout. Any other root throws
      // ClassCastException after the lookups pass.
      return new FragmentCalendarEventsFilterBinding((SolnotorRelativeLayout) rootView, divider,
          filterAdd, filterClose, pageLoading, recyclerView);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
