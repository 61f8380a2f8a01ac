/*
 * Binds an existing RelativeLayout tree with a title, a content text, an icon and a divider. There
 * is no inflate, so the caller supplies the view. bind checks the children in field order and
 * throws naming the first id it cannot find.
 */
package app.results.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solnotor.mywellness.fijisportclub.results.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final MyWellnessTextView content;

  /**
   * Taken without a cast, so any view type under the divider id is accepted.
   */
  public final View divider;

  public final ImageView icon;

  /**
   * Holds the root itself, so layout and getRoot() return the same object.
   */
  public final RelativeLayout layout;

  public final MyWellnessTextView title;

  private ResultItemBinding(RelativeLayout rootView, MyWellnessTextView content,
      View divider, ImageView icon, RelativeLayout layout,
      MyWellnessTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.icon = icon;
    this.layout = layout;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ResultItemBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.content;
      MyWellnessTextView content = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast sits between the icon and title lookups. A root of the wrong type whose content,
      // divider and icon are present fails here with a ClassCastException before title is checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.title;
      MyWellnessTextView title = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ResultItemBinding((RelativeLayout) rootView, content, divider, icon, layout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
