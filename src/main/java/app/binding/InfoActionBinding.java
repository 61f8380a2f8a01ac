/*
 * Holds typed references to the views of the fragment_info_action layout: an aspect-ratio image,
 * title and content text, and a dismiss icon under a RelativeLayout root. inflate builds the view
 * tree without attaching it, optionally adds it to the parent, then calls bind, which is the only
 * place the children are looked up. bind either returns a binding with all four views or throws,
 * so the fields are never null.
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
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class InfoActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioImageView cellImage;

  @NonNull
  public final SolnotorTextView content;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final SolnotorTextView title;

  private InfoActionBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioImageView cellImage, @NonNull SolnotorTextView content,
      @NonNull ImageView dismiss, @NonNull SolnotorTextView title) {
    this.rootView = rootView;
    this.cellImage = cellImage;
    this.content = content;
    this.dismiss = dismiss;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The view still gets layout parameters from
    // parent when one is given, and it is added only in the next step when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_info_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoActionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cell_image;
      // Children are searched below rootView rather than matching the root itself. A view found
      // under this ID but of another class makes the cast throw ClassCastException.
      AspectRatioImageView cellImage = (AspectRatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      id = R.id.content;
      SolnotorTextView content = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = com.google.android.gms.auth.api.R.id.title;
      SolnotorTextView title = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new InfoActionBinding((RelativeLayout) rootView, cellImage, content, dismiss, title);
    }
    // Here id still holds the constant set just before the failed lookup, and getResourceName
    // turns it into the readable package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
