/*
 * Inflates a sticky participant row and looks up its child views. It then hands the container to a
 * StickyScrollHelper whose callback lets every item be dismissed. On dismissal, the root row drops
 * its touch listener and collapses to zero height, so it stops taking space and input. The other
 * looked-up views are held in fields and not bound here.
 */
package com.solnotor.mywellness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnotor.mywellness.fijisportclub.R;

import app.util.format.StickyScrollHelper;

public class ChallengeParticipantStickyWidget extends RelativeLayout {

  private ViewGroup rootLayout;
  private View containerView;
  private ImageView pictureView;
  private ImageView winIconView;
  private TextView nameView;
  private TextView counterView;
  private TextView positionView;
  private TextView participantTextView;

  private StickyScrollHelper stickyHelper;

  public ChallengeParticipantStickyWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public ChallengeParticipantStickyWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context);
  }

  private void initViews(Context context) {
    // attachToRoot is true, so the inflated views become children of this widget and the
    // findViewById calls below can reach them.
    LayoutInflater.from(context).inflate(R.layout.listitem_challenge_standing_sticky_individual, this, true);
    rootLayout = findViewById(R.id.participant_root);
    containerView = findViewById(R.id.participant_container);
    pictureView = findViewById(R.id.participant_picture);
    winIconView = findViewById(R.id.participant_win_icon);
    nameView = findViewById(R.id.participant_name);
    counterView = findViewById(R.id.participant_counter_value);
    positionView = findViewById(R.id.participant_position);
    participantTextView = findViewById(R.id.participant_text);

    // The helper receives the container, null for its second argument, and the callback below,
    // which decides what happens when it dismisses.
    stickyHelper = new StickyScrollHelper(containerView, null, new StickyScrollHelper.StickyCallback() {
      @Override
      public boolean canDismiss(Object item) {
        return true;
      }

      @Override
      public void onDismiss(View rootView, Object item) {
        // Clears the touch listener first so the collapsed row no longer reacts to gestures.
        rootLayout.setOnTouchListener(null);
        // The cast holds only while participant_root's parent is a RelativeLayout; under any other
        // parent it throws ClassCastException.
        RelativeLayout.LayoutParams params = (LayoutParams) rootLayout.getLayoutParams();
        // A height of 0 makes the row take no space once setLayoutParams requests a new layout.
        params.height = 0;
        rootLayout.setLayoutParams(params);
        rootLayout.post(new Runnable() {
          @Override
          public void run() {
            // No listener is stored, so there is nothing to notify.
          }
        });
      }
    });
  }

  public void setListener(ParticipantListener listener) {

  }

  public interface ParticipantListener {

  }

}
