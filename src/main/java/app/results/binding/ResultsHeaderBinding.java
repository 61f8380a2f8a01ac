/*
 * Holds typed references to the views of the view_results_header layout, whose root is a
 * FrameLayout. inflate inflates that layout, optionally attaches it to the parent, and passes the
 * root to bind. bind casts the root, then finds ten children by ID in a fixed order and stops at
 * the first missing one, throwing with that view's resource name. The public root field and
 * getRoot both refer to the same top view.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.results.R;
import com.solnotor.mywellness.results.features.widget.animation.OverflowProgressView;

public final class ResultsHeaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed as a public field; bind sets it by casting the root.
   */
  public final FrameLayout root;

  public final ImageView imageSolid;

  public final FrameLayout layoutSolid;

  public final LinearLayout layoutText;

  public final OverflowProgressView progressOverflow;

  public final TextView textMessage;

  public final TextView textTitle;

  public final TextView textTotal;

  public final TextView textTotalTitle;

  public final TextView textValue;

  public final TextView textValueTitle;

  private ResultsHeaderBinding(FrameLayout rootView, FrameLayout root, ImageView imageSolid,
      FrameLayout layoutSolid, LinearLayout layoutText, OverflowProgressView progressOverflow,
      TextView textMessage, TextView textTitle, TextView textTotal, TextView textTotalTitle,
      TextView textValue, TextView textValueTitle) {
    this.rootView = rootView;
    this.root = root;
    this.imageSolid = imageSolid;
    this.layoutSolid = layoutSolid;
    this.layoutText = layoutText;
    this.progressOverflow = progressOverflow;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
    this.textTotal = textTotal;
    this.textTotalTitle = textTotalTitle;
    this.textValue = textValue;
    this.textValueTitle = textValueTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The view gets the parent's layout params but is added only when attachToParent is true; in
   * that case parent must be non-null or addView throws.
   */
  public static ResultsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_results_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResultsHeaderBinding bind(View rootView) {
    // Last ID tried; after a break it identifies the view that was not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-ID exception.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.imageSolid;
      ImageView imageSolid = ViewBindings.findChildViewById(rootView, id);
      if (imageSolid == null) {
        break missingId;
      }

      id = R.id.layoutSolid;
      FrameLayout layoutSolid = ViewBindings.findChildViewById(rootView, id);
      if (layoutSolid == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.progressOverflow;
      // The custom view is found the same generic way; the returned type is inferred from the
      // variable.
      OverflowProgressView progressOverflow = ViewBindings.findChildViewById(rootView, id);
      if (progressOverflow == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textTotalTitle;
      TextView textTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTitle == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.textValueTitle;
      TextView textValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (textValueTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView is cast again here, yielding the
      // same object as root.
      return new ResultsHeaderBinding((FrameLayout) rootView, root, imageSolid, layoutSolid,
          layoutText, progressOverflow, textMessage, textTitle, textTotal, textTotalTitle,
          textValue, textValueTitle);
    }
    // Converts the numeric ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
