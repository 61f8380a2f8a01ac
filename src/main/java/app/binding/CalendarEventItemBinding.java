/*
 * Holds typed references to the views of one event row and is built only through bind, which needs
 * an already inflated tree. bind checks ten descendants by id in order, takes the root itself as
 * containerClasses, and throws a NullPointerException naming the first id not found. Several
 * fields do not match their ids: eventAction comes from class_action_view, containerEvent from
 * container_classes, and containerClasses is the root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class CalendarEventItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed as containerClasses, so both refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarEventActionView eventAction;

  @NonNull
  public final SolnotorTextView classHour;

  @NonNull
  public final ImageView classImage;

  @NonNull
  public final LinearLayout classInfo;

  @NonNull
  public final SolnotorTextView className;

  @NonNull
  public final SolnotorTextView classRoomFacility;

  @NonNull
  public final SolnotorTextView classStaffName;

  /**
   * The row's root view, not a child found by id.
   */
  @NonNull
  public final LinearLayout containerClasses;

  /**
   * Found under the container_classes id, not a container_event id.
   */
  @NonNull
  public final RelativeLayout containerEvent;

  /**
   * Kept as a plain View, so any view type under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout eventLiveStreaming;

  /**
   * Four text view parameters and three linear layout parameters share types, so a swapped
   * argument compiles but binds the wrong view.
   */
  private CalendarEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarEventActionView eventAction, @NonNull SolnotorTextView classHour,
      @NonNull ImageView classImage, @NonNull LinearLayout classInfo,
      @NonNull SolnotorTextView className, @NonNull SolnotorTextView classRoomFacility,
      @NonNull SolnotorTextView classStaffName, @NonNull LinearLayout containerClasses,
      @NonNull RelativeLayout containerEvent, @NonNull View divider,
      @NonNull LinearLayout eventLiveStreaming) {
    this.rootView = rootView;
    this.eventAction = eventAction;
    this.classHour = classHour;
    this.classImage = classImage;
    this.classInfo = classInfo;
    this.className = className;
    this.classRoomFacility = classRoomFacility;
    this.classStaffName = classStaffName;
    this.containerClasses = containerClasses;
    this.containerEvent = containerEvent;
    this.divider = divider;
    this.eventLiveStreaming = eventLiveStreaming;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Never returns null even without the annotation: every path either builds the binding or
   * throws.
   */
  public static CalendarEventItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of these checks decides which id the error names when several are missing.
      id = R.id.class_action_view;
      CalendarEventActionView eventAction = (CalendarEventActionView) ViewBindings.findChildViewById(rootView, id);
      if (eventAction == null) {
        break missingId;
      }

      id = R.id.class_hour;
      SolnotorTextView classHour = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (classHour == null) {
        break missingId;
      }

      id = R.id.class_image;
      ImageView classImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (classImage == null) {
        break missingId;
      }

      id = R.id.class_info;
      LinearLayout classInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (classInfo == null) {
        break missingId;
      }

      id = R.id.class_name;
      SolnotorTextView className = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.class_room_facility;
      SolnotorTextView classRoomFacility = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (classRoomFacility == null) {
        break missingId;
      }

      id = R.id.class_staff_name;
      SolnotorTextView classStaffName = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (classStaffName == null) {
        break missingId;
      }

      // The root is cast only after seven lookups, so a missing earlier id gives
      // NullPointerException before a root of the wrong type can give ClassCastException.
      LinearLayout containerClasses = (LinearLayout) rootView;

      id = R.id.container_classes;
      RelativeLayout containerEvent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEvent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.event_live_streaming;
      LinearLayout eventLiveStreaming = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventLiveStreaming == null) {
        break missingId;
      }

      return new CalendarEventItemBinding((LinearLayout) rootView, eventAction, classHour,
          classImage, classInfo, className, classRoomFacility, classStaffName, containerClasses,
          containerEvent, divider, eventLiveStreaming);
    }
    // Only reached by a break; id holds the failing id, for example the divider id when all eight
    // earlier lookups succeeded but no divider exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
