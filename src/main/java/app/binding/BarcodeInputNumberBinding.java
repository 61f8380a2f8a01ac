/*
 * Wraps one inflated layout in an object that exposes its root and six child views as final
 * fields. Callers either go through inflate, which builds the view tree and hands the new root to
 * bind, or pass an existing root straight to bind. bind looks up each child by id in a fixed order
 * and calls the constructor only after every lookup has returned a view, so a constructed binding
 * never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorEditText;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Holds the views of dialog_facility_barcode_input_number. The root must be a
 * SolnotorLinearLayout, and all six children are required.
 */
public final class BarcodeInputNumberBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed from View to
   * SolnotorLinearLayout so callers need no cast.
   */
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final SolnotorTextView barcodeInputNumberDescriptionView;

  @NonNull
  public final TextInputLayout barcodeInputNumberInputContainerView;

  @NonNull
  public final SolnotorEditText barcodeInputNumberInputView;

  @NonNull
  public final SolnotorTextView barcodeInputNumberTitleView;

  @NonNull
  public final SolnotorImageView btnBarcodeInputNumberCloseView;

  @NonNull
  public final SolnotorButton btnBarcodeInputNumberSubmitView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BarcodeInputNumberBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorTextView barcodeInputNumberDescriptionView,
      @NonNull TextInputLayout barcodeInputNumberInputContainerView,
      @NonNull SolnotorEditText barcodeInputNumberInputView,
      @NonNull SolnotorTextView barcodeInputNumberTitleView,
      @NonNull SolnotorImageView btnBarcodeInputNumberCloseView,
      @NonNull SolnotorButton btnBarcodeInputNumberSubmitView) {
    this.rootView = rootView;
    this.barcodeInputNumberDescriptionView = barcodeInputNumberDescriptionView;
    this.barcodeInputNumberInputContainerView = barcodeInputNumberInputContainerView;
    this.barcodeInputNumberInputView = barcodeInputNumberInputView;
    this.barcodeInputNumberTitleView = barcodeInputNumberTitleView;
    this.btnBarcodeInputNumberCloseView = btnBarcodeInputNumberCloseView;
    this.btnBarcodeInputNumberSubmitView = btnBarcodeInputNumberSubmitView;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the parent only
    // supplies layout parameters for the root; the explicit addView below then does the attaching.
    // Passing true with a null parent reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_facility_barcode_input_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against the freshly inflated root, so a layout that lacks one of the ids fails
    // here, at inflation time, rather than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static BarcodeInputNumberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call while id still holds
    // the id that failed; id is reassigned before every lookup for that reason.
    missingId: {
      id = R.id.barcodeInputNumberDescriptionView;
      SolnotorTextView barcodeInputNumberDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInputNumberDescriptionView == null) {
        break missingId;
      }

      id = R.id.barcodeInputNumberInputContainerView;
      TextInputLayout barcodeInputNumberInputContainerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInputNumberInputContainerView == null) {
        break missingId;
      }

      id = R.id.barcodeInputNumberInputView;
      SolnotorEditText barcodeInputNumberInputView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInputNumberInputView == null) {
        break missingId;
      }

      id = R.id.barcodeInputNumberTitleView;
      SolnotorTextView barcodeInputNumberTitleView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInputNumberTitleView == null) {
        break missingId;
      }

      id = R.id.btnBarcodeInputNumberCloseView;
      SolnotorImageView btnBarcodeInputNumberCloseView = ViewBindings.findChildViewById(rootView, id);
      if (btnBarcodeInputNumberCloseView == null) {
        break missingId;
      }

      id = R.id.btnBarcodeInputNumberSubmitView;
      SolnotorButton btnBarcodeInputNumberSubmitView = ViewBindings.findChildViewById(rootView, id);
      if (btnBarcodeInputNumberSubmitView == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed; a root of another view type then
      // fails with ClassCastException instead of the missing-view error.
      return new BarcodeInputNumberBinding((SolnotorLinearLayout) rootView,
          barcodeInputNumberDescriptionView, barcodeInputNumberInputContainerView,
          barcodeInputNumberInputView, barcodeInputNumberTitleView,
          btnBarcodeInputNumberCloseView, btnBarcodeInputNumberSubmitView);
    }
    // Example: if the first three lookups succeed and the title view is absent, id holds
    // R.id.barcodeInputNumberTitleView, and the message ends with the package-qualified name of
    // the form package:id/barcodeInputNumberTitleView. The close and submit views are never looked
    // up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
