/*
 * Wraps an already inflated participant ranking view and exposes its ten child views through final
 * fields. There is no inflate method, so callers inflate the layout themselves and pass the root
 * to bind. bind finds each child by id in a fixed order and either returns the binding or throws
 * NullPointerException naming the first missing id. The root must be a RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ParticipantRankingBinding implements ViewBinding {
  public final ImageView currentPositionImage;

  public final LinearLayout layoutData;

  public final LinearLayout layoutEnding;

  public final LinearLayout layoutRanking;

  public final SolnotorTextView participantPosition;

  public final SolnotorTextView participantScore;

  /**
   * A RelativeLayout of its own, separate from the root that getRoot() returns.
   */
  public final RelativeLayout rankingContainer;

  /**
   * Private and reached only through getRoot().
   */
  private final RelativeLayout rootView;

  public final SolnotorTextView scoreType;

  public final SolnotorTextView subtitleTimeLeft;

  public final SolnotorTextView timeLeft;

  /**
   * Private, so the only way in is bind, which calls it after all ten lookups have returned
   * non-null views; arguments are matched to fields by name, not by position.
   */
  private ParticipantRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView currentPositionImage, @NonNull LinearLayout layoutData,
      @NonNull LinearLayout layoutEnding, @NonNull LinearLayout layoutRanking,
      @NonNull RelativeLayout rankingContainer, @NonNull SolnotorTextView participantPosition,
      @NonNull SolnotorTextView participantScore, @NonNull SolnotorTextView scoreType,
      @NonNull SolnotorTextView subtitleTimeLeft, @NonNull SolnotorTextView timeLeft) {
    this.rootView = rootView;
    this.currentPositionImage = currentPositionImage;
    this.layoutData = layoutData;
    this.layoutEnding = layoutEnding;
    this.layoutRanking = layoutRanking;
    this.rankingContainer = rankingContainer;
    this.participantPosition = participantPosition;
    this.participantScore = participantScore;
    this.scoreType = scoreType;
    this.subtitleTimeLeft = subtitleTimeLeft;
    this.timeLeft = timeLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the other view bindings here, this one has no inflate, so rootView must already contain
   * every listed id.
   */
  @NonNull
  public static ParticipantRankingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it survives a break and still names the failing
    // lookup.
    int id;
    missingId: {
      id = R.id.img_current_position;
      // The cast throws ClassCastException if a view with this id exists but is not an ImageView;
      // only a null result leads to the missing-id exception.
      ImageView currentPositionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentPositionImage == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_ending;
      LinearLayout layoutEnding = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEnding == null) {
        break missingId;
      }

      id = R.id.layout_ranking;
      LinearLayout layoutRanking = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRanking == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the children of rootView, so this lookup
      // cannot resolve to the root itself even though both are RelativeLayouts.
      id = R.id.layout_ranking_container;
      RelativeLayout rankingContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankingContainer == null) {
        break missingId;
      }

      id = R.id.participant_ranking_position;
      SolnotorTextView participantPosition = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (participantPosition == null) {
        break missingId;
      }

      id = R.id.participant_score;
      SolnotorTextView participantScore = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (participantScore == null) {
        break missingId;
      }

      id = R.id.score_type;
      SolnotorTextView scoreType = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreType == null) {
        break missingId;
      }

      id = R.id.sub_title_time_left;
      SolnotorTextView subtitleTimeLeft = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTimeLeft == null) {
        break missingId;
      }

      id = R.id.time_left;
      SolnotorTextView timeLeft = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after every child was found.
      return new ParticipantRankingBinding((RelativeLayout) rootView, currentPositionImage,
          layoutData, layoutEnding, layoutRanking, rankingContainer, participantPosition,
          participantScore, scoreType, subtitleTimeLeft, timeLeft);
    }
    // Example: if layout_ending is absent, id holds R.id.layout_ending here, the message names it,
    // and the seven later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
