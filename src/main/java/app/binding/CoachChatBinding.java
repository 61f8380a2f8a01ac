/*
 * Binds the views of the coach chat layout to typed fields so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * pass the new root to bind, or passes an already inflated root straight to bind. bind looks up
 * each required child by ID in a fixed order and wraps the two included layouts in their own
 * binding objects. It builds the instance only when every child is found; otherwise it throws,
 * naming the first missing ID. getRoot returns the RelativeLayout that the layout inflates to.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class CoachChatBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatButtonAdd;

  @NonNull
  public final ImageView chatButtonSend;

  @NonNull
  public final EditText chatEditMessage;

  @NonNull
  public final View chatLayoutBottomOverlay;

  @NonNull
  public final LinearLayout chatLayoutInput;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ImageView imageScrollIcon;

  /**
   * Holds a nested binding for the included picker layout rather than its raw view, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final CameraGalleryBinding layoutPickerGalleryCamera;

  @NonNull
  public final RelativeLayout layoutScrollIndicator;

  @NonNull
  public final MyWellnessTextView textScrollCount;

  @NonNull
  public final CoachDetailsBinding toolbar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; as a result no
   * field of a constructed binding is null.
   */
  private CoachChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chatButtonAdd,
      @NonNull ImageView chatButtonSend, @NonNull EditText chatEditMessage,
      @NonNull View chatLayoutBottomOverlay, @NonNull LinearLayout chatLayoutInput,
      @NonNull RecyclerView chatRecyclerView, @NonNull ImageView imageScrollIcon,
      @NonNull CameraGalleryBinding layoutPickerGalleryCamera,
      @NonNull RelativeLayout layoutScrollIndicator, @NonNull MyWellnessTextView textScrollCount,
      @NonNull CoachDetailsBinding toolbar) {
    this.rootView = rootView;
    this.chatButtonAdd = chatButtonAdd;
    this.chatButtonSend = chatButtonSend;
    this.chatEditMessage = chatEditMessage;
    this.chatLayoutBottomOverlay = chatLayoutBottomOverlay;
    this.chatLayoutInput = chatLayoutInput;
    this.chatRecyclerView = chatRecyclerView;
    this.imageScrollIcon = imageScrollIcon;
    this.layoutPickerGalleryCamera = layoutPickerGalleryCamera;
    this.layoutScrollIndicator = layoutScrollIndicator;
    this.textScrollCount = textScrollCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand afterwards so that the returned view is the inflated root
    // itself, which bind needs, and not the parent; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_coach_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachChatBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails and the block is left, it still
    // holds the ID of the view that was missing.
    int id;
    // Any break jumps past the return to the error path after the block; the block never completes
    // normally because it ends in a return.
    missingId: {
      id = R.id.chatButtonAdd;
      ImageView chatButtonAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatButtonAdd == null) {
        break missingId;
      }

      id = R.id.chatButtonSend;
      ImageView chatButtonSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatButtonSend == null) {
        break missingId;
      }

      id = R.id.chatEditMessage;
      EditText chatEditMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (chatEditMessage == null) {
        break missingId;
      }

      id = R.id.chatLayoutBottomOverlay;
      View chatLayoutBottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (chatLayoutBottomOverlay == null) {
        break missingId;
      }

      id = R.id.chatLayoutInput;
      LinearLayout chatLayoutInput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatLayoutInput == null) {
        break missingId;
      }

      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageScrollIcon;
      ImageView imageScrollIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageScrollIcon == null) {
        break missingId;
      }

      id = R.id.layoutPickerGalleryCamera;
      View layoutPickerGalleryCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickerGalleryCamera == null) {
        break missingId;
      }
      // The included layout is bound recursively, and its own bind throws if one of its required
      // children is absent.
      CameraGalleryBinding binding_layoutPickerGalleryCamera = CameraGalleryBinding.bind(layoutPickerGalleryCamera);

      id = R.id.layoutScrollIndicator;
      RelativeLayout layoutScrollIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollIndicator == null) {
        break missingId;
      }

      id = R.id.textScrollCount;
      MyWellnessTextView textScrollCount = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textScrollCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CoachDetailsBinding binding_toolbar = CoachDetailsBinding.bind(toolbar);

      return new CoachChatBinding((RelativeLayout) rootView, chatButtonAdd, chatButtonSend,
          chatEditMessage, chatLayoutBottomOverlay, chatLayoutInput, chatRecyclerView,
          imageScrollIcon, binding_layoutPickerGalleryCamera, layoutScrollIndicator, textScrollCount,
          binding_toolbar);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
