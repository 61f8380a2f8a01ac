/*
 * Gives typed access to the equipment connection screen: a background image with an overlay, an
 * icon, title and message texts, two round buttons, a track-result caption and container, a banner
 * frame, and separate content and loading layouts. inflate creates the layout and hands its root
 * to bind. bind looks up all twelve children by id, in the order the fields are declared. A child
 * that cannot be found stops the lookup and raises an exception naming it, so a binding is only
 * ever returned with every field non-null.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public final class EquipmentConnectionBinding implements ViewBinding {
  private final RelativeLayout mRootView;

  public final ImageView background;

  /**
   * Typed as a plain View, so any view class may carry this id in the layout.
   */
  public final View backgroundOverlay;

  public final RoundButton trackResultButton;

  public final ImageView icon;

  public final MyWellnessTextView message;

  public final RelativeLayout pageContent;

  public final RelativeLayout pageLoading;

  public final FrameLayout rowerAppBanner;

  public final RoundButton skillmillVideoButton;

  public final MyWellnessTextView titleEquipment;

  public final MyWellnessTextView trackResultCaption;

  public final LinearLayout trackResultContainer;

  private EquipmentConnectionBinding(RelativeLayout rootView,
      ImageView background, View backgroundOverlay,
      RoundButton trackResultButton, ImageView icon,
      MyWellnessTextView message, RelativeLayout pageContent,
      RelativeLayout pageLoading, FrameLayout rowerAppBanner,
      RoundButton skillmillVideoButton, MyWellnessTextView titleEquipment,
      MyWellnessTextView trackResultCaption, LinearLayout trackResultContainer) {
    this.mRootView = rootView;
    this.background = background;
    this.backgroundOverlay = backgroundOverlay;
    this.trackResultButton = trackResultButton;
    this.icon = icon;
    this.message = message;
    this.pageContent = pageContent;
    this.pageLoading = pageLoading;
    this.rowerAppBanner = rowerAppBanner;
    this.skillmillVideoButton = skillmillVideoButton;
    this.titleEquipment = titleEquipment;
    this.trackResultCaption = trackResultCaption;
    this.trackResultContainer = trackResultContainer;
  }

  @Override

  public RelativeLayout getRoot() {
    return mRootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout attributes are not resolved
   * against any container.
   */
  public static EquipmentConnectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EquipmentConnectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root itself. Attaching, when
    // asked, happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_equipment_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each search, id is set to the wanted view. When a search fails and the block is left,
   * id identifies the missing child for the message.
   */
  public static EquipmentConnectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.btn_track_result;
      RoundButton trackResultButton = (RoundButton) ViewBindings.findChildViewById(rootView, id);
      if (trackResultButton == null) {
        break missingId;
      }

      // This id is taken from a library's R class, not the app's, so the icon in the layout must
      // use that same resource id.
      id = com.google.android.gms.auth.api.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      MyWellnessTextView message = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pageContent;
      RelativeLayout pageContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      RelativeLayout pageLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.rower_app_banner;
      FrameLayout rowerAppBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowerAppBanner == null) {
        break missingId;
      }

      id = R.id.skillmill_video;
      RoundButton skillmillVideoButton = (RoundButton) ViewBindings.findChildViewById(rootView, id);
      if (skillmillVideoButton == null) {
        break missingId;
      }

      id = R.id.title_equipment;
      MyWellnessTextView titleEquipment = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleEquipment == null) {
        break missingId;
      }

      id = R.id.track_result_caption;
      MyWellnessTextView trackResultCaption = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (trackResultCaption == null) {
        break missingId;
      }

      id = R.id.track_result_container;
      LinearLayout trackResultContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trackResultContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all twelve children were found, so a wrong
      // root type shows up as a ClassCastException here.
      return new EquipmentConnectionBinding((RelativeLayout) rootView, background,
          backgroundOverlay, trackResultButton, icon, message, pageContent, pageLoading,
          rowerAppBanner, skillmillVideoButton, titleEquipment, trackResultCaption,
          trackResultContainer);
    }
    // getResourceName gives the package, type and entry name of the id, which makes the failure
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
