/*
 * Binds a LinearLayout root holding two LinearLayout children and a separator view; bind looks up
 * the three children by id and throws naming the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.solnotor.mywellness.fijisportclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraGalleryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutCamera;

  public final LinearLayout layoutGallery;

  /**
   * Held as a plain View, so any widget type with this id is accepted without a cast.
   */
  public final View separatorGallery;

  private CameraGalleryBinding(LinearLayout rootView, LinearLayout layoutCamera,
      LinearLayout layoutGallery, View separatorGallery) {
    this.rootView = rootView;
    this.layoutCamera = layoutCamera;
    this.layoutGallery = layoutGallery;
    this.separatorGallery = separatorGallery;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an already inflated root, which must be a LinearLayout for the cast at the end; each
   * child is cast to its field type as it is found.
   */
  public static CameraGalleryBinding bind(View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutCamera;
      LinearLayout layoutCamera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.layoutGallery;
      LinearLayout layoutGallery = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGallery == null) {
        break missingId;
      }

      id = R.id.separatorGallery;
      View separatorGallery = ViewBindings.findChildViewById(rootView, id);
      if (separatorGallery == null) {
        break missingId;
      }

      return new CameraGalleryBinding((LinearLayout) rootView, layoutCamera, layoutGallery,
          separatorGallery);
    }
    // id still holds the lookup that failed, so the message names that view, for instance the
    // separatorGallery id when only the separator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
