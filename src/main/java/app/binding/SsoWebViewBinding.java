/*
 * Wraps the activity_sso_web_view layout, a RelativeLayout root with a toolbar, a ProgressBar and
 * a WebView. Either inflate overload builds the tree and calls bind. bind finds the three children
 * by id and, if one is absent, fails with that id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.fijisportclub.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for layout activity_sso_web_view
 */
public final class SsoWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pageLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private SsoWebViewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pageLoading,
    @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.pageLoading = pageLoading;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsoWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout parameters from a parent, and
    // parent.addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsoWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sso_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsoWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error after the block names the first view not found;
    // for example, it names web_view when only the WebView is absent.
    missingId: {
      id = R.id.pageLoading;
      ProgressBar pageLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new SsoWebViewBinding((RelativeLayout) rootView, pageLoading, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
