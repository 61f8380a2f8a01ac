/*
 * Binds the wizard layout: a page indicator, a progress view pager and a toolbar over a frame root
 * that is also exposed as contentLayout. inflate expands the layout and hands its root to bind.
 * bind resolves the ids in order and either builds the binding or throws with the resource name of
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.indicator.LinePageIndicator;
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager.ProgressViewPager;

public final class WizardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinePageIndicator indicatorPager;

  /**
   * The same object as rootView, reachable as a public FrameLayout field.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressViewPager viewPager;

  private WizardBinding(@NonNull FrameLayout rootView,
      @NonNull LinePageIndicator indicatorPager, @NonNull FrameLayout contentLayout,
      @NonNull Toolbar toolbar, @NonNull ProgressViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorPager = indicatorPager;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root; attaching by hand needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicatorPager;
      LinePageIndicator indicatorPager = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPager == null) {
        break missingId;
      }

      // The root is cast here, between the indicatorPager and toolbar lookups. A root that is not
      // a FrameLayout therefore throws ClassCastException before toolbar or viewPager are checked.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ProgressViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new WizardBinding((FrameLayout) rootView, indicatorPager, contentLayout, toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
