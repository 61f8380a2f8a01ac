/*
 * Holds the share page layout's views: a FrameLayout root containing a gallery button, an activity
 * image, a logo, two linear layouts, two separators, and four text views for the title and the
 * calorie, duration and moves values. inflate builds the layout and hands it to bind. bind fetches
 * all eleven children by id and builds the object only after every lookup succeeds, so callers
 * either get every field set or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public final class SharePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton buttonGallery;

  @NonNull
  public final ImageView imageActivity;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDuration;

  /**
   * Typed as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final MyWellnessTextView textTitle;

  @NonNull
  public final MyWellnessTextView textValueCal;

  @NonNull
  public final MyWellnessTextView textValueDuration;

  @NonNull
  public final MyWellnessTextView textValueMoves;

  private SharePageBinding(@NonNull FrameLayout rootView, @NonNull RoundButton buttonGallery,
      @NonNull ImageView imageActivity, @NonNull ImageView imageLogo,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutDuration,
      @NonNull View separator1, @NonNull View separator2, @NonNull MyWellnessTextView textTitle,
      @NonNull MyWellnessTextView textValueCal, @NonNull MyWellnessTextView textValueDuration,
      @NonNull MyWellnessTextView textValueMoves) {
    this.rootView = rootView;
    this.buttonGallery = buttonGallery;
    this.imageActivity = imageActivity;
    this.imageLogo = imageLogo;
    this.layoutContent = layoutContent;
    this.layoutDuration = layoutDuration;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.textTitle = textTitle;
    this.textValueCal = textValueCal;
    this.textValueDuration = textValueDuration;
    this.textValueMoves = textValueMoves;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so the layout params match parent. Attachment happens
    // below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Eleven lookups run in a fixed order. The first one that fails leaves its id in id and breaks
    // to the throw after the block, so later ids go unchecked.
    missingId: {
      id = R.id.buttonGallery;
      RoundButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.imageActivity;
      ImageView imageActivity = ViewBindings.findChildViewById(rootView, id);
      if (imageActivity == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      // findChildViewById returns the view already typed as the target. If the view with this id
      // is of another class, this assignment throws ClassCastException instead of breaking out.
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDuration;
      LinearLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.separator1;
      // Both separators are required, so a layout missing either one fails bind just as a missing
      // text view would.
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MyWellnessTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textValueCal;
      MyWellnessTextView textValueCal = ViewBindings.findChildViewById(rootView, id);
      if (textValueCal == null) {
        break missingId;
      }

      id = R.id.textValueDuration;
      MyWellnessTextView textValueDuration = ViewBindings.findChildViewById(rootView, id);
      if (textValueDuration == null) {
        break missingId;
      }

      id = R.id.textValueMoves;
      MyWellnessTextView textValueMoves = ViewBindings.findChildViewById(rootView, id);
      if (textValueMoves == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, and each is non-null because every
      // lookup above was checked.
      return new SharePageBinding((FrameLayout) rootView, buttonGallery, imageActivity, imageLogo,
          layoutContent, layoutDuration, separator1, separator2, textTitle, textValueCal,
          textValueDuration, textValueMoves);
    }
    // For example, if textValueMoves alone is absent, the ten earlier lookups pass and the message
    // names the textValueMoves id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
