/*
 * Binds the total results screen, a ScrollView root holding four result tiles, a content layout, a
 * loading view and a toolbar. inflate builds the tree from the layout and hands the root to bind.
 * bind resolves each child by id in a fixed order, then either builds the binding or throws naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.results.widget.TotalResultsTile;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;

/**
 * Every view reference is final and set once by the constructor; the root is typed as ScrollView
 * because bind casts it to that class.
 */
public final class ActivityTotalResultsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The four TotalResultsTile fields share one type, so the compiler cannot tell them apart; which
   * figure a tile shows depends only on the id bind used for it.
   */
  @NonNull
  public final TotalResultsTile calories;

  @NonNull
  public final SolnotorLinearLayout content;

  @NonNull
  public final TotalResultsTile cyclingDistance;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final TotalResultsTile moves;

  @NonNull
  public final TotalResultsTile runningDistance;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTotalResultsBinding(@NonNull ScrollView rootView, @NonNull TotalResultsTile calories,
      @NonNull SolnotorLinearLayout content, @NonNull TotalResultsTile cyclingDistance,
      @NonNull MyWellnessLoadingView loadingView, @NonNull TotalResultsTile moves,
      @NonNull TotalResultsTile runningDistance, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calories = calories;
    this.content = content;
    this.cyclingDistance = cyclingDistance;
    this.loadingView = loadingView;
    this.moves = moves;
    this.runningDistance = runningDistance;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTotalResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTotalResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater never attaches on its own; attaching happens only in
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_total_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTotalResultsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups run in the listed order, so if both calories and moves are missing, only calories is
    // reported, because the first break exits the block.
    missingId: {
      id = R.id.calories;
      TotalResultsTile calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.content;
      SolnotorLinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cyclingDistance;
      TotalResultsTile cyclingDistance = ViewBindings.findChildViewById(rootView, id);
      if (cyclingDistance == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.moves;
      TotalResultsTile moves = ViewBindings.findChildViewById(rootView, id);
      if (moves == null) {
        break missingId;
      }

      id = R.id.runningDistance;
      TotalResultsTile runningDistance = ViewBindings.findChildViewById(rootView, id);
      if (runningDistance == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If the root is some other view class, the cast throws ClassCastException, not the
      // missing-view NullPointerException.
      return new ActivityTotalResultsBinding((ScrollView) rootView, calories, content,
          cyclingDistance, loadingView, moves, runningDistance, toolbar);
    }
    // id still holds the value set just before the failed lookup, since the return is the only
    // other way out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
