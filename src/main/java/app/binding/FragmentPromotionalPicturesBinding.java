/*
 * Gives typed access to five views of the fragment_promotional_pictures layout: an info layout,
 * button and text, a pager and its indicator. inflate and bind work as in the other view bindings
 * here. The imported R class, though, is the one under com.google.android.gms.auth.api, so only
 * the info layout id is resolved through it. The layout and the other four ids are written against
 * the app's own R class in full.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.R;
import com.solnotor.mywellness.sdk.android.core.widget.viewpagerindicator.UnderlinePageIndicator;
import com.solnotor.mywellness.widget.HeightWrappingViewPager;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPromotionalPicturesBinding implements ViewBinding {
  public final SolnotorButton infoButton;

  public final LinearLayout infoLayout;

  public final SolnotorTextView infoText;

  public final HeightWrappingViewPager pager;

  public final UnderlinePageIndicator pagerIndicator;

  /**
   * Private; getRoot() returns it typed as LinearLayout, the type bind casts the root to.
   */
  private final LinearLayout rootView;

  /**
   * Only called from bind, once every lookup has returned non-null.
   */
  private FragmentPromotionalPicturesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoLayout, @NonNull SolnotorButton infoButton,
      @NonNull SolnotorTextView infoText, @NonNull HeightWrappingViewPager pager,
      @NonNull UnderlinePageIndicator pagerIndicator) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.infoButton = infoButton;
    this.infoText = infoText;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionalPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the app's fully qualified R class because the imported R is the
    // library one. Passing parent with attachToRoot false applies the parent's layout parameters
    // without adding the view; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(
        com.solnotor.mywellness.fijisportclub.R.layout.fragment_promotional_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionalPicturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R here is the imported library class, unlike the fully qualified ids below; the cast
      // throws ClassCastException if the view found is not a LinearLayout.
      id = R.id.info;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = com.solnotor.mywellness.fijisportclub.R.id.info_bt;
      SolnotorButton infoButton = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = com.solnotor.mywellness.fijisportclub.R.id.info_text;
      SolnotorTextView infoText = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = com.solnotor.mywellness.fijisportclub.R.id.pager;
      HeightWrappingViewPager pager = (HeightWrappingViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = com.solnotor.mywellness.fijisportclub.R.id.pager_indicator;
      UnderlinePageIndicator pagerIndicator = (UnderlinePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all five children were found.
      return new FragmentPromotionalPicturesBinding((LinearLayout) rootView, infoLayout, infoButton,
          infoText, pager, pagerIndicator);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
