/*
 * Inflates or wraps one subscription product grid item and exposes its texts, images, a label view
 * and that label's container as typed fields. inflate ends in bind, which looks up each required
 * child by id in a fixed order. bind either builds the holder or throws with the first id it
 * cannot find. The text fields are SolnotorTextView, and the root and label container are Solnotor
 * layouts. The layout must use those widget classes for the lookups and casts to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductGridSubscriptionBinding implements ViewBinding {
  @NonNull
  private final SolnotorRelativeLayout rootView;

  @NonNull
  public final SolnotorTextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SolnotorTextView month;

  @NonNull
  public final ImageView more;

  @NonNull
  public final SolnotorTextView price;

  @NonNull
  public final SolnotorTextView subscriptionOnlyForYouTextView;

  /**
   * Container of the label above; both are required, so bind fails if either is absent.
   */
  @NonNull
  public final SolnotorFrameLayout subscriptionOnlyForYouTextViewContainer;

  @NonNull
  public final SolnotorTextView title;

  private ProductGridSubscriptionBinding(@NonNull SolnotorRelativeLayout rootView,
      @NonNull SolnotorTextView description, @NonNull ImageView image,
      @NonNull SolnotorTextView month, @NonNull ImageView more, @NonNull SolnotorTextView price,
      @NonNull SolnotorTextView subscriptionOnlyForYouTextView,
      @NonNull SolnotorFrameLayout subscriptionOnlyForYouTextViewContainer,
      @NonNull SolnotorTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.month = month;
    this.more = more;
    this.price = price;
    this.subscriptionOnlyForYouTextView = subscriptionOnlyForYouTextView;
    this.subscriptionOnlyForYouTextViewContainer = subscriptionOnlyForYouTextViewContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public SolnotorRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params only, and attaching is done below. parent must therefore be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ProductGridSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_grid_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGridSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view. For
    // example, if price is absent, id holds R.id.price and the message names that resource.
    missingId: {
      id = R.id.description;
      // findChildViewById returns the child cast to the variable's type. A child with the right id
      // but a different class fails with ClassCastException at this assignment.
      SolnotorTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.month;
      SolnotorTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.price;
      SolnotorTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subscriptionOnlyForYouTextView;
      SolnotorTextView subscriptionOnlyForYouTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOnlyForYouTextView == null) {
        break missingId;
      }

      id = R.id.subscriptionOnlyForYouTextViewContainer;
      SolnotorFrameLayout subscriptionOnlyForYouTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOnlyForYouTextViewContainer == null) {
        break missingId;
      }

      // The title id is the constant from the Google Play services auth library's R class, not the
      // app's own R. The lookup finds whichever child carries that id value.
      id = com.google.android.gms.auth.api.R.id.title;
      SolnotorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a SolnotorRelativeLayout, or this cast throws ClassCastException.
      return new ProductGridSubscriptionBinding((SolnotorRelativeLayout) rootView, description,
          image, month, more, price, subscriptionOnlyForYouTextView,
          subscriptionOnlyForYouTextViewContainer, title);
    }
    // getResourceName turns the id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
