/*
 * Binds the item_activity layout to typed fields for its image and title. inflate builds the view
 * tree without attaching it, adds it to the parent only when asked, and then hands it to bind.
 * bind looks up each required child by id and either returns a binding that holds them or throws
 * naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageActivity;

  public final MyWellnessTextView textTitle;

  private ActivityItemBinding(LinearLayout rootView, ImageView imageActivity,
      MyWellnessTextView textTitle) {
    this.rootView = rootView;
    this.imageActivity = imageActivity;
    this.textTitle = textTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root get layout params from the parent
    // while the call still returns the inflated root itself. If attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityItemBinding bind(View rootView) {
    // id always holds the last id tried, so when a lookup fails and breaks out of the labelled
    // block, the code after it can name that view.
    int id;
    missingId: {
      id = R.id.imageActivity;
      ImageView imageActivity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageActivity == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MyWellnessTextView textTitle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityItemBinding((LinearLayout) rootView, imageActivity, textTitle);
    }
    // getResourceName turns the integer id into its full resource name, which appears in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
