/*
 * Gives typed access to the image, subtitle and title views of the view_info_row layout. inflate
 * builds the layout and hands the root to bind, which returns the binding or throws
 * NullPointerException naming the first of the three ids it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds three views under a LinearLayout root, which getRoot() returns.
 */
public final class ViewInfoRowBinding implements ViewBinding {
  public final SolnotorImageView image;

  public final SolnotorTextView subtitle;

  public final SolnotorTextView title;

  private final LinearLayout rootView;

  /**
   * Private; bind is its only caller, after all three lookups succeed.
   */
  private ViewInfoRowBinding(@NonNull LinearLayout rootView, @NonNull SolnotorImageView image,
      @NonNull SolnotorTextView subtitle, @NonNull SolnotorTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no parent layout parameters are applied and the view stays detached.
   */
  @NonNull
  public static ViewInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout parameters without
    // attaching; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      SolnotorImageView image = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SolnotorTextView subtitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // This id is taken from the R class under com.google.android.gms.auth.api, while image and
      // subtitle use the app's R.
      id = com.google.android.gms.auth.api.R.id.title;
      SolnotorTextView title = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast to LinearLayout only after every child has been found.
      return new ViewInfoRowBinding((LinearLayout) rootView, image, subtitle, title);
    }
    // Reached only through a break, with id holding the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
