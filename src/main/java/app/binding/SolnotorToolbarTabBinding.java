/*
 * Turns an inflated tab layout into a holder with typed indicator and title fields. The inflate
 * overloads inflate detached, add the root to a parent only on request, and defer to bind. bind
 * checks the indicator before the title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import com.solnotor.sdk.theme.widget.SolnotorView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the indicator and title of view_solnotor_toolbar_tab. bind throws if either is absent.
 */
public final class SolnotorToolbarTabBinding implements ViewBinding {

  @NonNull public final SolnotorView indicatorView;

  @NonNull public final SolnotorTextView titleView;

  /**
   * The layout root, cast from the view given to bind and returned by getRoot.
   */
  @NonNull private final SolnotorLinearLayout rootView;

  private SolnotorToolbarTabBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorView indicatorView, @NonNull SolnotorTextView titleView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolnotorToolbarTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolnotorToolbarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_solnotor_toolbar_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolnotorToolbarTabBinding bind(@NonNull View rootView) {
    // If only the title is missing, id ends as the library title id, and that id's resource name
    // is reported.
    int id;
    missingId: {
      id = R.id.indicator;
      SolnotorView indicatorView = (SolnotorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The title id is taken from a library R class, so the layout's title view must carry that
      // id to be found.
      id = com.google.android.gms.auth.api.R.id.title;
      SolnotorTextView titleView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be the linear layout type declared here, or this cast throws
      // ClassCastException.
      return new SolnotorToolbarTabBinding((SolnotorLinearLayout) rootView, indicatorView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
