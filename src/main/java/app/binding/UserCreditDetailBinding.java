/*
 * Binds the activity_user_credit_detail layout, rooted in a CoordinatorLayout, to typed public
 * fields. inflate creates the view tree, and bind resolves 34 child views by ID in a fixed order.
 * Two of those are roots of included layouts, which bind turns into nested IssueItemBinding and
 * CreditUsageBinding objects through their own bind methods. The root is taken by cast rather than
 * by lookup and is stored twice. Any failed lookup stops bind with a NullPointerException naming
 * the first missing ID, so every directly looked-up field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCreditDetailBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayout; getRoot returns it.
   */
  private final CoordinatorLayout rootView;

  public final SolnotorTextView actionLabelView;

  public final SolnotorTextView activationDate;

  public final ImageView activationIcon;

  public final SolnotorTextView activationLabel;

  public final LinearLayout activeSubscriptionLayout;

  /**
   * Resolved from R.id.appbar, spelled with a lower-case b, unlike the field name.
   */
  public final AppBarLayout appBar;

  /**
   * Resolved from R.id.btnActionSubmitView. The field name differs from the ID, so search the
   * layout for that ID, not for submitButton.
   */
  public final SolnotorButton submitButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final SolnotorLinearLayout container;

  /**
   * Not looked up: bind casts rootView itself, so this is the root of the whole tree.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final SolnotorTextView endDate;

  public final ImageView endIcon;

  public final SolnotorTextView endLabel;

  public final RelativeLayout endSubscriptionLayout;

  /**
   * Holds the nested binding built from the view with ID issueInfoContainerView, not that view
   * itself.
   */
  public final IssueItemBinding issueInfoContainer;

  public final MyWellnessLoadingView loadingView;

  public final SolnotorTextView nextDate;

  public final ImageView nextIcon;

  public final RelativeLayout nextInvoiceContainer;

  public final SolnotorTextView nextLabel;

  /**
   * Nested binding built from the view with ID partViewPurchaseDetailHistoryBox.
   */
  public final CreditUsageBinding purchaseHistoryBox;

  /**
   * Resolved from R.id.permissionListBoxView.
   */
  public final LinearLayout permissionListBox;

  public final ConstraintLayout priceContainer;

  public final SolnotorTextView productDescription;

  public final SolnotorTextView productName;

  public final SolnotorTextView productOriginalPrice;

  public final RecyclerView productPermissionRecyclerView;

  public final SolnotorTextView productPermissionTitle;

  public final SolnotorTextView productPrice;

  public final SolnotorTextView productRecurring;

  /**
   * Resolved from R.id.scroll_view.
   */
  public final NestedScrollView scrollView;

  public final SolnotorImageView subscriptionImage;

  public final Toolbar toolbar;

  public final SolnotorFrameLayout trialContainer;

  public final SolnotorTextView trialTextView;

  /**
   * Only bind calls this. The parameter order must match bind's call exactly; many neighbours
   * share a type, such as endDate, endLabel and nextDate, so a swap would compile but wire the
   * wrong view to a field.
   */
  private UserCreditDetailBinding(CoordinatorLayout rootView,
      SolnotorTextView actionLabelView, SolnotorTextView activationDate,
      ImageView activationIcon, SolnotorTextView activationLabel,
      LinearLayout activeSubscriptionLayout, AppBarLayout appBar, SolnotorButton submitButton,
      CollapsingToolbarLayout collapsingToolbar, SolnotorLinearLayout container,
      CoordinatorLayout coordinatorLayout, SolnotorTextView endDate, ImageView endIcon,
      SolnotorTextView endLabel, RelativeLayout endSubscriptionLayout,
      IssueItemBinding issueInfoContainer, MyWellnessLoadingView loadingView,
      SolnotorTextView nextDate, ImageView nextIcon, RelativeLayout nextInvoiceContainer,
      SolnotorTextView nextLabel, CreditUsageBinding purchaseHistoryBox,
      LinearLayout permissionListBox, ConstraintLayout priceContainer,
      SolnotorTextView productDescription, SolnotorTextView productName,
      SolnotorTextView productOriginalPrice, RecyclerView productPermissionRecyclerView,
      SolnotorTextView productPermissionTitle, SolnotorTextView productPrice,
      SolnotorTextView productRecurring, NestedScrollView scrollView,
      SolnotorImageView subscriptionImage, Toolbar toolbar,
      SolnotorFrameLayout trialContainer, SolnotorTextView trialTextView) {
    this.rootView = rootView;
    this.actionLabelView = actionLabelView;
    this.activationDate = activationDate;
    this.activationIcon = activationIcon;
    this.activationLabel = activationLabel;
    this.activeSubscriptionLayout = activeSubscriptionLayout;
    this.appBar = appBar;
    this.submitButton = submitButton;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.endDate = endDate;
    this.endIcon = endIcon;
    this.endLabel = endLabel;
    this.endSubscriptionLayout = endSubscriptionLayout;
    this.issueInfoContainer = issueInfoContainer;
    this.loadingView = loadingView;
    this.nextDate = nextDate;
    this.nextIcon = nextIcon;
    this.nextInvoiceContainer = nextInvoiceContainer;
    this.nextLabel = nextLabel;
    this.purchaseHistoryBox = purchaseHistoryBox;
    this.permissionListBox = permissionListBox;
    this.priceContainer = priceContainer;
    this.productDescription = productDescription;
    this.productName = productName;
    this.productOriginalPrice = productOriginalPrice;
    this.productPermissionRecyclerView = productPermissionRecyclerView;
    this.productPermissionTitle = productPermissionTitle;
    this.productPrice = productPrice;
    this.productRecurring = productRecurring;
    this.scrollView = scrollView;
    this.subscriptionImage = subscriptionImage;
    this.toolbar = toolbar;
    this.trialContainer = trialContainer;
    this.trialTextView = trialTextView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached, with no parent to supply layout params.
   */
  public static UserCreditDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserCreditDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root. parent, if non-null,
    // only decides the layout params before the manual addView below.
    View root = inflater.inflate(R.layout.activity_user_credit_detail, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, but rootView must be the CoordinatorLayout root, or
   * the cast partway through fails.
   */
  public static UserCreditDetailBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // Every null check breaks out of this block to the shared throw, and id still holds the ID
    // that failed. Example: if loadingView is missing, the fourteen lookups before it pass, id
    // equals R.id.loadingView at the break, and the message names loadingView, even if later views
    // are also missing.
    missingId: {
      id = R.id.actionLabelView;
      // findChildViewById searches the descendants of rootView only. A view with the right ID but
      // another class fails this cast with ClassCastException instead of the missing-view error.
      SolnotorTextView actionLabelView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionLabelView == null) {
        break missingId;
      }

      id = R.id.activationDate;
      SolnotorTextView activationDate = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (activationDate == null) {
        break missingId;
      }

      id = R.id.activationIcon;
      ImageView activationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activationIcon == null) {
        break missingId;
      }

      id = R.id.activationLabel;
      SolnotorTextView activationLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (activationLabel == null) {
        break missingId;
      }

      id = R.id.activeSubscriptionLayout;
      LinearLayout activeSubscriptionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnActionSubmitView;
      SolnotorButton submitButton = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      SolnotorLinearLayout container = (SolnotorLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken by cast because the lookups never match the root itself. A root of another type
      // throws ClassCastException here, so views checked after this point are not reported.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.endDate;
      SolnotorTextView endDate = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.endLabel;
      SolnotorTextView endLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = R.id.endSubscriptionLayout;
      RelativeLayout endSubscriptionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (endSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.issueInfoContainerView;
      // Kept as a plain View, and only its presence is checked here; its children are left to the
      // nested binding.
      View issueInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (issueInfoContainer == null) {
        break missingId;
      }
      // Builds the nested binding from the found view with IssueItemBinding.bind. Anything that
      // call throws leaves this method directly, skipping the missingId throw below.
      IssueItemBinding issueInfoBinding = IssueItemBinding.bind(issueInfoContainer);

      id = R.id.loadingView;
      MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nextDate;
      SolnotorTextView nextDate = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.nextInvoiceContainer;
      RelativeLayout nextInvoiceContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextInvoiceContainer == null) {
        break missingId;
      }

      id = R.id.nextLabel;
      SolnotorTextView nextLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.partViewPurchaseDetailHistoryBox;
      // Same pattern as the issue block: only the included view's presence is checked before the
      // nested bind.
      View purchaseHistoryBox = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryBox == null) {
        break missingId;
      }
      // Built right after the null check, so an exception thrown by CreditUsageBinding.bind
      // propagates as is, rather than as this method's missing-ID message.
      CreditUsageBinding purchaseHistoryBoxBinding = CreditUsageBinding.bind(purchaseHistoryBox);

      id = R.id.permissionListBoxView;
      LinearLayout permissionListBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionListBox == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      ConstraintLayout priceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.productDescription;
      SolnotorTextView productDescription = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.productName;
      SolnotorTextView productName = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productOriginalPrice;
      SolnotorTextView productOriginalPrice = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productOriginalPrice == null) {
        break missingId;
      }

      id = R.id.productPermissionRecyclerView;
      RecyclerView productPermissionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productPermissionRecyclerView == null) {
        break missingId;
      }

      id = R.id.productPermissionTitle;
      SolnotorTextView productPermissionTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productPermissionTitle == null) {
        break missingId;
      }

      id = R.id.productPrice;
      SolnotorTextView productPrice = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productRecurring;
      SolnotorTextView productRecurring = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (productRecurring == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscriptionImage;
      SolnotorImageView subscriptionImage = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // R.id.toolbar is the same ID name used in other layouts. The search is limited to this
      // root's descendants, so only this layout's toolbar is found.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trialContainer;
      SolnotorFrameLayout trialContainer = (SolnotorFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (trialContainer == null) {
        break missingId;
      }

      id = R.id.trialTextView;
      SolnotorTextView trialTextView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (trialTextView == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and coordinatorLayout hold the same object. The
      // nested bindings take the issueInfoContainer and purchaseHistoryBox slots, and the order
      // must line up with the constructor's parameters.
      return new UserCreditDetailBinding((CoordinatorLayout) rootView, actionLabelView,
          activationDate, activationIcon, activationLabel, activeSubscriptionLayout, appBar,
          submitButton, collapsingToolbar, container, coordinatorLayout, endDate, endIcon, endLabel,
          endSubscriptionLayout, issueInfoBinding, loadingView, nextDate, nextIcon,
          nextInvoiceContainer, nextLabel, purchaseHistoryBoxBinding, permissionListBox,
          priceContainer, productDescription, productName, productOriginalPrice,
          productPermissionRecyclerView, productPermissionTitle, productPrice, productRecurring,
          scrollView, subscriptionImage, toolbar, trialContainer, trialTextView);
    }
    // Converts the failing ID to its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout missing a required view by throwing, so a partly filled binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
