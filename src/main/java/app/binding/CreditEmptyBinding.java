/*
 * Wraps the empty-credit-list layout, whose root is a SolnotorLinearLayout holding a button, an
 * image and a label. inflate builds the view tree and hands it to bind. bind looks up each child
 * by id and only then calls the private constructor, so a binding never exists with a missing
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for layout part_view_user_credit_list_empty
 */
public final class CreditEmptyBinding implements ViewBinding {
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final SolnotorButton btnCreditEmpty;

  @NonNull
  public final SolnotorImageView creditEmptyImage;

  @NonNull
  public final SolnotorTextView creditEmptyLabel;

  private CreditEmptyBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorButton btnCreditEmpty, @NonNull SolnotorImageView creditEmptyImage,
      @NonNull SolnotorTextView creditEmptyLabel) {
    this.rootView = rootView;
    this.btnCreditEmpty = btnCreditEmpty;
    this.creditEmptyImage = creditEmptyImage;
    this.creditEmptyLabel = creditEmptyLabel;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so it can supply layout parameters without
    // attaching the view. Attaching is done by addView below, and a true flag with a null parent
    // throws at that call.
    View root = inflater.inflate(R.layout.part_view_user_credit_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when one comes back null the break leaves id
    // naming that view. The checks run in order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnCreditEmptyView;
      SolnotorButton btnCreditEmpty = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCreditEmpty == null) {
        break missingId;
      }

      id = R.id.creditEmptyImageView;
      SolnotorImageView creditEmptyImage = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (creditEmptyImage == null) {
        break missingId;
      }

      id = R.id.creditEmptyLabelView;
      SolnotorTextView creditEmptyLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (creditEmptyLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a SolnotorLinearLayout.
      return new CreditEmptyBinding((SolnotorLinearLayout) rootView, btnCreditEmpty,
          creditEmptyImage, creditEmptyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
