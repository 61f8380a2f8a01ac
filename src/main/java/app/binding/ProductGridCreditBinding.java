/*
 * View binding for a product grid cell showing a purchase image, a title, and price and
 * total-credit labels, plus an only-for-you text and a trial text, each inside its own frame
 * container. inflate creates the view tree without attaching it and then relies on bind, which
 * looks up all eight children by id in a fixed order and stops at the first one missing. Every
 * field is final, and bind constructs the object only after all eight lookups succeed, so a
 * returned binding has no null references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductGridCreditBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SolnotorTextView productOnlyForYouText;

  /**
   * Looked up by its own id rather than as the parent of productOnlyForYouText; both views must
   * exist.
   */
  public final SolnotorFrameLayout productOnlyForYouContainer;

  public final SolnotorImageView productPurchaseImage;

  public final SolnotorTextView productPurchasePriceLabel;

  public final SolnotorTextView productPurchaseTitle;

  public final SolnotorTextView productPurchaseTotCreditLabel;

  public final SolnotorTextView trialText;

  public final SolnotorFrameLayout trialContainer;

  private ProductGridCreditBinding(ConstraintLayout rootView,
      SolnotorTextView productOnlyForYouText,
      SolnotorFrameLayout productOnlyForYouContainer, SolnotorImageView productPurchaseImage,
      SolnotorTextView productPurchasePriceLabel, SolnotorTextView productPurchaseTitle,
      SolnotorTextView productPurchaseTotCreditLabel, SolnotorTextView trialText,
      SolnotorFrameLayout trialContainer) {
    this.rootView = rootView;
    this.productOnlyForYouText = productOnlyForYouText;
    this.productOnlyForYouContainer = productOnlyForYouContainer;
    this.productPurchaseImage = productPurchaseImage;
    this.productPurchasePriceLabel = productPurchasePriceLabel;
    this.productPurchaseTitle = productPurchaseTitle;
    this.productPurchaseTotCreditLabel = productPurchaseTotCreditLabel;
    this.trialText = trialText;
    this.trialContainer = trialContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProductGridCreditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value. Attachment is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_grid_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductGridCreditBinding bind(View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the exception after the block names the
    // first view that was missing. For example, if only trialTextViewContainer is absent, the
    // seven earlier lookups succeed and the message ends with that id's resource name.
    missingId: {
      id = R.id.productOnlyForYouTextView;
      SolnotorTextView productOnlyForYouText = ViewBindings.findChildViewById(rootView, R.id.productOnlyForYouTextView);
      if (productOnlyForYouText == null) {
        break missingId;
      }

      id = R.id.productOnlyForYouTextViewContainer;
      SolnotorFrameLayout productOnlyForYouContainer = ViewBindings.findChildViewById(rootView, R.id.productOnlyForYouTextViewContainer);
      if (productOnlyForYouContainer == null) {
        break missingId;
      }

      id = R.id.productPurchaseImageView;
      SolnotorImageView productPurchaseImage = ViewBindings.findChildViewById(rootView, R.id.productPurchaseImageView);
      if (productPurchaseImage == null) {
        break missingId;
      }

      id = R.id.productPurchasePriceLabelView;
      SolnotorTextView productPurchasePriceLabel = ViewBindings.findChildViewById(rootView, R.id.productPurchasePriceLabelView);
      if (productPurchasePriceLabel == null) {
        break missingId;
      }

      id = R.id.productPurchaseTitleView;
      SolnotorTextView productPurchaseTitle = ViewBindings.findChildViewById(rootView, R.id.productPurchaseTitleView);
      if (productPurchaseTitle == null) {
        break missingId;
      }

      id = R.id.productPurchaseTotCreditLabelView;
      SolnotorTextView productPurchaseTotCreditLabel = ViewBindings.findChildViewById(rootView, R.id.productPurchaseTotCreditLabelView);
      if (productPurchaseTotCreditLabel == null) {
        break missingId;
      }

      id = R.id.trialTextView;
      SolnotorTextView trialText = ViewBindings.findChildViewById(rootView, R.id.trialTextView);
      if (trialText == null) {
        break missingId;
      }

      id = R.id.trialTextViewContainer;
      SolnotorFrameLayout trialContainer = ViewBindings.findChildViewById(rootView, R.id.trialTextViewContainer);
      if (trialContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ProductGridCreditBinding((ConstraintLayout) rootView, productOnlyForYouText,
          productOnlyForYouContainer, productPurchaseImage, productPurchasePriceLabel,
          productPurchaseTitle, productPurchaseTotCreditLabel, trialText, trialContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
