/*
 * Holds the views of one payment method row: an icon, a label, an expiry label and a selection
 * image under a LinearLayout root. inflate creates the row and passes it to bind, which can also
 * be called directly on an already-inflated view. bind resolves the four children by id and throws
 * a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Binding for the payment method item view.
 */
public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SolnotorTextView expireLabelView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SolnotorTextView labelView;

  @NonNull
  public final ImageView selectionView;

  private PaymentMethodItemBinding(@NonNull LinearLayout rootView,
      @NonNull SolnotorTextView expireLabelView, @NonNull ImageView iconView,
      @NonNull SolnotorTextView labelView, @NonNull ImageView selectionView) {
    this.rootView = rootView;
    this.expireLabelView = expireLabelView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.selectionView = selectionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no parent-less inflate overload, but parent may still be null when attachToParent
    // is false. In that case parent supplies no layout params.
    View root = inflater.inflate(R.layout.view_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in the order expire label, icon, label, selection. id tracks the view being
    // tried, so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.paymentMethodItemExpireLabelView;
      SolnotorTextView expireLabelView = ViewBindings.findChildViewById(rootView, id);
      if (expireLabelView == null) {
        break missingId;
      }

      id = R.id.paymentMethodItemIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.paymentMethodItemLabelView;
      SolnotorTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.paymentMethodItemSelectionView;
      ImageView selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout, or the cast
      // throws.
      return new PaymentMethodItemBinding((LinearLayout) rootView, expireLabelView, iconView,
          labelView, selectionView);
    }
    // For example, a layout lacking the selection view yields a message ending in its entry name,
    // paymentMethodItemSelectionView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
