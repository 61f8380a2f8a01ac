/*
 * Binds the views of the activity_calendar_event_pass layout to typed public fields, so callers
 * reach each view without their own lookups. inflate builds the view tree from that layout and
 * hands its root to bind. bind looks up eleven child views by ID, casts each to its declared type,
 * and passes them with the root to the private constructor. If any lookup returns null, bind stops
 * and throws, naming the first missing ID, so every view field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarEventPassBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final MyWellnessTextView eventCheckinDate;

  public final MyWellnessTextView eventDate;

  public final MyWellnessTextView eventFacilityRoom;

  public final MyWellnessTextView eventName;

  public final ImageView eventPassImage;

  public final FrameLayout eventPassImageContainer;

  public final MyWellnessLoadingView eventPassLoading;

  public final MyWellnessTextView eventStartEndHour;

  public final MyWellnessTextView eventStation;

  public final ImageView imageBackground;

  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after all eleven lookups succeeded. The argument order must
   * match the call in bind exactly, because several neighbours share a type and a swapped pair
   * would still compile.
   */
  private CalendarEventPassBinding(RelativeLayout rootView, MyWellnessTextView eventCheckinDate,
      MyWellnessTextView eventDate, MyWellnessTextView eventFacilityRoom,
      MyWellnessTextView eventName, ImageView eventPassImage,
      FrameLayout eventPassImageContainer, MyWellnessLoadingView eventPassLoading,
      MyWellnessTextView eventStartEndHour, MyWellnessTextView eventStation,
      ImageView imageBackground, Toolbar toolbar) {
    this.rootView = rootView;
    this.eventCheckinDate = eventCheckinDate;
    this.eventDate = eventDate;
    this.eventFacilityRoom = eventFacilityRoom;
    this.eventName = eventName;
    this.eventPassImage = eventPassImage;
    this.eventPassImageContainer = eventPassImageContainer;
    this.eventPassLoading = eventPassLoading;
    this.eventStartEndHour = eventStartEndHour;
    this.eventStation = eventStation;
    this.imageBackground = imageBackground;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  public static CalendarEventPassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CalendarEventPassBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself rather
    // than parent. parent, if given, only supplies layout params here. The manual addView below
    // then attaches that same root, which bind needs.
    View root = inflater.inflate(R.layout.activity_calendar_event_pass, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view tree inflated elsewhere, but rootView must be this layout's
   * RelativeLayout root, or the cast before the constructor call fails.
   */
  public static CalendarEventPassBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // break missingId jumps past the return to the throw below, with id still holding the lookup
    // that failed. Example: if event_name is absent, the first three lookups pass, id is set to
    // R.id.event_name, and the message names that ID, even if later views are missing too.
    missingId: {
      id = R.id.event_checkin_date;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view with
      // the right ID but another class fails this cast with ClassCastException instead of being
      // reported as missing.
      MyWellnessTextView eventCheckinDate = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventCheckinDate == null) {
        break missingId;
      }

      id = R.id.event_date;
      MyWellnessTextView eventDate = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_facility_room;
      MyWellnessTextView eventFacilityRoom = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventFacilityRoom == null) {
        break missingId;
      }

      id = R.id.event_name;
      MyWellnessTextView eventName = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_pass_image;
      ImageView eventPassImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventPassImage == null) {
        break missingId;
      }

      id = R.id.event_pass_image_container;
      FrameLayout eventPassImageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventPassImageContainer == null) {
        break missingId;
      }

      id = R.id.event_pass_loading;
      MyWellnessLoadingView eventPassLoading = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (eventPassLoading == null) {
        break missingId;
      }

      id = R.id.event_start_end_hour;
      MyWellnessTextView eventStartEndHour = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventStartEndHour == null) {
        break missingId;
      }

      id = R.id.event_station;
      MyWellnessTextView eventStation = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventStation == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. A root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new CalendarEventPassBinding((RelativeLayout) rootView, eventCheckinDate, eventDate,
          eventFacilityRoom, eventName, eventPassImage, eventPassImageContainer,
          eventPassLoading, eventStartEndHour, eventStation, imageBackground, toolbar);
    }
    // getResourceName gives the package-qualified form package:type/entry, so the message names
    // the ID as declared in resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled by throwing rather than by returning null, so callers
    // never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
