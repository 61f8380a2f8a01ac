/*
 * Last link of the class-rating chain: it shows the fragment's progress chart while rating info
 * loads, shows an error dialog on failure, and otherwise opens the rating bottom sheet for the
 * event. It reaches the fragment through EventResultCallback.
 */
package app.workout.fragment;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent;
import com.solnotor.mywellness.v2.features.rating.RatingBottomSheetFragment;
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo;
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle;

import app.workout.fragment.PhysicalActivityFragment.EventResultCallback;

import resource.ResultCallback;

class RatingCallback extends ResultCallback<CalendarEvent> {
    final EventResultCallback owner;
    final String eventId;
    final int partitionDate;

    RatingCallback(EventResultCallback owner, String eventId, int partitionDate) {
        super();
        this.owner = owner;
        this.eventId = eventId;
        this.partitionDate = partitionDate;
    }

    @Override
    public synchronized void onLoading() {
        // The progress chart stays visible until onError or onSuccess hides it.
        this.owner.fragment.binding.setShowChart(true);
    }

    @Override
    public synchronized void onError(CalendarEvent event, String msg) {
        this.owner.fragment.binding.setShowChart(false);
        // The failure message is shown in an information dialog tagged "dialog_error".
        this.owner.fragment.showDialog("dialog_error", this.owner.fragment.getString(R.string.dialog_information_title), msg,
                this.owner.fragment.getString(R.string.common_ok), null, null, null);
    }

    @Override
    public void onSuccess(CalendarEvent event) {
        this.owner.fragment.binding.setShowChart(false);
        // Live-streamed events are tagged "classRatingLiveClass" and all others
        // "classRatingFacilityClass".
        RatingBottomSheetFragment bs = RatingBottomSheetFragment.factory.create(new InfoBundle(
                event.getName(),
                event.getDescription(),
                new ClassRatingActionInfo(eventId, partitionDate),
                null,
                event.isLiveStreaming() ? "classRatingLiveClass" : "classRatingFacilityClass"
        ), null);
        // The sheet is shown on the activity's fragment manager, where the fragment registered its
        // rating result listeners.
        bs.show(this.owner.fragment.requireActivity().getSupportFragmentManager(), "RatingBottomSheetDialogFragment");
    }
}
