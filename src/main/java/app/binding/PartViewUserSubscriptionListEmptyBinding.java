/*
 * Inflates and binds the subscription list's empty-state layout and exposes its children through
 * final fields set by a private constructor that only bind calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the empty state of the subscription list: a submit button, an image and a label, all
 * required. The root must be a SolnotorLinearLayout.
 */
public final class PartViewUserSubscriptionListEmptyBinding implements ViewBinding {
  /**
   * getRoot returns this with its concrete type, so callers can use SolnotorLinearLayout methods
   * without a cast.
   */
  private final SolnotorLinearLayout rootView;

  public final SolnotorButton btnActionSubmitView;

  public final SolnotorImageView productBuyImage;

  public final SolnotorTextView productBuyLabel;

  private PartViewUserSubscriptionListEmptyBinding(SolnotorLinearLayout rootView,
      SolnotorButton btnActionSubmitView,
      SolnotorImageView productBuyImage, SolnotorTextView productBuyLabel) {
    this.rootView = rootView;
    this.btnActionSubmitView = btnActionSubmitView;
    this.productBuyImage = productBuyImage;
    this.productBuyLabel = productBuyLabel;
  }

  @Override
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here; a null parent requires attachToParent false, because true calls
   * addView on the parent.
   */
  public static PartViewUserSubscriptionListEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root that bind
    // inspects; attaching is done with addView afterwards.
    View root = inflater.inflate(R.layout.part_view_user_subscription_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run button, image, then label. If the button is present but the image and label are
   * absent, the message names productBuyImage only.
   */
  public static PartViewUserSubscriptionListEmptyBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btnActionSubmitView;
      SolnotorButton btnActionSubmitView = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSubmitView == null) {
        break missingId;
      }

      id = R.id.productBuyImage;
      SolnotorImageView productBuyImage = ViewBindings.findChildViewById(rootView, id);
      if (productBuyImage == null) {
        break missingId;
      }

      id = R.id.productBuyLabel;
      SolnotorTextView productBuyLabel = ViewBindings.findChildViewById(rootView, id);
      if (productBuyLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a SolnotorLinearLayout.
      return new PartViewUserSubscriptionListEmptyBinding((SolnotorLinearLayout) rootView,
          btnActionSubmitView, productBuyImage, productBuyLabel);
    }
    // id holds the failed lookup's id, and getResourceName gives its package:id/name form for the
    // message. The exception type is NullPointerException even though nothing null was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
