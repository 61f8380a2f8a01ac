/*
 * Wraps a layout whose root is itself a SolnotorImageView, so the binding holds only that view and
 * bind does no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for layout item_trainer_carousel_image
 */
public final class TrainerCarouselImageBinding implements ViewBinding {
  @NonNull
  private final SolnotorImageView rootView;

  private TrainerCarouselImageBinding(@NonNull SolnotorImageView rootView) {
    this.rootView = rootView;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public SolnotorImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainerCarouselImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_trainer_carousel_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainerCarouselImageBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming rootView. A root of another type
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TrainerCarouselImageBinding((SolnotorImageView) rootView);
  }
}
