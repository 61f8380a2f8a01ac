/*
 * Binds one challenge list row: an image, a position block with icon and value, and title and
 * subtitle texts. inflate creates the row, optionally adds it to the parent, and passes it to
 * bind. bind resolves each child by id and returns the binding, or throws for the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Views of one challenge list item; the root must be a SolnotorRelativeLayout. There is no
 * one-argument inflate, so callers always pass a parent argument, possibly null.
 */
public final class ItemMymovementChallengeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the concrete layout type so callers
   * need no cast.
   */
  @NonNull
  private final SolnotorRelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Found under the id posContainer; positionIcon and positionValue are looked up from the root
   * separately, not through this container.
   */
  @NonNull
  public final RelativeLayout positionContainer;

  @NonNull
  public final SolnotorImageView positionIcon;

  @NonNull
  public final SolnotorTextView positionValue;

  @NonNull
  public final SolnotorTextView subtitle;

  @NonNull
  public final SolnotorTextView title;

  private ItemMymovementChallengeBinding(@NonNull SolnotorRelativeLayout rootView,
      @NonNull ImageView image, @NonNull RelativeLayout positionContainer,
      @NonNull SolnotorImageView positionIcon, @NonNull SolnotorTextView positionValue,
      @NonNull SolnotorTextView subtitle, @NonNull SolnotorTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.positionContainer = positionContainer;
    this.positionIcon = positionIcon;
    this.positionValue = positionValue;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public SolnotorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMymovementChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params type apply to the row's layout attributes, while
    // false keeps the inflater from attaching; attaching happens only through the explicit
    // addView.
    View root = inflater.inflate(R.layout.item_mymovement_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMymovementChallengeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each id is written before its lookup, so after a break the exception names that view. For
    // example, a row lacking positionValue reports R.id.positionValue's resource name after image,
    // posContainer and positionIcon were found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.posContainer;
      RelativeLayout positionContainer = ViewBindings.findChildViewById(rootView, id);
      if (positionContainer == null) {
        break missingId;
      }

      id = R.id.positionIcon;
      SolnotorImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = R.id.positionValue;
      SolnotorTextView positionValue = ViewBindings.findChildViewById(rootView, id);
      if (positionValue == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SolnotorTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title id is read from another package's R class; the lookup matches on the id value,
      // not on the class it came from.
      id = com.google.android.gms.auth.api.R.id.title;
      SolnotorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root's class is checked only by this cast, after all six lookups succeed.
      return new ItemMymovementChallengeBinding((SolnotorRelativeLayout) rootView, image,
          positionContainer, positionIcon, positionValue, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
