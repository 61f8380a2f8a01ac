/*
 * Binds a fragment layout with a LinearLayout root holding an image view, a circle image, a
 * FrameLayout, two LinearLayouts, a SwipeRefreshLayout, a Toolbar and four text views. inflate
 * builds the layout and hands its root to bind. bind looks up all eleven children by id in a fixed
 * order and returns a binding only when each is found; otherwise it throws naming the first absent
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.support.view.CircleImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind; all twelve views, root included, are fixed at construction.
 */
public final class MoreFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageNotifications;

  public final CircleImageView imageProfile;

  public final FrameLayout layoutNotifications;

  public final LinearLayout layoutProfileOther;

  /**
   * Typed as SwipeRefreshLayout even though its field and id are named loadingView.
   */
  public final SwipeRefreshLayout loadingView;

  public final LinearLayout otherContainer;

  public final SolnotorTextView textNotifications;

  public final SolnotorTextView textProfileSubtitle;

  public final SolnotorTextView textProfileTitle;

  public final Toolbar toolbar;

  public final SolnotorTextView toolbarTitle;

  private MoreFragmentBinding(LinearLayout rootView,
      ImageView imageNotifications, CircleImageView imageProfile,
      FrameLayout layoutNotifications, LinearLayout layoutProfileOther,
      SwipeRefreshLayout loadingView, LinearLayout otherContainer,
      SolnotorTextView textNotifications, SolnotorTextView textProfileSubtitle,
      SolnotorTextView textProfileTitle, Toolbar toolbar,
      SolnotorTextView toolbarTitle) {
    this.rootView = rootView;
    this.imageNotifications = imageNotifications;
    this.imageProfile = imageProfile;
    this.layoutNotifications = layoutNotifications;
    this.layoutProfileOther = layoutProfileOther;
    this.loadingView = loadingView;
    this.otherContainer = otherContainer;
    this.textNotifications = textNotifications;
    this.textProfileSubtitle = textProfileSubtitle;
    this.textProfileTitle = textProfileTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MoreFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the fragment layout's root, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // Callers passing true must supply a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreFragmentBinding bind(View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if imageNotifications and toolbarTitle
      // are both absent, the message names imageNotifications.
      id = R.id.imageNotifications;
      ImageView imageNotifications = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageNotifications == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      CircleImageView imageProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.layoutNotifications;
      FrameLayout layoutNotifications = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.layoutProfileOther;
      LinearLayout layoutProfileOther = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileOther == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // A view with this id but of another class throws ClassCastException here rather than
      // reaching the missing-id message.
      SwipeRefreshLayout loadingView = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.otherContainer;
      LinearLayout otherContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherContainer == null) {
        break missingId;
      }

      id = R.id.textNotifications;
      SolnotorTextView textNotifications = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNotifications == null) {
        break missingId;
      }

      id = R.id.textProfileSubtitle;
      SolnotorTextView textProfileSubtitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textProfileSubtitle == null) {
        break missingId;
      }

      id = R.id.textProfileTitle;
      SolnotorTextView textProfileTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (textProfileTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      SolnotorTextView toolbarTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root that is not a LinearLayout fails
      // with ClassCastException at this cast.
      return new MoreFragmentBinding((LinearLayout) rootView, imageNotifications, imageProfile,
          layoutNotifications, layoutProfileOther, loadingView, otherContainer, textNotifications,
          textProfileSubtitle, textProfileTitle, toolbar, toolbarTitle);
    }
    // getResourceName gives a package:id/name string, so a missing toolbarTitle yields a message
    // ending in id/toolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
