/*
 * Binds a text tab view made of an indicator and a title inside a linear-layout root. inflate
 * creates the view detached, adds it to the parent when asked, and hands it to bind. bind requires
 * both children and reports the first missing one by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import com.solnotor.sdk.theme.widget.SolnotorView;

@SuppressWarnings("PMD")
public final class SolnotorTextTabBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to this type, so the layout root must match it.
   */
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final SolnotorView indicator;

  @NonNull
  public final SolnotorTextView title;

  private SolnotorTextTabBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorView indicator, @NonNull SolnotorTextView title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolnotorTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView below is called on it
    // directly.
    View root = inflater.inflate(R.layout.view_solnotor_text_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind checks its children, so a missing child throws after the
    // tab is already in the parent.
    return bind(root);
  }

  @NonNull
  public static SolnotorTextTabBinding bind(@NonNull View rootView) {
    int id;
    // The indicator is looked up before the title, so if both are absent the exception names the
    // indicator.
    missingId: {
      id = R.id.indicator;
      SolnotorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = com.google.android.gms.auth.api.R.id.title;
      SolnotorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a SolnotorLinearLayout, otherwise this cast throws ClassCastException.
      return new SolnotorTextTabBinding((SolnotorLinearLayout) rootView, indicator, title);
    }
    // getResourceName turns the failed id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
