/*
 * Binds one specific-sport item: a SquareFrameLayout root holding an icon, a content
 * RelativeLayout and a title text. inflate creates the item from its layout and calls bind, which
 * finds the three children by id and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.SquareFrameLayout;

public final class SpecificSportItemBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final MyWellnessTextView textTitle;

  private SpecificSportItemBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView imageIcon, @NonNull RelativeLayout layoutContent,
      @NonNull MyWellnessTextView textTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.layoutContent = layoutContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecificSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation takes layout params from parent. parent may be null only when
    // attachToParent is false, because addView is called on it otherwise.
    View root = inflater.inflate(R.layout.item_specific_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecificSportItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Checks run in the order icon, content layout, title, and each failure leaves its own id in
    // id before breaking out.
    missingId: {
      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MyWellnessTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a SquareFrameLayout or a subclass of it, or this cast throws
      // ClassCastException.
      return new SpecificSportItemBinding((SquareFrameLayout) rootView, imageIcon, layoutContent,
          textTitle);
    }
    // Reached only through a break, so id always names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
