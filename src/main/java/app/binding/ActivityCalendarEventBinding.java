/*
 * Gives typed access to every view of the calendar event screen, so callers use fields instead of
 * repeated id lookups. inflate builds the tree from R.layout.activity_calendar_event and passes
 * its root to bind. bind looks up each required child by id, binds the nested live-streaming block
 * through LiveStreamingBinding.bind, and hands all results to the private constructor. The result
 * is immutable and fully populated, or bind throws and names the first id it could not find. The
 * root must be a CoordinatorLayout, because bind casts it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.support.view.CircleImageView;
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView;
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventStatusView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ActivityCalendarEventBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind passes the cast rootView both here and as
   * coordinatorLayout, so the two fields hold the same object.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView audioVideo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout container;

  /**
   * Not found by id: bind assigns the root view itself, so this is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SolnotorRelativeLayout eventAction;

  @NonNull
  public final CalendarEventActionView eventActionButton;

  @NonNull
  public final SolnotorTextView eventActionExtra;

  /**
   * Filled from the id event_action_partecipants, whose spelling differs from this field name, so
   * search the layout by that id when tracing this view.
   */
  @NonNull
  public final SolnotorTextView eventActionParticipants;

  @NonNull
  public final SolnotorTextView eventDate;

  @NonNull
  public final SolnotorTextView eventDescription;

  @NonNull
  public final SolnotorTextView eventDescriptionTitle;

  @NonNull
  public final View eventFacilityDivider;

  @NonNull
  public final SolnotorTextView eventFacilityRoom;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final SolnotorTextView eventInstructions;

  @NonNull
  public final View eventInstructionsDivider;

  @NonNull
  public final SolnotorTextView eventInstructionsTitle;

  /**
   * A nested binding rather than a view; its own child views were resolved by
   * LiveStreamingBinding.bind while this binding was being built.
   */
  @NonNull
  public final LiveStreamingBinding eventLiveStreaming;

  @NonNull
  public final SolnotorTextView eventName;

  @NonNull
  public final CircleImageView eventStaffImage;

  @NonNull
  public final SolnotorTextView eventStaffName;

  @NonNull
  public final SolnotorTextView eventStartEndHour;

  @NonNull
  public final CalendarEventStatusView eventStatus;

  @NonNull
  public final SolnotorTextView eventTimezoneInfo;

  @NonNull
  public final LinearLayout layoutEventAction;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final ImageView playVideo;

  @NonNull
  public final FrameLayout playVideoLayout;

  @NonNull
  public final PlayerView playerVideoView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no field of a
   * constructed binding is null; the parameter order is the order bind passes its locals in.
   */
  private ActivityCalendarEventBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull ImageView audioVideo,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout container,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SolnotorRelativeLayout eventAction,
      @NonNull CalendarEventActionView eventActionButton,
      @NonNull SolnotorTextView eventActionExtra,
      @NonNull SolnotorTextView eventActionParticipants,
      @NonNull SolnotorTextView eventDate, @NonNull SolnotorTextView eventDescription,
      @NonNull SolnotorTextView eventDescriptionTitle, @NonNull View eventFacilityDivider,
      @NonNull SolnotorTextView eventFacilityRoom, @NonNull ImageView eventImage,
      @NonNull SolnotorTextView eventInstructions, @NonNull View eventInstructionsDivider,
      @NonNull SolnotorTextView eventInstructionsTitle,
      @NonNull LiveStreamingBinding eventLiveStreaming, @NonNull SolnotorTextView eventName,
      @NonNull CircleImageView eventStaffImage, @NonNull SolnotorTextView eventStaffName,
      @NonNull SolnotorTextView eventStartEndHour, @NonNull CalendarEventStatusView eventStatus,
      @NonNull SolnotorTextView eventTimezoneInfo, @NonNull LinearLayout layoutEventAction,
      @NonNull MyWellnessLoadingView loadingView, @NonNull ImageView playVideo,
      @NonNull FrameLayout playVideoLayout, @NonNull PlayerView playerVideoView,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.audioVideo = audioVideo;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.eventAction = eventAction;
    this.eventActionButton = eventActionButton;
    this.eventActionExtra = eventActionExtra;
    this.eventActionParticipants = eventActionParticipants;
    this.eventDate = eventDate;
    this.eventDescription = eventDescription;
    this.eventDescriptionTitle = eventDescriptionTitle;
    this.eventFacilityDivider = eventFacilityDivider;
    this.eventFacilityRoom = eventFacilityRoom;
    this.eventImage = eventImage;
    this.eventInstructions = eventInstructions;
    this.eventInstructionsDivider = eventInstructionsDivider;
    this.eventInstructionsTitle = eventInstructionsTitle;
    this.eventLiveStreaming = eventLiveStreaming;
    this.eventName = eventName;
    this.eventStaffImage = eventStaffImage;
    this.eventStaffName = eventStaffName;
    this.eventStartEndHour = eventStartEndHour;
    this.eventStatus = eventStatus;
    this.eventTimezoneInfo = eventTimezoneInfo;
    this.layoutEventAction = layoutEventAction;
    this.loadingView = loadingView;
    this.playVideo = playVideo;
    this.playVideoLayout = playVideoLayout;
    this.playerVideoView = playerVideoView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the layout's root element,
    // because there is no parent to create layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate and attaches separately, so parent is used only to build layout
    // params and the returned view is the layout root, which is what bind expects, rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_calendar_event, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; in that case parent must be non-null, otherwise
      // this call throws NullPointerException.
      parent.addView(root);
    }
    // The freshly inflated tree is checked here: a layout that lacks any required id makes bind
    // throw, and nothing is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarEventBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The successful path returns from inside this block, so the lines after it run only after a
    // break, that is, only when a view is missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.audio_video;
      ImageView audioVideo = ViewBindings.findChildViewById(rootView, id);
      if (audioVideo == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast comes after the first four lookups: a tree missing appbar reports the missing id,
      // while a tree with all four views but a root of another type throws ClassCastException
      // here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.event_action;
      SolnotorRelativeLayout eventAction = ViewBindings.findChildViewById(rootView, id);
      if (eventAction == null) {
        break missingId;
      }

      id = R.id.event_action_button;
      CalendarEventActionView eventActionButton = ViewBindings.findChildViewById(rootView, id);
      if (eventActionButton == null) {
        break missingId;
      }

      id = R.id.event_action_extra;
      SolnotorTextView eventActionExtra = ViewBindings.findChildViewById(rootView, id);
      if (eventActionExtra == null) {
        break missingId;
      }

      // The id is spelled partecipants, while the local variable and the field are spelled
      // participants.
      id = R.id.event_action_partecipants;
      SolnotorTextView eventActionParticipants = ViewBindings.findChildViewById(rootView, id);
      if (eventActionParticipants == null) {
        break missingId;
      }

      id = R.id.event_date;
      SolnotorTextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_description;
      SolnotorTextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_description_title;
      SolnotorTextView eventDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.event_facility_divider;
      View eventFacilityDivider = ViewBindings.findChildViewById(rootView, id);
      if (eventFacilityDivider == null) {
        break missingId;
      }

      id = R.id.event_facility_room;
      SolnotorTextView eventFacilityRoom = ViewBindings.findChildViewById(rootView, id);
      if (eventFacilityRoom == null) {
        break missingId;
      }

      id = R.id.event_image;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_instructions;
      SolnotorTextView eventInstructions = ViewBindings.findChildViewById(rootView, id);
      if (eventInstructions == null) {
        break missingId;
      }

      id = R.id.event_instructions_divider;
      View eventInstructionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (eventInstructionsDivider == null) {
        break missingId;
      }

      id = R.id.event_instructions_title;
      SolnotorTextView eventInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.event_live_streaming;
      // Found as a plain View because the id marks an included layout, not a single widget.
      View eventLiveStreaming = ViewBindings.findChildViewById(rootView, id);
      if (eventLiveStreaming == null) {
        break missingId;
      }
      // LiveStreamingBinding.bind resolves the included layout's own children, and if one of them
      // is missing it reports that id itself.
      LiveStreamingBinding binding_eventLiveStreaming = LiveStreamingBinding.bind(eventLiveStreaming);

      id = R.id.event_name;
      SolnotorTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_staff_image;
      CircleImageView eventStaffImage = ViewBindings.findChildViewById(rootView, id);
      if (eventStaffImage == null) {
        break missingId;
      }

      id = R.id.event_staff_name;
      SolnotorTextView eventStaffName = ViewBindings.findChildViewById(rootView, id);
      if (eventStaffName == null) {
        break missingId;
      }

      id = R.id.event_start_end_hour;
      SolnotorTextView eventStartEndHour = ViewBindings.findChildViewById(rootView, id);
      if (eventStartEndHour == null) {
        break missingId;
      }

      id = R.id.event_status;
      CalendarEventStatusView eventStatus = ViewBindings.findChildViewById(rootView, id);
      if (eventStatus == null) {
        break missingId;
      }

      id = R.id.eventTimezoneInfo;
      SolnotorTextView eventTimezoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventTimezoneInfo == null) {
        break missingId;
      }

      id = R.id.layoutEventAction;
      LinearLayout layoutEventAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventAction == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.play_video;
      ImageView playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.play_video_layout;
      FrameLayout playVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (playVideoLayout == null) {
        break missingId;
      }

      id = R.id.player_video_view;
      PlayerView playerVideoView = ViewBindings.findChildViewById(rootView, id);
      if (playerVideoView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Many neighbours share the
      // type SolnotorTextView, so a swap would still compile and bind the wrong view to a field.
      return new ActivityCalendarEventBinding((CoordinatorLayout) rootView, appBar, audioVideo,
          collapsingToolbar, container, coordinatorLayout, eventAction, eventActionButton,
          eventActionExtra, eventActionParticipants, eventDate, eventDescription,
          eventDescriptionTitle, eventFacilityDivider, eventFacilityRoom, eventImage,
          eventInstructions, eventInstructionsDivider, eventInstructionsTitle,
          binding_eventLiveStreaming, eventName, eventStaffImage, eventStaffName, eventStartEndHour,
          eventStatus, eventTimezoneInfo, layoutEventAction, loadingView, playVideo,
          playVideoLayout, playerVideoView, scrollView, toolbar);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message; for
    // example, a layout without a toolbar yields "Missing required view with ID: " followed by the
    // app package and ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a half-built binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
