/*
 * Wraps a checkout step's view tree: a next-step button, a title and a description text, and two
 * included blocks, each held as its own nested binding. bind resolves the ids in the order of the
 * fields, delegates each included block to its binding's bind, and builds the immutable binding
 * only after every lookup succeeds. A missing top-level id ends in a NullPointerException that
 * names it. The caller supplies the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * This class has no inflate method. It binds an existing view tree whose root must be a
 * SolnotorLinearLayout.
 */
public final class CheckoutAlsalorBinding implements ViewBinding {
  @NonNull
  private final SolnotorLinearLayout root;

  @NonNull
  public final SolnotorButton btnNextStep;

  /**
   * Comes from the include whose id is creditInfoContainerBlock; like the other fields here, the
   * id carries a suffix that the field name lacks.
   */
  @NonNull
  public final AlsalorCheckCreditBinding creditInfoContainer;

  /**
   * Comes from the include whose id is subscriptionInfoContainerBlock and is bound through
   * AlsalorCheckSubscriptionBinding.bind.
   */
  @NonNull
  public final AlsalorCheckSubscriptionBinding subscriptionInfoContainer;

  @NonNull
  public final SolnotorTextView alsalorCheckDescription;

  @NonNull
  public final SolnotorTextView alsalorCheckTitle;

  /**
   * Private: bind is the only way to create this binding, so all five view references are
   * non-null.
   */
  private CheckoutAlsalorBinding(@NonNull SolnotorLinearLayout root,
      @NonNull SolnotorButton btnNextStep, @NonNull AlsalorCheckCreditBinding creditInfoContainer,
      @NonNull AlsalorCheckSubscriptionBinding subscriptionInfoContainer,
      @NonNull SolnotorTextView alsalorCheckDescription,
      @NonNull SolnotorTextView alsalorCheckTitle) {
    this.root = root;
    this.btnNextStep = btnNextStep;
    this.creditInfoContainer = creditInfoContainer;
    this.subscriptionInfoContainer = subscriptionInfoContainer;
    this.alsalorCheckDescription = alsalorCheckDescription;
    this.alsalorCheckTitle = alsalorCheckTitle;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckoutAlsalorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The ids end in View or Block while the field names do not; the link between each id and
      // its field exists only in these assignments.
      id = R.id.btnNextStepView;
      SolnotorButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.creditInfoContainerBlock;
      View creditInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditInfoContainer == null) {
        break missingId;
      }
      // A view missing inside the included layout is reported by AlsalorCheckCreditBinding.bind
      // under its own id, not by the missingId block here.
      AlsalorCheckCreditBinding binding_creditInfoContainer = AlsalorCheckCreditBinding.bind(creditInfoContainer);

      id = R.id.subscriptionInfoContainerBlock;
      View subscriptionInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoContainer == null) {
        break missingId;
      }
      // The same applies here: missing children are reported by
      // AlsalorCheckSubscriptionBinding.bind.
      AlsalorCheckSubscriptionBinding binding_subscriptionInfoContainer = AlsalorCheckSubscriptionBinding.bind(subscriptionInfoContainer);

      id = R.id.alsalorCheckDescriptionView;
      SolnotorTextView alsalorCheckDescription = ViewBindings.findChildViewById(rootView, id);
      if (alsalorCheckDescription == null) {
        break missingId;
      }

      id = R.id.alsalorCheckTitleView;
      SolnotorTextView alsalorCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (alsalorCheckTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // SolnotorLinearLayout throws ClassCastException here rather than a missing-id error.
      return new CheckoutAlsalorBinding((SolnotorLinearLayout) rootView, btnNextStep,
          binding_creditInfoContainer, binding_subscriptionInfoContainer, alsalorCheckDescription,
          alsalorCheckTitle);
    }
    // id still holds the lookup that broke out of the block, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
