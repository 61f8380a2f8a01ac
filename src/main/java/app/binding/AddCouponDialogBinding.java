/*
 * Wraps the coupon-entry dialog layout in a view binding holding direct references to its add
 * button, promo-code edit text, the input layout around it, and the title. inflate builds the view
 * tree and delegates to bind; bind can also be called alone on a tree that already exists. bind
 * checks each required child in turn and fails on the first one missing, so a returned binding
 * never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddCouponDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SolnotorButton btnAddCoupon;

  public final TextInputEditText promoCodeInput;

  public final TextInputLayout promoCodeLayout;

  public final TextView title;

  private AddCouponDialogBinding(ConstraintLayout rootView, SolnotorButton btnAddCoupon,
      TextInputEditText promoCodeInput, TextInputLayout promoCodeLayout, TextView title) {
    this.rootView = rootView;
    this.btnAddCoupon = btnAddCoupon;
    this.promoCodeInput = promoCodeInput;
    this.promoCodeLayout = promoCodeLayout;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AddCouponDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent. Attaching is done by hand just below, so a true flag with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.fragment_add_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddCouponDialogBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first view not found.
    // With the button present but the promo-code edit text missing, the message names
    // inputEditTextPromoCode and later lookups are skipped.
    missingId: {
      id = R.id.btnAddCoupon;
      SolnotorButton btnAddCoupon = ViewBindings.findChildViewById(rootView, R.id.btnAddCoupon);
      if (btnAddCoupon == null) {
        break missingId;
      }

      id = R.id.inputEditTextPromoCode;
      TextInputEditText promoCodeInput = ViewBindings.findChildViewById(rootView, R.id.inputEditTextPromoCode);
      if (promoCodeInput == null) {
        break missingId;
      }

      id = R.id.inputLayoutPromoCode;
      TextInputLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, R.id.inputLayoutPromoCode);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AddCouponDialogBinding((ConstraintLayout) rootView, btnAddCoupon, promoCodeInput,
          promoCodeLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
