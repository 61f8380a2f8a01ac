/*
 * Gives callers typed, ready-made handles on the eleven child views of the activity_scan_new
 * layout. inflate builds the tree from that layout, optionally adds it to a parent, and passes the
 * root to bind. bind searches for the ids in a fixed order and either builds the binding or throws
 * NullPointerException naming the first id it could not find. Once constructed, an instance never
 * changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each view is looked up once in bind and kept in a final field; getRoot() returns the RelativeLayout
 * root.
 */
public final class ActivityScanNewBinding implements ViewBinding {
  public final ImageButton bluetoothButton;

  public final SolnotorTextView btWarningText;

  public final ImageButton closeButton;

  public final SolnotorImageView flashImage;

  public final SolnotorImageView infoImage;

  /**
   * Private, so callers reach it only through getRoot(), typed as the RelativeLayout that bind
   * casts the root to.
   */
  private final RelativeLayout rootView;

  public final SolnotorImageView scanImage;

  public final SolnotorTextView scanInstructionsText;

  public final SolnotorTextView scanManuallyText;

  public final FrameLayout scanQrContainer;

  public final SolnotorTextView scanTextMiddle;

  public final SolnotorTextView scanTextUp;

  /**
   * Private, so the only way in is bind, which calls it after every lookup has returned a non-null
   * view; arguments are matched to fields by name, not by position.
   */
  private ActivityScanNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton bluetoothButton, @NonNull SolnotorTextView btWarningText,
      @NonNull ImageButton closeButton, @NonNull SolnotorImageView flashImage,
      @NonNull SolnotorImageView infoImage, @NonNull SolnotorImageView scanImage,
      @NonNull SolnotorTextView scanManuallyText, @NonNull FrameLayout scanQrContainer,
      @NonNull SolnotorTextView scanTextMiddle, @NonNull SolnotorTextView scanTextUp,
      @NonNull SolnotorTextView scanInstructionsText) {
    this.rootView = rootView;
    this.bluetoothButton = bluetoothButton;
    this.btWarningText = btWarningText;
    this.closeButton = closeButton;
    this.flashImage = flashImage;
    this.infoImage = infoImage;
    this.scanImage = scanImage;
    this.scanManuallyText = scanManuallyText;
    this.scanQrContainer = scanQrContainer;
    this.scanTextMiddle = scanTextMiddle;
    this.scanTextUp = scanTextUp;
    this.scanInstructionsText = scanInstructionsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and attachToParent false, so the inflated root gets no layout parameters from
   * a parent and stays detached.
   */
  @NonNull
  public static ActivityScanNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent without adding the view; the add happens below only when asked, and with
    // attachToParent true and a null parent the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_scan_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanNewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the id whose
    // lookup failed; each step assigns id before searching for exactly this reason.
    int id;
    missingId: {
      id = R.id.bluetooth;
      // findChildViewById returns null when nothing under rootView has this id, which triggers the
      // break; a view of another type would instead throw ClassCastException at the cast.
      ImageButton bluetoothButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (bluetoothButton == null) {
        break missingId;
      }

      id = R.id.bt_warning;
      SolnotorTextView btWarningText = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (btWarningText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flash;
      SolnotorImageView flashImage = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (flashImage == null) {
        break missingId;
      }

      // This id is read from the R class under com.google.android.gms.auth.api rather than from
      // the app's R class used for the other ids.
      id = com.google.android.gms.auth.api.R.id.info;
      SolnotorImageView infoImage = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.scan_img;
      SolnotorImageView scanImage = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.scan_manually;
      SolnotorTextView scanManuallyText = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanManuallyText == null) {
        break missingId;
      }

      id = R.id.scan_qr_container;
      FrameLayout scanQrContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanQrContainer == null) {
        break missingId;
      }

      id = R.id.scan_text_middle;
      SolnotorTextView scanTextMiddle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanTextMiddle == null) {
        break missingId;
      }

      id = R.id.scan_text_up;
      SolnotorTextView scanTextUp = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanTextUp == null) {
        break missingId;
      }

      id = R.id.scanactivity_instructions_textview;
      SolnotorTextView scanInstructionsText = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanInstructionsText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind gets a view that is not a
      // RelativeLayout, and it runs only after all eleven child lookups succeed.
      return new ActivityScanNewBinding((RelativeLayout) rootView, bluetoothButton, btWarningText,
          closeButton, flashImage, infoImage, scanImage, scanManuallyText, scanQrContainer,
          scanTextMiddle, scanTextUp, scanInstructionsText);
    }
    // Reached only through a break; getResourceName turns the failing int id into its full
    // resource name, so if the close button is absent, the message names the close id and no later
    // ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
