/*
 * Binds the facility settings screen. inflate builds the tree from
 * R.layout.activity_myfacility_settings, and bind resolves seventeen required descendants in a
 * fixed order and keeps them with the LinearLayout root. Fifteen are plain views stored as found.
 * toolbar and view_page_loading are found as bare Views and wrapped by ToolbarBinding.bind and
 * PageLoadingBinding.bind, so callers reach their inner views through nested binding objects. The
 * first missing ID ends binding with a NullPointerException naming that ID, and a finished
 * instance holds only non-null references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.support.view.InfoProfileView;
import com.solnotor.mywellness.support.view.InfoSwitchView;

/**
 * Both the plain view fields and the two nested bindings are final and fixed at bind time.
 */
public final class ActivityMyfacilitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final InfoSwitchView leaveFacility;

  @NonNull
  public final LinearLayout leaveFacilityContainer;

  @NonNull
  public final LinearLayout legalContainer;

  @NonNull
  public final InfoSwitchView legalPrivacy;

  @NonNull
  public final RelativeLayout legalPrivacyContainer;

  @NonNull
  public final InfoSwitchView legalTerms;

  @NonNull
  public final RelativeLayout legalTermsContainer;

  @NonNull
  public final LinearLayout memberContainer;

  @NonNull
  public final InfoProfileView memberExpirationDate;

  @NonNull
  public final InfoProfileView memberRenewalDate;

  @NonNull
  public final InfoProfileView memberType;

  @NonNull
  public final LinearLayout privacyContainer;

  @NonNull
  public final LinearLayout privacyContainerCustom;

  @NonNull
  public final LinearLayout privacyContainerStandard;

  /**
   * Holds the binding built from the view found under R.id.toolbar, not that view itself, so
   * toolbar content is reached through this object's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Like toolbar, this is a nested binding wrapped around the view found under
   * R.id.view_page_loading.
   */
  @NonNull
  public final PageLoadingBinding viewPageLoading;

  /**
   * Private, so every instance comes from bind with all seventeen arguments already checked for
   * null.
   */
  private ActivityMyfacilitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull InfoSwitchView leaveFacility,
      @NonNull LinearLayout leaveFacilityContainer, @NonNull LinearLayout legalContainer,
      @NonNull InfoSwitchView legalPrivacy, @NonNull RelativeLayout legalPrivacyContainer,
      @NonNull InfoSwitchView legalTerms, @NonNull RelativeLayout legalTermsContainer,
      @NonNull LinearLayout memberContainer, @NonNull InfoProfileView memberExpirationDate,
      @NonNull InfoProfileView memberRenewalDate, @NonNull InfoProfileView memberType,
      @NonNull LinearLayout privacyContainer, @NonNull LinearLayout privacyContainerCustom,
      @NonNull LinearLayout privacyContainerStandard, @NonNull ToolbarBinding toolbar,
      @NonNull PageLoadingBinding viewPageLoading) {
    this.rootView = rootView;
    this.content = content;
    this.leaveFacility = leaveFacility;
    this.leaveFacilityContainer = leaveFacilityContainer;
    this.legalContainer = legalContainer;
    this.legalPrivacy = legalPrivacy;
    this.legalPrivacyContainer = legalPrivacyContainer;
    this.legalTerms = legalTerms;
    this.legalTermsContainer = legalTermsContainer;
    this.memberContainer = memberContainer;
    this.memberExpirationDate = memberExpirationDate;
    this.memberRenewalDate = memberRenewalDate;
    this.memberType = memberType;
    this.privacyContainer = privacyContainer;
    this.privacyContainerCustom = privacyContainerCustom;
    this.privacyContainerStandard = privacyContainerStandard;
    this.toolbar = toolbar;
    this.viewPageLoading = viewPageLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyfacilitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. The returned root is detached, and the caller must
    // place getRoot() into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyfacilitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so bind always sees the inflated root. When attachToParent
    // is true, parent must not be null, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_myfacility_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyfacilitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to that lookup's ID. Because content is
    // checked first, a layout missing both content and toolbar reports content only.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Layout IDs use underscores while fields use camel case, so leave_facility fills
      // leaveFacility. Keep both in step when renaming.
      id = R.id.leave_facility;
      InfoSwitchView leaveFacility = ViewBindings.findChildViewById(rootView, id);
      if (leaveFacility == null) {
        break missingId;
      }

      id = R.id.leave_facility_container;
      LinearLayout leaveFacilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (leaveFacilityContainer == null) {
        break missingId;
      }

      id = R.id.legal_container;
      LinearLayout legalContainer = ViewBindings.findChildViewById(rootView, id);
      if (legalContainer == null) {
        break missingId;
      }

      id = R.id.legal_privacy;
      InfoSwitchView legalPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (legalPrivacy == null) {
        break missingId;
      }

      id = R.id.legal_privacy_container;
      RelativeLayout legalPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (legalPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.legal_terms;
      InfoSwitchView legalTerms = ViewBindings.findChildViewById(rootView, id);
      if (legalTerms == null) {
        break missingId;
      }

      id = R.id.legal_terms_container;
      RelativeLayout legalTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (legalTermsContainer == null) {
        break missingId;
      }

      id = R.id.member_container;
      LinearLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.member_expiration_date;
      InfoProfileView memberExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (memberExpirationDate == null) {
        break missingId;
      }

      id = R.id.member_renewal_date;
      InfoProfileView memberRenewalDate = ViewBindings.findChildViewById(rootView, id);
      if (memberRenewalDate == null) {
        break missingId;
      }

      id = R.id.member_type;
      InfoProfileView memberType = ViewBindings.findChildViewById(rootView, id);
      if (memberType == null) {
        break missingId;
      }

      id = R.id.privacy_container;
      LinearLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.privacy_container_custom;
      LinearLayout privacyContainerCustom = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainerCustom == null) {
        break missingId;
      }

      id = R.id.privacy_container_standard;
      LinearLayout privacyContainerStandard = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainerStandard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only the nested binding needs its concrete type. A null here
      // breaks out before ToolbarBinding.bind is reached, so the nested bind never receives null.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs inside the labeled block, so if this nested bind throws, its exception propagates
      // unchanged instead of going through the missing-ID message below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.view_page_loading;
      View viewPageLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewPageLoading == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the outer lookup guards against null, and the nested binding
      // handles the lookups inside the included layout.
      PageLoadingBinding binding_viewPageLoading = PageLoadingBinding.bind(viewPageLoading);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new ActivityMyfacilitySettingsBinding((LinearLayout) rootView, content, leaveFacility,
          leaveFacilityContainer, legalContainer, legalPrivacy, legalPrivacyContainer, legalTerms,
          legalTermsContainer, memberContainer, memberExpirationDate, memberRenewalDate,
          memberType, privacyContainer, privacyContainerCustom, privacyContainerStandard,
          binding_toolbar, binding_viewPageLoading);
    }
    // id holds the failing lookup's ID here; for example, a missing member_type yields a message
    // ending in id/member_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
