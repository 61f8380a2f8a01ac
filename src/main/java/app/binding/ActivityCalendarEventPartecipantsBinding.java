/*
 * Holds typed references to the views of the calendar event participants screen, whose root is a
 * LinearLayout. Either inflate overload builds the layout tree and passes its root to bind. bind
 * looks up each required child by id, throws if any is missing, and otherwise hands them all to
 * the private constructor. After that the binding does not change: every field is final, and
 * getRoot returns the root to use as content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

/**
 * Callers read the public fields directly instead of calling findViewById; each is set once by the
 * constructor and never reassigned.
 */
public final class ActivityCalendarEventPartecipantsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as LinearLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bookingLayout;

  @NonNull
  public final MyWellnessTextView missedBookingSlot;

  @NonNull
  public final LinearLayout notOpenLayout;

  @NonNull
  public final MyWellnessTextView notOpenMessage;

  @NonNull
  public final MyWellnessTextView notOpenTitle;

  /**
   * Not a child view: bind assigns the root itself cast to LinearLayout, so this is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout eventRoot;

  @NonNull
  public final RelativeLayout eventAction;

  @NonNull
  public final CalendarEventActionView eventActionButton;

  @NonNull
  public final MyWellnessTextView eventActionExtra;

  @NonNull
  public final MyWellnessTextView eventParticipants;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final MyWellnessTextView participantEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been checked
   * for null.
   */
  private ActivityCalendarEventPartecipantsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bookingLayout, @NonNull MyWellnessTextView missedBookingSlot,
      @NonNull LinearLayout notOpenLayout, @NonNull MyWellnessTextView notOpenMessage,
      @NonNull MyWellnessTextView notOpenTitle, @NonNull LinearLayout eventRoot,
      @NonNull RelativeLayout eventAction, @NonNull CalendarEventActionView eventActionButton,
      @NonNull MyWellnessTextView eventActionExtra, @NonNull MyWellnessTextView eventParticipants,
      @NonNull MyWellnessLoadingView loadingView, @NonNull MyWellnessTextView participantEmpty,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bookingLayout = bookingLayout;
    this.missedBookingSlot = missedBookingSlot;
    this.notOpenLayout = notOpenLayout;
    this.notOpenMessage = notOpenMessage;
    this.notOpenTitle = notOpenTitle;
    this.eventRoot = eventRoot;
    this.eventAction = eventAction;
    this.eventActionButton = eventActionButton;
    this.eventActionExtra = eventActionExtra;
    this.eventParticipants = eventParticipants;
    this.loadingView = loadingView;
    this.participantEmpty = participantEmpty;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not resolved against any container and
   * nothing is attached; the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityCalendarEventPartecipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarEventPartecipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attaching is done by the explicit addView below, so parent
    // only serves to resolve the root's layout parameters; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_calendar_event_partecipants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarEventPartecipantsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // view not found. For example, if notOpenTitle is absent, id is R.id.booking_not_open_title
    // and the message carries that resource name.
    missingId: {
      id = R.id.booking_layout;
      // findChildViewById searches the views below the root, not the root itself, so these
      // children may sit at any depth.
      RelativeLayout bookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingLayout == null) {
        break missingId;
      }

      id = R.id.booking_missed_booking_slot;
      MyWellnessTextView missedBookingSlot = ViewBindings.findChildViewById(rootView, id);
      if (missedBookingSlot == null) {
        break missingId;
      }

      id = R.id.booking_not_open_layout;
      LinearLayout notOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (notOpenLayout == null) {
        break missingId;
      }

      id = R.id.booking_not_open_message;
      MyWellnessTextView notOpenMessage = ViewBindings.findChildViewById(rootView, id);
      if (notOpenMessage == null) {
        break missingId;
      }

      id = R.id.booking_not_open_title;
      MyWellnessTextView notOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (notOpenTitle == null) {
        break missingId;
      }

      // Needs no lookup, so it can never take the missing-id branch; if the inflated root is not a
      // LinearLayout, the cast throws ClassCastException instead.
      LinearLayout eventRoot = (LinearLayout) rootView;

      id = R.id.event_action;
      RelativeLayout eventAction = ViewBindings.findChildViewById(rootView, id);
      if (eventAction == null) {
        break missingId;
      }

      id = R.id.event_action_button;
      CalendarEventActionView eventActionButton = ViewBindings.findChildViewById(rootView, id);
      if (eventActionButton == null) {
        break missingId;
      }

      id = R.id.event_action_extra;
      MyWellnessTextView eventActionExtra = ViewBindings.findChildViewById(rootView, id);
      if (eventActionExtra == null) {
        break missingId;
      }

      id = R.id.event_action_partecipants;
      MyWellnessTextView eventParticipants = ViewBindings.findChildViewById(rootView, id);
      if (eventParticipants == null) {
        break missingId;
      }

      // Typed directly as the loading widget, whereas the movement fragment's binding wraps the
      // same pageLoading id in a nested binding.
      id = R.id.pageLoading;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.participant_empty;
      MyWellnessTextView participantEmpty = ViewBindings.findChildViewById(rootView, id);
      if (participantEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast here is the same object already
      // held as eventRoot.
      return new ActivityCalendarEventPartecipantsBinding((LinearLayout) rootView, bookingLayout,
          missedBookingSlot, notOpenLayout, notOpenMessage, notOpenTitle, eventRoot, eventAction,
          eventActionButton, eventActionExtra, eventParticipants, loadingView, participantEmpty,
          recyclerView, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name string, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view is reported as a NullPointerException rather than returning
    // a binding with null fields, so the @NonNull on every field holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
