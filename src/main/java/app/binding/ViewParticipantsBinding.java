/*
 * Wraps the participants view inside a RelativeLayout root. It holds three circular participant
 * images, a right-side image, a relative layout holding the pictures, and a text view. Both
 * inflate overloads end in bind, which requires all six children. bind finds each child by id in
 * declaration order and builds the binding only when none is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.support.view.CircleImageView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ViewParticipantsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageParticipant1;

  @NonNull
  public final CircleImageView imageParticipant2;

  @NonNull
  public final CircleImageView imageParticipant3;

  @NonNull
  public final SolnotorImageView imageRight;

  /**
   * Looked up from the root like the three images, so those images are found anywhere in the
   * root's tree, whether inside this layout or not.
   */
  @NonNull
  public final RelativeLayout participantsPictures;

  @NonNull
  public final SolnotorTextView textParticipants;

  private ViewParticipantsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageParticipant1, @NonNull CircleImageView imageParticipant2,
      @NonNull CircleImageView imageParticipant3, @NonNull SolnotorImageView imageRight,
      @NonNull RelativeLayout participantsPictures, @NonNull SolnotorTextView textParticipants) {
    this.rootView = rootView;
    this.imageParticipant1 = imageParticipant1;
    this.imageParticipant2 = imageParticipant2;
    this.imageParticipant3 = imageParticipant3;
    this.imageRight = imageRight;
    this.participantsPictures = participantsPictures;
    this.textParticipants = textParticipants;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params,
    // and the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParticipantsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // All three participant images are required, so bind succeeds only when the layout contains
    // all three views.
    missingId: {
      id = R.id.imageParticipant1;
      CircleImageView imageParticipant1 = ViewBindings.findChildViewById(rootView, id);
      if (imageParticipant1 == null) {
        break missingId;
      }

      id = R.id.imageParticipant2;
      CircleImageView imageParticipant2 = ViewBindings.findChildViewById(rootView, id);
      if (imageParticipant2 == null) {
        break missingId;
      }

      id = R.id.imageParticipant3;
      CircleImageView imageParticipant3 = ViewBindings.findChildViewById(rootView, id);
      if (imageParticipant3 == null) {
        break missingId;
      }

      id = R.id.imageRight;
      // The result is typed as SolnotorImageView, so a view with this id of a different class
      // throws ClassCastException at this assignment instead of being reported as missing.
      SolnotorImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.participantsPictures;
      RelativeLayout participantsPictures = ViewBindings.findChildViewById(rootView, id);
      if (participantsPictures == null) {
        break missingId;
      }

      id = R.id.textParticipants;
      SolnotorTextView textParticipants = ViewBindings.findChildViewById(rootView, id);
      if (textParticipants == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens last, after all six children are found.
      return new ViewParticipantsBinding((RelativeLayout) rootView, imageParticipant1,
          imageParticipant2, imageParticipant3, imageRight, participantsPictures,
          textParticipants);
    }
    // For example, with imageParticipant3 missing, the first two lookups pass and the message
    // names imageParticipant3; later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
