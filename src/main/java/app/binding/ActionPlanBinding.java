/*
 * Binds the action plan layout's views to typed fields so callers need no lookups of their own.
 * Either inflate method inflates activity_action_plan detached, adds it to the parent only when
 * asked, and hands the root to bind. bind finds each required child by id in a fixed order and
 * builds the holder. It fails fast with a NullPointerException naming the first id it cannot find,
 * so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionPlanBinding implements ViewBinding {

  @NonNull public final LinearLayout contentContainer;

  @NonNull public final LinearLayout secondaryContainer;

  @NonNull public final MyWellnessLoadingView loadingView;

  @NonNull public final MyWellnessTextView ptsDayValueView;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final Toolbar toolbar;

  @NonNull public final ViewPager viewPager;

  /**
   * Root of the inflated layout, which getRoot returns; it is the same view that was passed to
   * bind.
   */
  @NonNull private final LinearLayout rootView;

  private ActionPlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout secondaryContainer,
      @NonNull MyWellnessLoadingView loadingView, @NonNull MyWellnessTextView ptsDayValueView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.secondaryContainer = secondaryContainer;
    this.loadingView = loadingView;
    this.ptsDayValueView = ptsDayValueView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the layout root, not the parent, as
    // the view handed to bind. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_action_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPlanBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      LinearLayout primaryContainer = (LinearLayout) rootView;

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pts_day_value;
      MyWellnessTextView ptsDayValueView = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (ptsDayValueView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root view is also exposed as secondaryContainer
      return new ActionPlanBinding(primaryContainer, contentContainer, (LinearLayout) rootView,
          loadingView, ptsDayValueView, tabLayout, toolbar, viewPager);
    }
    // Reached only through a break. For example, if tabs is absent, the lookups for content,
    // loading_view and pts_day_value succeed, id is left at R.id.tabs, and that resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
