/*
 * Binds the leaderboard layout, exposing its loading view, list and included toolbar. The
 * one-argument inflate forwards with no parent, and the three-argument one inflates and calls
 * bind. bind resolves each id in order and wraps the toolbar in a nested ToolbarBinding before
 * building the object. A missing id ends in a NullPointerException whose message carries the id's
 * resource name.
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
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;

public final class LeaderboardBinding implements ViewBinding {
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  private LeaderboardBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull MyWellnessLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no inherited layout params and no attachment, so the caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself. Attaching by hand afterwards requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_leaderboard_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for errors: if loadingView and recyclerView are both absent, the message
      // names loadingView.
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own bind is invoked only after its view is found, so a failure there comes
      // from inside the included layout.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a SolnotorLinearLayout, or this cast throws ClassCastException.
      return new LeaderboardBinding((SolnotorLinearLayout) rootView, loadingView, recyclerView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
