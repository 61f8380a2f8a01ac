/*
 * Inflates the activity_check_scanned_qr_code layout, or takes a view already inflated from it,
 * and resolves four required child views into typed public fields so callers skip repeated
 * lookups. Both inflate overloads end in bind, which is the only path to the private constructor.
 * bind looks up each id in turn and stops at the first one absent, throwing a NullPointerException
 * that names that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckScannedQrCodeBinding implements ViewBinding
{
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton tryAgainButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MyWellnessTextView messageView;

  private CheckScannedQrCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundButton tryAgainButton, @NonNull ImageView closeIcon,
      @NonNull ImageView iconView, @NonNull MyWellnessTextView messageView)
  {
    this.rootView = rootView;
    this.tryAgainButton = tryAgainButton;
    this.closeIcon = closeIcon;
    this.iconView = iconView;
    this.messageView = messageView;
  }

  @NonNull
  public RelativeLayout getRoot()
  {
    return rootView;
  }

  @NonNull
  public static CheckScannedQrCodeBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckScannedQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Passing parent while attaching false lets the parent supply layout params for the root, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_check_scanned_qr_code, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws; the one-argument
    // overload passes null and false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckScannedQrCodeBinding bind(@NonNull View rootView)
  {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, which
    // is then turned into its resource name for the exception.
    missingId: {
      id = R.id.btn_try_again;
      RoundButton tryAgainButton = (RoundButton) ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.viewIcon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      MyWellnessTextView messageView = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // here.
      return new CheckScannedQrCodeBinding((RelativeLayout) rootView, tryAgainButton, closeIcon,
          iconView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
