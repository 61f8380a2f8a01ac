/*
 * Gives typed access to the views of the dialog_facility_barcode_image layout. inflate inflates
 * that layout detached, adds it to the parent on request and passes the root to bind. bind looks
 * up five required children in a fixed order and wraps them with the root. A missing child stops
 * the lookups at once and raises a NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BarcodeImageBinding implements ViewBinding {

  @NonNull public final SolnotorTextView barcodeImageClubNameView;

  @NonNull public final SolnotorTextView barcodeImageTitleView;

  @NonNull public final SolnotorImageView barcodeImageView;

  @NonNull public final SolnotorTextView barcodeTextView;

  @NonNull public final SolnotorImageView btnBarcodeImageOptView;

  /**
   * The layout root, returned by getRoot and cast from the view given to bind.
   */
  @NonNull private final SolnotorLinearLayout rootView;

  private BarcodeImageBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorTextView barcodeImageClubNameView,
      @NonNull SolnotorTextView barcodeImageTitleView,
      @NonNull SolnotorImageView barcodeImageView, @NonNull SolnotorTextView barcodeTextView,
      @NonNull SolnotorImageView btnBarcodeImageOptView) {
    this.rootView = rootView;
    this.barcodeImageClubNameView = barcodeImageClubNameView;
    this.barcodeImageTitleView = barcodeImageTitleView;
    this.barcodeImageView = barcodeImageView;
    this.barcodeTextView = barcodeTextView;
    this.btnBarcodeImageOptView = btnBarcodeImageOptView;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_facility_barcode_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeImageBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a check breaks out it still holds the id that
    // was not found.
    int id;
    missingId: {
      id = R.id.barcodeImageClubNameView;
      SolnotorTextView barcodeImageClubNameView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageClubNameView == null) {
        break missingId;
      }

      id = R.id.barcodeImageTitleView;
      SolnotorTextView barcodeImageTitleView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageTitleView == null) {
        break missingId;
      }

      id = R.id.barcodeImageView;
      SolnotorImageView barcodeImageView = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.barcodeTextView;
      SolnotorTextView barcodeTextView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextView == null) {
        break missingId;
      }

      id = R.id.btnBarcodeImageOptView;
      SolnotorImageView btnBarcodeImageOptView = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBarcodeImageOptView == null) {
        break missingId;
      }

      // The root must be the linear layout type declared here; otherwise this cast throws
      // ClassCastException after all five lookups have passed.
      return new BarcodeImageBinding((SolnotorLinearLayout) rootView, barcodeImageClubNameView,
          barcodeImageTitleView, barcodeImageView, barcodeTextView, btnBarcodeImageOptView);
    }
    // For example, if btnBarcodeImageOptView is missing, the first four lookups succeed and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
