/*
 * Binds a fragment layout with a FrameLayout root holding a background image, a LinearLayout for
 * buttons, a SwipeRefreshLayout and a question text view. inflate builds the layout and passes its
 * root to bind. bind looks up four children by id, reuses the root as rootContainer, and throws
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WizardFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView imageBackground;

  public final LinearLayout layoutButtonsContainer;

  public final SwipeRefreshLayout layoutSwipeRefresh;

  /**
   * Same object as rootView; bind assigns both from the one root.
   */
  public final FrameLayout rootContainer;

  public final MyWellnessTextView textQuestion;

  private WizardFragmentBinding(FrameLayout rootView, ImageView imageBackground,
      LinearLayout layoutButtonsContainer, SwipeRefreshLayout layoutSwipeRefresh,
      FrameLayout rootContainer, MyWellnessTextView textQuestion) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.layoutButtonsContainer = layoutButtonsContainer;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.rootContainer = rootContainer;
    this.textQuestion = textQuestion;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static WizardFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root itself, which bind needs; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_wizard, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WizardFragmentBinding bind(View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageBackground;
      ImageView imageBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.layoutButtonsContainer;
      LinearLayout layoutButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsContainer == null) {
        break missingId;
      }

      id = R.id.layoutSwipeRefresh;
      SwipeRefreshLayout layoutSwipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      // Taken before the textQuestion lookup with no null check, so it can never be the missing
      // id; the cast throws ClassCastException for a root that is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.textQuestion;
      MyWellnessTextView textQuestion = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      return new WizardFragmentBinding((FrameLayout) rootView, imageBackground,
          layoutButtonsContainer, layoutSwipeRefresh, rootContainer, textQuestion);
    }
    // A missing textQuestion, for instance, gives a message ending in id/textQuestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
