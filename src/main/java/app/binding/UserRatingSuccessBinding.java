/*
 * Binds the fragment_user_rating_success layout, a LinearLayout root with a single text view.
 * inflate produces the detached tree, adds it to the parent when asked, and passes it to bind.
 * bind returns a binding only if that one view exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class UserRatingSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWellnessTextView ratingMore;

  private UserRatingSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MyWellnessTextView ratingMore) {
    this.rootView = rootView;
    this.ratingMore = ratingMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRatingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added with
    // parent.addView after being inflated detached.
    View root = inflater.inflate(R.layout.fragment_user_rating_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRatingSuccessBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing it is reported by its ID.
    int id;
    missingId: {
      id = R.id.userrating_more;
      MyWellnessTextView ratingMore = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingMore == null) {
        break missingId;
      }

      // Both casts are checked only at run time: a root that is not a LinearLayout, or a found
      // view of another class, throws ClassCastException.
      return new UserRatingSuccessBinding((LinearLayout) rootView, ratingMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
