/*
 * Binds the view_picture_info layout, whose root is a themed linear layout holding a header, an
 * image, a title and subtitle, a see-all text, a button and a plain LinearLayout for the cell
 * content. The one-argument inflate gives a detached tree, and the three-argument form may attach
 * it. Both then call bind, which needs all seven children and throws for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PictureInfoBinding implements ViewBinding {
  private final SolnotorLinearLayout rootView;

  public final SolnotorButton button;

  /**
   * Unlike the other children, this is a plain LinearLayout, so any LinearLayout subclass under
   * cell_content passes the cast.
   */
  public final LinearLayout cellContent;

  public final SolnotorTextView header;

  public final SolnotorImageView image;

  public final SolnotorTextView seeAll;

  public final SolnotorTextView subtitle;

  public final SolnotorTextView title;

  private PictureInfoBinding(SolnotorLinearLayout rootView,
      SolnotorButton button, LinearLayout cellContent,
      SolnotorTextView header, SolnotorImageView image,
      SolnotorTextView seeAll, SolnotorTextView subtitle,
      SolnotorTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.cellContent = cellContent;
    this.header = header;
    this.image = image;
    this.seeAll = seeAll;
    this.subtitle = subtitle;
    this.title = title;
  }

  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  public static PictureInfoBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root's layout_ attributes are not applied until a
    // container gives it layout params.
    return inflate(inflater, null, false);
  }

  public static PictureInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root, which bind needs for its
    // unchecked root cast.
    View root = inflater.inflate(R.layout.view_picture_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PictureInfoBinding bind(View rootView) {
    int id;
    // Order is button, cell_content, header, image, seeAll, subtitle, title. For example, if
    // header and title are both missing, only header is reported.
    missingId: {
      id = R.id.button;
      SolnotorButton button = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cell_content;
      LinearLayout cellContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cellContent == null) {
        break missingId;
      }

      id = R.id.header;
      SolnotorTextView header = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      SolnotorImageView image = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.seeAll;
      SolnotorTextView seeAll = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SolnotorTextView subtitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Taken from the R class of the com.google.android.gms.auth.api package; the lookup compares
      // only the integer, so the title view must carry that exact value.
      id = com.google.android.gms.auth.api.R.id.title;
      SolnotorTextView title = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a SolnotorLinearLayout, or this cast throws ClassCastException.
      return new PictureInfoBinding((SolnotorLinearLayout) rootView, button, cellContent, header,
          image, seeAll, subtitle, title);
    }
    // id still holds the constant whose lookup failed, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
