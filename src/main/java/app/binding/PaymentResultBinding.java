/*
 * Binds the activity_payment_result layout to typed fields. It holds a continue button, a content
 * area, a loading area with a progress bar and two texts, and product and info texts. The toolbar
 * is an included layout wrapped in a nested ToolbarBinding. inflate optionally attaches the tree
 * and then calls bind. bind checks eleven children in order, so a toolbar is bound only after
 * every other child has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentResultBinding implements ViewBinding {
  private final SolnotorLinearLayout rootView;

  public final SolnotorButton btnContinue;

  public final SolnotorRelativeLayout content;

  public final SolnotorImageView image;

  public final SolnotorTextView info;

  public final SolnotorRelativeLayout loadingView;

  public final SolnotorTextView productDisclaimer;

  public final SolnotorTextView productInfo;

  public final ProgressBar progress;

  public final SolnotorTextView progressDesc;

  public final SolnotorTextView progressTitle;

  /**
   * Nested binding built from the view found under R.id.toolbar; callers reach the toolbar's own
   * children through it.
   */
  public final ToolbarBinding toolbarBinding;

  private PaymentResultBinding(SolnotorLinearLayout rootView,
      SolnotorButton btnContinue, SolnotorRelativeLayout content,
      SolnotorImageView image, SolnotorTextView info,
      SolnotorRelativeLayout loadingView, SolnotorTextView productDisclaimer,
      SolnotorTextView productInfo, ProgressBar progress,
      SolnotorTextView progressDesc, SolnotorTextView progressTitle,
      ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.content = content;
    this.image = image;
    this.info = info;
    this.loadingView = loadingView;
    this.productDisclaimer = productDisclaimer;
    this.productInfo = productInfo;
    this.progress = progress;
    this.progressDesc = progressDesc;
    this.progressTitle = progressTitle;
    this.toolbarBinding = toolbarBinding;
  }

  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  public static PaymentResultBinding inflate(LayoutInflater inflater) {
    // Gives a detached tree whose root has no parent layout params, which suits a call such as
    // setContentView that supplies its own container.
    return inflate(inflater, null, false);
  }

  public static PaymentResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false; bind then checks all required
    // children before addView is called, so a failed check happens before anything is added to the
    // parent.
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentResultBinding bind(View rootView) {
    int id;
    // Lookup order is btnContinue, content, image, info, loadingView, productDisclaimer,
    // productInfo, progress, progressDesc, progressTitle, toolbar. For example, a layout missing
    // both image and progress reports image.
    missingId: {
      id = R.id.btnContinue;
      SolnotorButton btnContinue = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.content;
      SolnotorRelativeLayout content = (SolnotorRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      SolnotorImageView image = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This id comes from the R class of the com.google.android.gms.auth.api package, and the
      // lookup matches only its integer value, so the info view in the layout must carry that same
      // value.
      id = com.google.android.gms.auth.api.R.id.info;
      SolnotorTextView info = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.loadingView;
      SolnotorRelativeLayout loadingView = (SolnotorRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.productDisclaimer;
      SolnotorTextView productDisclaimer = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productDisclaimer == null) {
        break missingId;
      }

      id = R.id.productInfo;
      SolnotorTextView productInfo = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      // ProgressBar is a platform type, so any of its subclasses placed under this id passes the
      // cast.
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressDesc;
      SolnotorTextView progressDesc = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (progressDesc == null) {
        break missingId;
      }

      id = R.id.progressTitle;
      SolnotorTextView progressTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the toolbar view's presence is checked here; its contents are handed on to
      // ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after all ten earlier lookups have succeeded, because each failure breaks out
      // first.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The root must be a SolnotorLinearLayout, or this cast throws ClassCastException even
      // after all lookups succeed.
      return new PaymentResultBinding((SolnotorLinearLayout) rootView, btnContinue, content, image,
          info, loadingView, productDisclaimer, productInfo, progress, progressDesc, progressTitle,
          toolbarBinding);
    }
    // Reached only through a break, with id naming the failed lookup, for example R.id.loadingView
    // if the loading area is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
