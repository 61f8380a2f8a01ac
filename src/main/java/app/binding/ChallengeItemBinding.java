/*
 * Binds the suggested-challenge item layout, giving typed access to its image, countdown timer
 * view, subtitle and title. inflate always inflates detached and then hands the root to bind. bind
 * looks up the four children by id in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. There is no single-argument inflate here, so callers always supply a
 * parent, or null, and the attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.ui.CountDownTimerView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

@SuppressWarnings("PMD")
public final class ChallengeItemBinding implements ViewBinding {
  @NonNull
  private final SolnotorRelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CountDownTimerView countDownTimer;

  @NonNull
  public final SolnotorTextView subtitle;

  @NonNull
  public final SolnotorTextView title;

  private ChallengeItemBinding(@NonNull SolnotorRelativeLayout rootView,
      @NonNull ImageView image, @NonNull CountDownTimerView countDownTimer,
      @NonNull SolnotorTextView subtitle, @NonNull SolnotorTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.countDownTimer = countDownTimer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public SolnotorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; when attachToParent is true the parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_suggested_chanllenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so an incomplete layout throws
    // after the attach.
    return bind(root);
  }

  @NonNull
  public static ChallengeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this block with id still set to the view that was missing, skipping
    // the constructor entirely.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.google.android.gms.auth.api.R.id.info;
      CountDownTimerView countDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SolnotorTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.google.android.gms.auth.api.R.id.title;
      SolnotorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a SolnotorRelativeLayout, otherwise this cast throws ClassCastException.
      return new ChallengeItemBinding((SolnotorRelativeLayout) rootView, image, countDownTimer,
          subtitle, title);
    }
    // Builds the message from the resource name of the id that failed, so the exception points at
    // the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
