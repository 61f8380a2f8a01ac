/*
 * Inflates or wraps the join-facility privacy screen and exposes its content area, join button,
 * legal and privacy sections and two included layouts as typed fields. inflate ends in bind, which
 * looks up each required child by id in a fixed order and throws with the first id it cannot find.
 * The toolbar and page-loading children are not kept as views. Each is passed to the bind method
 * of its own holder, so this holder owns nested holders rather than raw views for them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.support.view.InfoSwitchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JoinFacilityPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundButton joinButton;

  @NonNull
  public final LinearLayout legalContainer;

  @NonNull
  public final InfoSwitchView privacyInfo;

  @NonNull
  public final InfoSwitchView termsInfo;

  @NonNull
  public final LinearLayout privacyContainer;

  /**
   * Holder for the included toolbar layout, built by ToolbarBinding.bind from the child with id
   * toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Holder for the included loading layout, built from the child with id view_page_loading.
   */
  @NonNull
  public final PageLoadingBinding loadingBinding;

  private JoinFacilityPrivacyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull RoundButton joinButton,
      @NonNull LinearLayout legalContainer, @NonNull InfoSwitchView privacyInfo,
      @NonNull InfoSwitchView termsInfo, @NonNull LinearLayout privacyContainer,
      @NonNull ToolbarBinding toolbarBinding, @NonNull PageLoadingBinding loadingBinding) {
    this.rootView = rootView;
    this.content = content;
    this.joinButton = joinButton;
    this.legalContainer = legalContainer;
    this.privacyInfo = privacyInfo;
    this.termsInfo = termsInfo;
    this.privacyContainer = privacyContainer;
    this.toolbarBinding = toolbarBinding;
    this.loadingBinding = loadingBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinFacilityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root stays detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinFacilityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of by the inflater, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.activity_join_facility_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinFacilityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this block leaves it on the first missing
    // view. The resource name lookup below turns that id into the exception text.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.join;
      RoundButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.legal_container;
      LinearLayout legalContainer = ViewBindings.findChildViewById(rootView, id);
      if (legalContainer == null) {
        break missingId;
      }

      id = R.id.legal_privacy;
      InfoSwitchView privacyInfo = ViewBindings.findChildViewById(rootView, id);
      if (privacyInfo == null) {
        break missingId;
      }

      id = R.id.legal_terms;
      InfoSwitchView termsInfo = ViewBindings.findChildViewById(rootView, id);
      if (termsInfo == null) {
        break missingId;
      }

      id = R.id.privacy_container;
      LinearLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included root is found first and checked for null here. Only after that is it handed
      // to the nested bind, which does its own lookups.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.view_page_loading;
      View viewPageLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewPageLoading == null) {
        break missingId;
      }
      PageLoadingBinding loadingBinding = PageLoadingBinding.bind(viewPageLoading);

      // The cast requires the layout root to be a FrameLayout.
      return new JoinFacilityPrivacyBinding((FrameLayout) rootView, content, joinButton,
          legalContainer, privacyInfo, termsInfo, privacyContainer, toolbarBinding, loadingBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
