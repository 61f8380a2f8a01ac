/*
 * Holds the image and title views of a suggested class list item. inflate inflates
 * item_suggested_class detached, attaches it to the parent only when asked, and calls bind. bind
 * requires both children and a RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SuggestedClassItemBinding implements ViewBinding {

  @NonNull public final ImageView imageView;

  @NonNull public final SolnotorTextView titleView;

  @NonNull private final RelativeLayout rootView;

  private SuggestedClassItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull SolnotorTextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the view handed to bind; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_suggested_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedClassItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; for example, when the image is found but the title is not, it
    // ends as the title id for the message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The title id comes from a library R class rather than the app's own.
      id = com.google.android.gms.auth.api.R.id.title;
      SolnotorTextView titleView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new SuggestedClassItemBinding((RelativeLayout) rootView, imageView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
