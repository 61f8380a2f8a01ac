/*
 * Binds the calendar event booking screen to typed references for its fifteen child views plus the
 * root LinearLayout. Both inflate overloads inflate the booking layout and hand its root to bind;
 * callers that already hold the view can call bind directly. bind looks up each child by id in a
 * fixed order. It returns a binding only when every child is found, and otherwise throws naming
 * the first absent id. The fields are final and set once by the private constructor, so a binding
 * never changes after it is made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.support.view.CircleImageView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root and each looked-up child as public final fields; instances come only from bind,
 * since the constructor is private.
 */
public final class CalendarEventBookingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to LinearLayout,
   * so a root of another type fails with ClassCastException before the constructor runs.
   */
  private final LinearLayout rootView;

  public final RoundButton calendarBook;

  public final LinearLayout calendarBookingFooter;

  public final LinearLayout calendarContentLayout;

  public final MyWellnessTextView calendarDate;

  public final MyWellnessTextView calendarFacility;

  public final ImageView calendarImage;

  public final MyWellnessTextView calendarName;

  public final FrameLayout calendarOtherContainer;

  public final MyWellnessTextView calendarPosition;

  public final CircleImageView calendarStaffImage;

  public final MyWellnessTextView calendarStaffName;

  public final MyWellnessTextView calendarTime;

  public final ScrollView content;

  public final MyWellnessLoadingView loadingView;

  public final Toolbar toolbar;

  /**
   * Stores the views exactly as bind found them and does no null checks itself, relying on bind to
   * have rejected any missing view.
   */
  private CalendarEventBookingBinding(LinearLayout rootView,
      RoundButton calendarBook, LinearLayout calendarBookingFooter,
      LinearLayout calendarContentLayout, MyWellnessTextView calendarDate,
      MyWellnessTextView calendarFacility, ImageView calendarImage,
      MyWellnessTextView calendarName, FrameLayout calendarOtherContainer,
      MyWellnessTextView calendarPosition, CircleImageView calendarStaffImage,
      MyWellnessTextView calendarStaffName, MyWellnessTextView calendarTime,
      ScrollView content, MyWellnessLoadingView loadingView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.calendarBook = calendarBook;
    this.calendarBookingFooter = calendarBookingFooter;
    this.calendarContentLayout = calendarContentLayout;
    this.calendarDate = calendarDate;
    this.calendarFacility = calendarFacility;
    this.calendarImage = calendarImage;
    this.calendarName = calendarName;
    this.calendarOtherContainer = calendarOtherContainer;
    this.calendarPosition = calendarPosition;
    this.calendarStaffImage = calendarStaffImage;
    this.calendarStaffName = calendarStaffName;
    this.calendarTime = calendarTime;
    this.content = content;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view passed to bind, narrowed to LinearLayout through a covariant return type on
   * the ViewBinding method.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  public static CalendarEventBookingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CalendarEventBookingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, so bind receives the view it expects; parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_calendar_event_booking, parent, false);
    // Attaching is done by hand afterwards; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalendarEventBookingBinding bind(View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters and the first null wins, so
      // if both calendar_book and calendar_time are absent the error names calendar_book.
      id = R.id.calendar_book;
      // Each result is cast to the declared widget type, so a view with the right id but a
      // different class throws ClassCastException instead of reaching the missing-id path.
      RoundButton calendarBook = (RoundButton) ViewBindings.findChildViewById(rootView, id);
      if (calendarBook == null) {
        break missingId;
      }

      id = R.id.calendar_booking_footer;
      LinearLayout calendarBookingFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarBookingFooter == null) {
        break missingId;
      }

      id = R.id.calendar_content_layout;
      LinearLayout calendarContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarContentLayout == null) {
        break missingId;
      }

      id = R.id.calendar_date;
      MyWellnessTextView calendarDate = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarDate == null) {
        break missingId;
      }

      id = R.id.calendar_facility;
      MyWellnessTextView calendarFacility = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarFacility == null) {
        break missingId;
      }

      id = R.id.calendar_image;
      ImageView calendarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.calendar_name;
      MyWellnessTextView calendarName = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarName == null) {
        break missingId;
      }

      id = R.id.calendar_other_container;
      FrameLayout calendarOtherContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarOtherContainer == null) {
        break missingId;
      }

      id = R.id.calendar_position;
      MyWellnessTextView calendarPosition = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarPosition == null) {
        break missingId;
      }

      id = R.id.calendar_staff_image;
      CircleImageView calendarStaffImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (calendarStaffImage == null) {
        break missingId;
      }

      id = R.id.calendar_staff_name;
      MyWellnessTextView calendarStaffName = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarStaffName == null) {
        break missingId;
      }

      id = R.id.calendar_time;
      MyWellnessTextView calendarTime = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarTime == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new CalendarEventBookingBinding((LinearLayout) rootView, calendarBook,
          calendarBookingFooter, calendarContentLayout, calendarDate, calendarFacility, calendarImage,
          calendarName, calendarOtherContainer, calendarPosition, calendarStaffImage,
          calendarStaffName, calendarTime, content, loadingView, toolbar);
    }
    // Reached only through break missingId, with id holding the failed lookup; getResourceName
    // turns it into a package:id/name string, so the message ends in id/loading_view when that
    // view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
