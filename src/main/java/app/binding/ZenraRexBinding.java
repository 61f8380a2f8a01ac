/*
 * Wraps the fragment_training_programs layout, a RelativeLayout root with a CollectionView, an
 * image, a title and a subtitle. inflate creates the views, and bind finds each of the four
 * children by id before building the binding. As a result, the final fields are all set together
 * or not at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.home.shared.CollectionView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for layout fragment_training_programs
 */
public final class ZenraRexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CollectionView collectionView;

  /**
   * zenraRexImage, zenraRexSubtitle and zenraRexTitle come from the ids training_programs_image,
   * training_programs_subtitle and training_programs_title, so the layout uses those names, not
   * the field names.
   */
  @NonNull
  public final ImageView zenraRexImage;

  @NonNull
  public final SolnotorTextView zenraRexSubtitle;

  @NonNull
  public final SolnotorTextView zenraRexTitle;

  private ZenraRexBinding(@NonNull RelativeLayout rootView,
      @NonNull CollectionView collectionView, @NonNull ImageView zenraRexImage,
      @NonNull SolnotorTextView zenraRexSubtitle,
      @NonNull SolnotorTextView zenraRexTitle) {
    this.rootView = rootView;
    this.collectionView = collectionView;
    this.zenraRexImage = zenraRexImage;
    this.zenraRexSubtitle = zenraRexSubtitle;
    this.zenraRexTitle = zenraRexTitle;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenraRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent set layout parameters while addView does
    // the attaching. A true flag with a null parent throws at that call.
    View root = inflater.inflate(R.layout.fragment_training_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenraRexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order collectionView, image, subtitle, title, and each one stores its id
    // first. So if both text views were absent, the error would name training_programs_subtitle,
    // the first of them checked.
    missingId: {
      id = R.id.collectionView;
      CollectionView collectionView = (CollectionView) ViewBindings.findChildViewById(rootView, id);
      if (collectionView == null) {
        break missingId;
      }

      id = R.id.training_programs_image;
      ImageView zenraRexImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zenraRexImage == null) {
        break missingId;
      }

      id = R.id.training_programs_subtitle;
      SolnotorTextView zenraRexSubtitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (zenraRexSubtitle == null) {
        break missingId;
      }

      id = R.id.training_programs_title;
      SolnotorTextView zenraRexTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (zenraRexTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ZenraRexBinding((RelativeLayout) rootView, collectionView,
          zenraRexImage, zenraRexSubtitle, zenraRexTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
