/*
 * Wraps a screen's inflated view tree in one object that holds typed references to its root and
 * eight descendants. Both inflate overloads inflate the same layout and hand the result to bind,
 * which can also be used on a tree inflated elsewhere. bind looks children up by id in a fixed
 * order. It either builds the object with every field set or throws a NullPointerException naming
 * the first id it could not find. The root itself fills two slots: getRoot and contentLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

import eu.acolombo.minimap.MinimapView;

public final class ActivityCalendarEventRoomBinding implements ViewBinding {
    /**
     * Backing field for getRoot; bind passes the same object here as in contentLayout.
     */
    private final LinearLayout rootLayout;

    /**
     * Not a looked-up child: bind casts the root view itself into this field.
     */
    public final LinearLayout contentLayout;

    public final RelativeLayout eventActionContainer;

    public final CalendarEventActionView eventActionButton;

    public final MyWellnessTextView eventActionExtra;

    public final MyWellnessTextView eventActionParticipants;

    public final MyWellnessLoadingView pageLoading;

    public final MinimapView recyclerMap;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * Private, so bind is the only way in, and bind calls it only after every lookup found a view,
     * so no field is ever null. Two arguments share the text view type, so swapping them compiles
     * but mislabels the views.
     */
    private ActivityCalendarEventRoomBinding(LinearLayout rootView, LinearLayout contentLayout,
            RelativeLayout eventActionContainer, CalendarEventActionView eventActionButton,
            MyWellnessTextView eventActionExtra, MyWellnessTextView eventActionParticipants,
            MyWellnessLoadingView pageLoading, MinimapView recyclerMap, RecyclerView recyclerView,
            Toolbar toolbar) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.eventActionContainer = eventActionContainer;
        this.eventActionButton = eventActionButton;
        this.eventActionExtra = eventActionExtra;
        this.eventActionParticipants = eventActionParticipants;
        this.pageLoading = pageLoading;
        this.recyclerMap = recyclerMap;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Same as the three-argument overload with no parent and no attach.
     */
    @NonNull
    public static ActivityCalendarEventRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCalendarEventRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is passed for layout parameters but attach goes in as false, so attaching is
        // left to the explicit addView below and bind receives the inflated view rather than the
        // parent.
        View view = inflater.inflate(R.layout.activity_calendar_event_room_layout, root, false);
        // With attachToRoot true, root must not be null, since addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityCalendarEventRoomBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException even when all children exist.
            LinearLayout contentLayout = (LinearLayout) rootView;

            // Each findChildViewById returns null when no view under rootView has the id; because
            // the lookups run in this order, the error reports the earliest missing one.
            id = R.id.event_action;
            RelativeLayout eventActionContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (eventActionContainer == null) {
                break missingId;
            }

            id = R.id.event_action_button;
            CalendarEventActionView eventActionButton = (CalendarEventActionView) ViewBindings.findChildViewById(rootView, id);
            if (eventActionButton == null) {
                break missingId;
            }

            id = R.id.event_action_extra;
            MyWellnessTextView eventActionExtra = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (eventActionExtra == null) {
                break missingId;
            }

            id = R.id.event_action_partecipants;
            MyWellnessTextView eventActionParticipants = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (eventActionParticipants == null) {
                break missingId;
            }

            id = R.id.pageLoading;
            MyWellnessLoadingView pageLoading = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (pageLoading == null) {
                break missingId;
            }

            id = R.id.recycler_map;
            MinimapView recyclerMap = (MinimapView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerMap == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityCalendarEventRoomBinding((LinearLayout) rootView, contentLayout,
                    eventActionContainer, eventActionButton, eventActionExtra,
                    eventActionParticipants, pageLoading, recyclerMap, recyclerView, toolbar);
        }
        // Only reached by a break: id still holds the last id tried, and getResourceName turns it
        // into a package:type/name string, ending in id/toolbar when only the toolbar is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
