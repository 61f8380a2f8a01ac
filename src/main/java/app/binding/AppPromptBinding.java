/*
 * Wraps a view already inflated from the app-prompt layout, finding its button, two text views and
 * icon by id and keeping them as non-null fields. The constructor is private, so bind is the only
 * way to build an instance, and any instance that exists has every child. bind checks the children
 * in a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name. getRoot hands back the same root view that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

// Binding for the "get app" prompt with the rower app icon. Root is a
// LinearLayout.
public final class AppPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWellnessButton getAppButton;

  @NonNull
  public final MyWellnessTextView getAppMessage;

  @NonNull
  public final MyWellnessTextView getAppTitle;

  @NonNull
  public final ImageView rowerAppIcon;

  private AppPromptBinding(@NonNull LinearLayout rootView, @NonNull MyWellnessButton getAppButton,
      @NonNull MyWellnessTextView getAppMessage, @NonNull MyWellnessTextView getAppTitle,
      @NonNull ImageView rowerAppIcon) {
    this.rootView = rootView;
    this.getAppButton = getAppButton;
    this.getAppMessage = getAppMessage;
    this.getAppTitle = getAppTitle;
    this.rowerAppIcon = rowerAppIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppPromptBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.getAppBtn;
      MyWellnessButton getAppButton = ViewBindings.findChildViewById(rootView, id);
      if (getAppButton == null) {
        break missingId;
      }

      id = R.id.getAppMessage;
      MyWellnessTextView getAppMessage = ViewBindings.findChildViewById(rootView, id);
      if (getAppMessage == null) {
        break missingId;
      }

      id = R.id.getAppTitle;
      MyWellnessTextView getAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (getAppTitle == null) {
        break missingId;
      }

      id = R.id.rowerAppIcon;
      ImageView rowerAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowerAppIcon == null) {
        break missingId;
      }

      // The root is cast only after all four children were found, so a root of another type fails
      // here with ClassCastException.
      return new AppPromptBinding((LinearLayout) rootView, getAppButton, getAppMessage,
          getAppTitle, rowerAppIcon);
    }
    // Only a break reaches this point, and id then names the failed lookup; for example, a missing
    // title view leaves R.id.getAppTitle in id, and the icon lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
