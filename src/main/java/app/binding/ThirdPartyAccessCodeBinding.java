/*
 * Binds the dialog_third_party_access_code layout, whose themed linear-layout root holds a close
 * button, a QR code image, a title and a description, plus an error area with its own icon and
 * text. inflate creates the tree detached, attaches it only on request, then calls bind, which is
 * also the entry point for a view inflated elsewhere. bind fetches the seven children in field
 * order and yields a binding only when every one is present, so callers can use the error views
 * without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ThirdPartyAccessCodeBinding implements ViewBinding {
  /**
   * getRoot returns this field with its themed layout type, so callers need no cast to use it.
   */
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final SolnotorImageView closeButton;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView qrCodeAlertIcon;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final SolnotorTextView accessCodeDescription;

  @NonNull
  public final SolnotorTextView accessCodeTitle;

  @NonNull
  public final SolnotorTextView errorText;

  private ThirdPartyAccessCodeBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorImageView closeButton, @NonNull ConstraintLayout errorContainer,
      @NonNull ImageView qrCodeAlertIcon, @NonNull ImageView qrCodeImage,
      @NonNull SolnotorTextView accessCodeDescription,
      @NonNull SolnotorTextView accessCodeTitle, @NonNull SolnotorTextView errorText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.errorContainer = errorContainer;
    this.qrCodeAlertIcon = qrCodeAlertIcon;
    this.qrCodeImage = qrCodeImage;
    this.accessCodeDescription = accessCodeDescription;
    this.accessCodeTitle = accessCodeTitle;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's top view must be the themed linear layout class for the final cast in bind to
    // succeed.
    View root = inflater.inflate(R.layout.dialog_third_party_access_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyAccessCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookups follow the order of the fields, so when several IDs are absent the message
      // names the one earliest in this sequence, starting with the close button.
      id = R.id.btnCloseView;
      SolnotorImageView closeButton = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // errorContainer, qrCodeAlertIcon and errorText are each looked up from the root. Each must
      // exist somewhere under it, whether or not it is nested inside the container.
      id = R.id.errorContainerView;
      ConstraintLayout errorContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.icQrCodeAlert;
      ImageView qrCodeAlertIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeAlertIcon == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      ImageView qrCodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.thirdPartyAccessCodeDescription;
      SolnotorTextView accessCodeDescription = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (accessCodeDescription == null) {
        break missingId;
      }

      id = R.id.thirdPartyAccessCodeTitle;
      SolnotorTextView accessCodeTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (accessCodeTitle == null) {
        break missingId;
      }

      id = R.id.txtError;
      SolnotorTextView errorText = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a SolnotorLinearLayout.
      return new ThirdPartyAccessCodeBinding((SolnotorLinearLayout) rootView, closeButton,
          errorContainer, qrCodeAlertIcon, qrCodeImage, accessCodeDescription, accessCodeTitle,
          errorText);
    }
    // This is reached only through a break, with id naming the failed lookup. The
    // NullPointerException then carries the full resource name in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
