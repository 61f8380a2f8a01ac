/*
 * Binds the view_progress_overflow layout: a FrameLayout root holding two image views, two frame
 * layouts, two standard progress bars and a SweepProgressBar. inflate builds the tree and calls
 * bind, which checks the seven children in declaration order. It either returns a binding holding
 * all of them or throws a NullPointerException naming the first absent id.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solnotor.mywellness.fijisportclub.results.R;
import com.solnotor.mywellness.results.features.widget.animation.SweepProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressOverflowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to FrameLayout.
   */
  private final FrameLayout rootView;

  public final ImageView imageIndicator;

  public final ImageView imageOutline;

  public final FrameLayout layoutBackground;

  public final FrameLayout layoutIndicator;

  /**
   * over and pb share the ProgressBar type and differ only by id, so swapping their ids in the
   * layout would swap these fields without any error.
   */
  public final ProgressBar over;

  public final ProgressBar pb;

  public final SweepProgressBar sweep;

  private ProgressOverflowBinding(FrameLayout rootView, ImageView imageIndicator,
      ImageView imageOutline, FrameLayout layoutBackground,
      FrameLayout layoutIndicator, ProgressBar over, ProgressBar pb,
      SweepProgressBar sweep) {
    this.rootView = rootView;
    this.imageIndicator = imageIndicator;
    this.imageOutline = imageOutline;
    this.layoutBackground = layoutBackground;
    this.layoutIndicator = layoutIndicator;
    this.over = over;
    this.pb = pb;
    this.sweep = sweep;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProgressOverflowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given so inflation can build layout parameters for it. Attaching is left to
    // the addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_progress_overflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressOverflowBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.imageIndicator;
      ImageView imageIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator == null) {
        break missingId;
      }

      id = R.id.imageOutline;
      ImageView imageOutline = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOutline == null) {
        break missingId;
      }

      id = R.id.layoutBackground;
      FrameLayout layoutBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layoutIndicator;
      FrameLayout layoutIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.over;
      ProgressBar over = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (over == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.sweep;
      // The cast fails with a ClassCastException if the layout puts a view class other than
      // SweepProgressBar under this id.
      SweepProgressBar sweep = (SweepProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (sweep == null) {
        break missingId;
      }

      // All seven lookups must pass before the FrameLayout cast runs, so a wrong root type is
      // reported only after the children are found.
      return new ProgressOverflowBinding((FrameLayout) rootView, imageIndicator, imageOutline,
          layoutBackground, layoutIndicator, over, pb, sweep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
