/*
 * Binds the activity_discover layout to typed fields. The one-argument inflate passes a null
 * parent and no attach, so it gives a detached tree; the three-argument form can also add the tree
 * to a parent. bind checks five children in a fixed order and stops at the first one that is
 * missing. contentLayout is the root view itself rather than a looked-up child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscoverBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView backgroundDiscover;

  /**
   * This is the same object that getRoot returns, so a change made through either reference shows
   * in both.
   */
  public final RelativeLayout contentLayout;

  public final ImageView imageDiscover;

  public final MyWellnessTextView textDescriptionDiscover;

  public final MyWellnessTextView textTitleDiscover;

  public final Toolbar toolbarDiscover;

  private DiscoverBinding(RelativeLayout rootView,
      ImageView backgroundDiscover, ImageView imageDiscover,
      RelativeLayout contentLayout,
      MyWellnessTextView textDescriptionDiscover,
      MyWellnessTextView textTitleDiscover, Toolbar toolbarDiscover) {
    this.rootView = rootView;
    this.backgroundDiscover = backgroundDiscover;
    this.contentLayout = contentLayout;
    this.imageDiscover = imageDiscover;
    this.textDescriptionDiscover = textDescriptionDiscover;
    this.textTitleDiscover = textTitleDiscover;
    this.toolbarDiscover = toolbarDiscover;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DiscoverBinding inflate(LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the layout_
    // attributes on the root are not applied until a container sets them.
    return inflate(inflater, null, false);
  }

  public static DiscoverBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attachToRoot false makes the call return the inflated
    // root so bind can look up its children.
    View root = inflater.inflate(R.layout.activity_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiscoverBinding bind(View rootView) {
    int id;
    // Lookups run in the order backgroundDiscover, imageDiscover, textDescriptionDiscover,
    // textTitleDiscover, toolbarDiscover. For example, if imageDiscover and toolbarDiscover are
    // both absent, the message names only imageDiscover.
    missingId: {
      id = R.id.backgroundDiscover;
      ImageView backgroundDiscover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundDiscover == null) {
        break missingId;
      }

      id = R.id.imageDiscover;
      ImageView imageDiscover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDiscover == null) {
        break missingId;
      }

      // The root view itself doubles as the content layout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.textDescriptionDiscover;
      MyWellnessTextView textDescriptionDiscover = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionDiscover == null) {
        break missingId;
      }

      id = R.id.textTitleDiscover;
      MyWellnessTextView textTitleDiscover = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleDiscover == null) {
        break missingId;
      }

      id = R.id.toolbarDiscover;
      Toolbar toolbarDiscover = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarDiscover == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails earlier, at the contentLayout cast, with
      // ClassCastException.
      return new DiscoverBinding((RelativeLayout) rootView, backgroundDiscover, imageDiscover,
          contentLayout, textDescriptionDiscover, textTitleDiscover, toolbarDiscover);
    }
    // The message ends in the resource name of the id that broke out, for example the name for
    // R.id.toolbarDiscover when only the toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
