/*
 * Binds the item_wod layout, a LinearLayout row with an image, a title and a subtitle. inflate
 * creates the row detached from the parent, optionally attaches it, and always finishes through
 * bind, so both entry points share the same checks. bind looks up the three children in the order
 * image, subtitle, title and throws at the first absent one, leaving no partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class WodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SolnotorTextView subtitle;

  @NonNull
  public final SolnotorTextView title;

  private WodItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull SolnotorTextView subtitle, @NonNull SolnotorTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached still applies layout parameters from parent when one is given, so the row
    // is sized for that container whether or not it is attached below.
    View root = inflater.inflate(R.layout.item_wod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WodItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SolnotorTextView subtitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title ID is read from a library's R class rather than the app's own R. The lookup
      // simply matches whatever integer that constant holds.
      id = com.google.android.gms.auth.api.R.id.title;
      SolnotorTextView title = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WodItemBinding((LinearLayout) rootView, image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
