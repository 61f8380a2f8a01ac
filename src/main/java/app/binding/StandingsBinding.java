/*
 * View binding for a challenge standings section: a teams title, a recycler of teams, and two
 * floating buttons for the leaderboard and for showing all teams. The one-argument inflate passes
 * a null parent and no attachment, so the caller must add the result to a hierarchy. The
 * three-argument form can attach it itself. Both end in bind, which checks the four children in
 * order and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StandingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FloatingAppButton leaderboardButton;

  public final RecyclerView teamsRecycler;

  public final FloatingAppButton showAllButton;

  public final SolnotorTextView teamsTitle;

  private StandingsBinding(LinearLayout rootView, FloatingAppButton leaderboardButton,
      RecyclerView teamsRecycler, FloatingAppButton showAllButton, SolnotorTextView teamsTitle) {
    this.rootView = rootView;
    this.leaderboardButton = leaderboardButton;
    this.teamsRecycler = teamsRecycler;
    this.showAllButton = showAllButton;
    this.teamsTitle = teamsTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StandingsBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent layout params to apply to the root. addView is
    // never reached because the flag is false.
    return inflate(inflater, null, false);
  }

  public static StandingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_challenge_home_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StandingsBinding bind(View rootView) {
    int id;
    // After a break, id holds the first failed lookup. With btn_leaderboard and recyclerTeams
    // found but show_all_teams missing, the message names show_all_teams and teams_title is never
    // checked.
    missingId: {
      id = R.id.btn_leaderboard;
      FloatingAppButton leaderboardButton = ViewBindings.findChildViewById(rootView, R.id.btn_leaderboard);
      if (leaderboardButton == null) {
        break missingId;
      }

      id = R.id.recyclerTeams;
      RecyclerView teamsRecycler = ViewBindings.findChildViewById(rootView, R.id.recyclerTeams);
      if (teamsRecycler == null) {
        break missingId;
      }

      id = R.id.show_all_teams;
      FloatingAppButton showAllButton = ViewBindings.findChildViewById(rootView, R.id.show_all_teams);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.teams_title;
      SolnotorTextView teamsTitle = ViewBindings.findChildViewById(rootView, R.id.teams_title);
      if (teamsTitle == null) {
        break missingId;
      }

      return new StandingsBinding((LinearLayout) rootView, leaderboardButton, teamsRecycler,
          showAllButton, teamsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
