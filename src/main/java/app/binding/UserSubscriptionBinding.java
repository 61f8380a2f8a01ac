/*
 * Connects the views of a subscription screen to typed, final fields of one binding object. Either
 * inflate overload creates the activity_user_subscription view tree and passes its root to bind.
 * bind looks up thirty-nine children by ID in a fixed order, wraps two included sub-layouts in
 * their own binding classes, and casts the root to CoordinatorLayout. The first lookup that
 * returns null ends the search and becomes a NullPointerException naming the missing resource, so
 * a partly filled binding is never built. The private constructor only stores what bind found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import com.solnotor.sdk.theme.widget.SolnotorView;

/**
 * Holds one reference per required view. Every field except rootView is public, so callers reach
 * the views directly, and rootView is exposed through getRoot. Because the constructor is private,
 * instances come only from bind.
 */
public final class UserSubscriptionBinding implements ViewBinding {
  /**
   * The inflated or passed-in root, returned by getRoot. bind fills it by casting rather than by
   * an ID lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SolnotorTextView actionLabelView;

  @NonNull
  public final SolnotorTextView activationDate;

  @NonNull
  public final ImageView activationIcon;

  @NonNull
  public final SolnotorTextView activationLabel;

  @NonNull
  public final LinearLayout activeSubscriptionLayout;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SolnotorButton btnActionSubmitView;

  @NonNull
  public final SolnotorTextView cardUpdate;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final SolnotorLinearLayout container;

  /**
   * Refers to the same object as rootView, since bind fills it by casting the root instead of
   * searching for an ID.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SolnotorTextView endDate;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final SolnotorTextView endLabel;

  @NonNull
  public final RelativeLayout endSubscriptionLayout;

  /**
   * Nested binding for an included sub-layout. bind creates it by passing the container view it
   * found to IssueItemBinding.bind, so that layout's inner views are reached through this field.
   */
  @NonNull
  public final IssueItemBinding issueInfoContainerView;

  @NonNull
  public final LinearLayout llProcuctPriceContainer;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final SolnotorTextView nextDate;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final SolnotorTextView nextLabel;

  @NonNull
  public final RelativeLayout nextSubscriptionLayout;

  /**
   * Also a nested binding, built by CreditUsageBinding.bind from the view found under the
   * part_view_purchase_detail_history_box ID.
   */
  @NonNull
  public final CreditUsageBinding partViewPurchaseDetailHistoryBox;

  @NonNull
  public final SolnotorView paymentDivider;

  @NonNull
  public final SolnotorTextView paymentExpire;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final RelativeLayout paymentInfo;

  @NonNull
  public final SolnotorLinearLayout paymentLayout;

  @NonNull
  public final SolnotorTextView paymentMethodTitle;

  @NonNull
  public final SolnotorTextView paymentNumber;

  @NonNull
  public final LinearLayout permissionListBoxView;

  @NonNull
  public final SolnotorTextView productDescription;

  @NonNull
  public final SolnotorTextView productName;

  @NonNull
  public final RecyclerView productPermissionRecyclerView;

  @NonNull
  public final SolnotorTextView productPermissionTitle;

  @NonNull
  public final SolnotorTextView productPrice;

  @NonNull
  public final SolnotorTextView productRecurring;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SolnotorImageView subscriptionImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order matches both the field order and the order in which bind looks the views up.
   * Many parameters share a type, so swapping two neighbours of the same type would still compile.
   * Any change here must be mirrored in the call at the end of bind.
   */
  private UserSubscriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SolnotorTextView actionLabelView, @NonNull SolnotorTextView activationDate,
      @NonNull ImageView activationIcon, @NonNull SolnotorTextView activationLabel,
      @NonNull LinearLayout activeSubscriptionLayout, @NonNull AppBarLayout appbar,
      @NonNull SolnotorButton btnActionSubmitView, @NonNull SolnotorTextView cardUpdate,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull SolnotorLinearLayout container, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SolnotorTextView endDate, @NonNull ImageView endIcon,
      @NonNull SolnotorTextView endLabel, @NonNull RelativeLayout endSubscriptionLayout,
      @NonNull IssueItemBinding issueInfoContainerView,
      @NonNull LinearLayout llProcuctPriceContainer,
      @NonNull MyWellnessLoadingView loadingView, @NonNull SolnotorTextView nextDate,
      @NonNull ImageView nextIcon, @NonNull SolnotorTextView nextLabel,
      @NonNull RelativeLayout nextSubscriptionLayout,
      @NonNull CreditUsageBinding partViewPurchaseDetailHistoryBox,
      @NonNull SolnotorView paymentDivider, @NonNull SolnotorTextView paymentExpire,
      @NonNull ImageView paymentIcon, @NonNull RelativeLayout paymentInfo,
      @NonNull SolnotorLinearLayout paymentLayout,
      @NonNull SolnotorTextView paymentMethodTitle, @NonNull SolnotorTextView paymentNumber,
      @NonNull LinearLayout permissionListBoxView, @NonNull SolnotorTextView productDescription,
      @NonNull SolnotorTextView productName,
      @NonNull RecyclerView productPermissionRecyclerView,
      @NonNull SolnotorTextView productPermissionTitle,
      @NonNull SolnotorTextView productPrice, @NonNull SolnotorTextView productRecurring,
      @NonNull NestedScrollView scrollView, @NonNull SolnotorImageView subscriptionImage,
      @NonNull Toolbar toolbar) {
    // These are plain assignments with no checks. The non-null guarantee comes from bind, which
    // reaches this constructor only after every lookup has succeeded.
    this.rootView = rootView;
    this.actionLabelView = actionLabelView;
    this.activationDate = activationDate;
    this.activationIcon = activationIcon;
    this.activationLabel = activationLabel;
    this.activeSubscriptionLayout = activeSubscriptionLayout;
    this.appbar = appbar;
    this.btnActionSubmitView = btnActionSubmitView;
    this.cardUpdate = cardUpdate;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.endDate = endDate;
    this.endIcon = endIcon;
    this.endLabel = endLabel;
    this.endSubscriptionLayout = endSubscriptionLayout;
    this.issueInfoContainerView = issueInfoContainerView;
    this.llProcuctPriceContainer = llProcuctPriceContainer;
    this.loadingView = loadingView;
    this.nextDate = nextDate;
    this.nextIcon = nextIcon;
    this.nextLabel = nextLabel;
    this.nextSubscriptionLayout = nextSubscriptionLayout;
    this.partViewPurchaseDetailHistoryBox = partViewPurchaseDetailHistoryBox;
    this.paymentDivider = paymentDivider;
    this.paymentExpire = paymentExpire;
    this.paymentIcon = paymentIcon;
    this.paymentInfo = paymentInfo;
    this.paymentLayout = paymentLayout;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentNumber = paymentNumber;
    this.permissionListBoxView = permissionListBoxView;
    this.productDescription = productDescription;
    this.productName = productName;
    this.productPermissionRecyclerView = productPermissionRecyclerView;
    this.productPermissionTitle = productPermissionTitle;
    this.productPrice = productPrice;
    this.productRecurring = productRecurring;
    this.scrollView = scrollView;
    this.subscriptionImage = subscriptionImage;
    this.toolbar = toolbar;
  }

  /**
   * Returns the CoordinatorLayout itself, narrowing ViewBinding's View return type, so callers get
   * the concrete type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when there is no parent. It inflates with a null parent and no
   * attachment. With a null parent, LayoutInflater cannot build layout params for the root, so the
   * root element's layout_ attributes are not applied by the inflater.
   */
  @NonNull
  public static UserSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root, which bind needs; with true
    // it would return the parent instead. The parent still supplies layout params here, and the
    // view is added to it by hand on the next lines only when requested.
    View root = inflater.inflate(R.layout.activity_user_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a CoordinatorLayout that contains all the listed IDs,
   * whether it came from inflate or from somewhere else. Lookups run in alphabetical order of
   * field name, and that order decides which ID the error reports. If both endDate and toolbar
   * were absent, the search would stop at endDate, the eleventh lookup, and the message would name
   * it, never toolbar.
   */
  @NonNull
  public static UserSubscriptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    // Each null check breaks out of this labeled block to the one error path after it. The block's
    // only other exit is the return at its end, so reaching the code below means a required view
    // was not found.
    missingId: {
      id = R.id.actionLabelView;
      SolnotorTextView actionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (actionLabelView == null) {
        break missingId;
      }

      id = R.id.activationDate;
      SolnotorTextView activationDate = ViewBindings.findChildViewById(rootView, id);
      if (activationDate == null) {
        break missingId;
      }

      id = R.id.activationIcon;
      ImageView activationIcon = ViewBindings.findChildViewById(rootView, id);
      if (activationIcon == null) {
        break missingId;
      }

      id = R.id.activationLabel;
      SolnotorTextView activationLabel = ViewBindings.findChildViewById(rootView, id);
      if (activationLabel == null) {
        break missingId;
      }

      id = R.id.activeSubscriptionLayout;
      LinearLayout activeSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnActionSubmitView;
      SolnotorButton btnActionSubmitView = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSubmitView == null) {
        break missingId;
      }

      id = R.id.cardUpdate;
      SolnotorTextView cardUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cardUpdate == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      SolnotorLinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself fills this field, so there is no lookup and no null check. A root that is
      // not a CoordinatorLayout throws ClassCastException here, after the first ten lookups have
      // passed, instead of the missing-view exception.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.endDate;
      SolnotorTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.endLabel;
      SolnotorTextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = R.id.endSubscriptionLayout;
      RelativeLayout endSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (endSubscriptionLayout == null) {
        break missingId;
      }

      // The included layout is fetched as a plain View and handed to IssueItemBinding.bind only
      // after the null check. That call runs before any later ID is looked up, so anything it
      // throws surfaces ahead of a missing llProcuctPriceContainer or any view after it.
      id = R.id.issueInfoContainerView;
      View issueInfoContainerView = ViewBindings.findChildViewById(rootView, id);
      if (issueInfoContainerView == null) {
        break missingId;
      }
      IssueItemBinding bindingIssueInfoContainerView = IssueItemBinding.bind(issueInfoContainerView);

      id = R.id.llProcuctPriceContainer;
      LinearLayout llProcuctPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProcuctPriceContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nextDate;
      SolnotorTextView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.nextLabel;
      SolnotorTextView nextLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.nextSubscriptionLayout;
      RelativeLayout nextSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextSubscriptionLayout == null) {
        break missingId;
      }

      // Same pattern for the second included layout: the raw view is checked for null here, and
      // CreditUsageBinding.bind wraps it only once that check passes.
      id = R.id.part_view_purchase_detail_history_box;
      View partViewPurchaseDetailHistoryBox = ViewBindings.findChildViewById(rootView, id);
      if (partViewPurchaseDetailHistoryBox == null) {
        break missingId;
      }
      CreditUsageBinding bindingPartViewPurchaseDetailHistoryBox = CreditUsageBinding.bind(partViewPurchaseDetailHistoryBox);

      id = R.id.paymentDivider;
      SolnotorView paymentDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentDivider == null) {
        break missingId;
      }

      id = R.id.paymentExpire;
      SolnotorTextView paymentExpire = ViewBindings.findChildViewById(rootView, id);
      if (paymentExpire == null) {
        break missingId;
      }

      id = R.id.paymentIcon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.paymentInfo;
      RelativeLayout paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      SolnotorLinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.paymentMethodTitle;
      SolnotorTextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.paymentNumber;
      SolnotorTextView paymentNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentNumber == null) {
        break missingId;
      }

      id = R.id.permissionListBoxView;
      LinearLayout permissionListBoxView = ViewBindings.findChildViewById(rootView, id);
      if (permissionListBoxView == null) {
        break missingId;
      }

      id = R.id.productDescription;
      SolnotorTextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.productName;
      SolnotorTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPermissionRecyclerView;
      RecyclerView productPermissionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productPermissionRecyclerView == null) {
        break missingId;
      }

      id = R.id.productPermissionTitle;
      SolnotorTextView productPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (productPermissionTitle == null) {
        break missingId;
      }

      id = R.id.productPrice;
      SolnotorTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productRecurring;
      SolnotorTextView productRecurring = ViewBindings.findChildViewById(rootView, id);
      if (productRecurring == null) {
        break missingId;
      }

      // IDs written with underscores, such as scroll_view here and collapsing_toolbar above, are
      // stored under camel-case field names, so search the layout by the ID and not by the field
      // name.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscriptionImage;
      SolnotorImageView subscriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups succeeded. The root is cast again for the
      // rootView parameter, so rootView and coordinatorLayout end up holding the same object.
      return new UserSubscriptionBinding((CoordinatorLayout) rootView, actionLabelView,
          activationDate, activationIcon, activationLabel, activeSubscriptionLayout, appbar,
          btnActionSubmitView, cardUpdate, collapsingToolbar, container, coordinatorLayout,
          endDate, endIcon, endLabel, endSubscriptionLayout, bindingIssueInfoContainerView,
          llProcuctPriceContainer, loadingView, nextDate, nextIcon, nextLabel,
          nextSubscriptionLayout, bindingPartViewPurchaseDetailHistoryBox, paymentDivider,
          paymentExpire, paymentIcon, paymentInfo, paymentLayout, paymentMethodTitle, paymentNumber,
          permissionListBoxView, productDescription, productName, productPermissionRecyclerView,
          productPermissionTitle, productPrice, productRecurring, scrollView, subscriptionImage,
          toolbar);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message shows which layout ID was absent rather than a bare number. If the id cannot be
    // resolved, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
