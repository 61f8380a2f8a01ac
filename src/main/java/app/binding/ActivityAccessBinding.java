/*
 * Wraps the access-screen layout so callers get its thirteen views as typed fields instead of
 * repeated lookups. A caller either inflates the layout through inflate, which then runs bind on
 * the new root, or passes an already inflated root straight to bind. bind looks up each of the
 * twelve required children by id in a fixed order and builds the object only when all are found.
 * The first missing id stops the lookup and is reported by resource name in a
 * NullPointerException. All fields are final, so a binding never points at different views after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

@SuppressWarnings("PMD")
public final class ActivityAccessBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the given view to RelativeLayout, so a layout
   * whose root is any other type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton enableButton;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final ImageView healthIcon;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView toolbarBackImage;

  @NonNull
  public final LinearLayout healthLayout;

  @NonNull
  public final LinearLayout localizationPermissionLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final MyWellnessTextView healthText;

  @NonNull
  public final MyWellnessTextView toolbarActionText;

  @NonNull
  public final MyWellnessTextView toolbarTitleText;

  @NonNull
  public final MyWellnessTextView healthTitle;

  /**
   * Private so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private ActivityAccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundButton enableButton, @NonNull LinearLayout fieldsContainer,
      @NonNull ImageView healthIcon, @NonNull ImageView backgroundImage,
      @NonNull ImageView toolbarBackImage, @NonNull LinearLayout healthLayout,
      @NonNull LinearLayout localizationPermissionLayout, @NonNull RelativeLayout toolbarLayout,
      @NonNull MyWellnessTextView healthText, @NonNull MyWellnessTextView toolbarActionText,
      @NonNull MyWellnessTextView toolbarTitleText, @NonNull MyWellnessTextView healthTitle) {
    this.rootView = rootView;
    this.enableButton = enableButton;
    this.fieldsContainer = fieldsContainer;
    this.healthIcon = healthIcon;
    this.backgroundImage = backgroundImage;
    this.toolbarBackImage = toolbarBackImage;
    this.healthLayout = healthLayout;
    this.localizationPermissionLayout = localizationPermissionLayout;
    this.toolbarLayout = toolbarLayout;
    this.healthText = healthText;
    this.toolbarActionText = toolbarActionText;
    this.toolbarTitleText = toolbarTitleText;
    this.healthTitle = healthTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created detached and the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static ActivityAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching; a given parent still supplies layout params for
    // the root, and the explicit addView below does the attaching, which means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAccessBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path below, and only a
    // complete set of views reaches the return inside it.
    missingId: {
      id = R.id.button_enable;
      // findChildViewById searches below the root and returns null when no view has the id;
      // because the lookups run in this order, with two views absent only the earlier one is
      // reported.
      RoundButton enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.container_fields;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.icon_health;
      ImageView healthIcon = ViewBindings.findChildViewById(rootView, id);
      if (healthIcon == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.image_toolbar_back;
      ImageView toolbarBackImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackImage == null) {
        break missingId;
      }

      id = R.id.layout_health;
      LinearLayout healthLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthLayout == null) {
        break missingId;
      }

      id = R.id.layout_localization_permission;
      LinearLayout localizationPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (localizationPermissionLayout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.text_health;
      MyWellnessTextView healthText = ViewBindings.findChildViewById(rootView, id);
      if (healthText == null) {
        break missingId;
      }

      id = R.id.text_toolbar_action;
      MyWellnessTextView toolbarActionText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionText == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      MyWellnessTextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.title_health;
      MyWellnessTextView healthTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every constructor argument is non-null.
      return new ActivityAccessBinding((RelativeLayout) rootView, enableButton, fieldsContainer,
          healthIcon, backgroundImage, toolbarBackImage, healthLayout, localizationPermissionLayout,
          toolbarLayout, healthText, toolbarActionText, toolbarTitleText, healthTitle);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // <package>:id/button_enable when the enable button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
