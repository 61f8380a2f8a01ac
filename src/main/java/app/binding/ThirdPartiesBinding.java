/*
 * Binds the activity_third_parties screen, whose RelativeLayout root holds a toolbar, a loading
 * view, a NestedScrollView and two FragmentContainerView hosts. The no-parent inflate overload
 * feeds the three-argument one, which inflates detached, optionally attaches, then calls bind.
 * bind checks the five children in a fixed order: lifestyle fragment, loading view, other-apps
 * fragment, scroll view, toolbar. It either returns a binding holding all of them or throws,
 * naming the first one it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class ThirdPartiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each FragmentContainerView field is only the host view; the fragment shown inside it is
   * handled by the fragment manager, not by this binding.
   */
  @NonNull
  public final FragmentContainerView lifestyleFragment;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final FragmentContainerView otherappsFragment;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private ThirdPartiesBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView lifestyleFragment,
      @NonNull MyWellnessLoadingView loadingView,
      @NonNull FragmentContainerView otherappsFragment, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.lifestyleFragment = lifestyleFragment;
    this.loadingView = loadingView;
    this.otherappsFragment = otherappsFragment;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. Passing true to the next overload with no parent would fail
    // at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // and bind needs that root as rootView.
    View root = inflater.inflate(R.layout.activity_third_parties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartiesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.lifestyle_fragment;
      FragmentContainerView lifestyleFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (lifestyleFragment == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.otherapps_fragment;
      FragmentContainerView otherappsFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (otherappsFragment == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ThirdPartiesBinding((RelativeLayout) rootView, lifestyleFragment, loadingView,
          otherappsFragment, scrollView, toolbar);
    }
    // For example, if the loading view is absent, lifestyleFragment was found but id now equals
    // R.id.loading_view. That name is the one reported, and the later three children are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
