/*
 * Inflates the item_product_grid_title layout, or takes a view already inflated from it, and
 * exposes its single title text view as a typed field. inflate passes the new root to bind, the
 * only path to the private constructor, which pairs the root layout with the title view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductGroupTitleBinding implements ViewBinding
{
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final SolnotorTextView productGroupTitleView;

  private ProductGroupTitleBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorTextView productGroupTitleView)
  {
    this.rootView = rootView;
    this.productGroupTitleView = productGroupTitleView;
  }

  @NonNull
  public SolnotorLinearLayout getRoot()
  {
    return rootView;
  }

  @NonNull
  public static ProductGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The parent is given only for its layout params; attachment is done below when requested.
    View root = inflater.inflate(R.layout.item_product_grid_title, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGroupTitleBinding bind(@NonNull View rootView)
  {
    // A missing view throws NullPointerException naming the id. The root must be a
    // SolnotorLinearLayout or the cast fails.
    SolnotorTextView productGroupTitleView = (SolnotorTextView) ViewBindings.findChildViewById(rootView,
        R.id.productGroupTitleView);
    if (productGroupTitleView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.productGroupTitleView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after the title view was found, so both constructor arguments are non-null.
    return new ProductGroupTitleBinding((SolnotorLinearLayout) rootView, productGroupTitleView);
  }
}
