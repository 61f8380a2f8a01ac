/*
 * Wraps one calendar event as a list row, together with three flags for the row: whether the user
 * is in the event's facility, whether the room is forced visible, and whether the live meeting has
 * already been opened. createList works out the first and last flags for each event from visit
 * logs and a map of meetings. The ViewHolder finds its CalendarEventView once, hands it the event,
 * the flags and the listener on each bind, and resets it on unbind.
 */
package calendar.items

import android.view.View
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import adapter.FastAdapterHolders
import baseitem.AdapterItem
import visits.BookingInfo

class CalendarEventItem : AdapterItem<CalendarEventItem, CalendarEventItem.ViewHolder> {

    companion object {
        fun create(event: CalendarEvent, userInFacility: Boolean = false, forceShowRoom: Boolean = false, liveAlreadyOpened: Boolean = false, listener: CalendarEventView.OnEventClickListener) : CalendarEventItem {
            // The identifier is the hash of the event and its day, plus 1 when the user is in the
            // facility, so two classes with the same title keep distinct identifiers.
            return CalendarEventItem(event, userInFacility, forceShowRoom, liveAlreadyOpened, listener).withIdentifier("${event.eventId}/${event.partitionDate}".hashCode() + if (userInFacility) 1 else 0)
        }

        /**
         * Output keeps the input order, with one item per event. forceShowRoom and the listener
         * are shared by every item. Each event gets its own facility flag from visitLogs and its
         * own live flag from a meetingId lookup.
         */
        fun createList(list: List<CalendarEvent>, visitLogs: List<BookingInfo>, forceShowRoom: Boolean, liveOpened: Map<String, Meeting>, listener: CalendarEventView.OnEventClickListener): List<CalendarEventItem> {
            val result = mutableListOf<CalendarEventItem>()
            for (item in list) {
                // An event counts as opened live only when the map (meetings by id) holds its meeting.
                result.add(create(item, isInFacility(item.facilityId, visitLogs), forceShowRoom, liveOpened.get(item.meetingId) != null, listener))
            }
            return result
        }

        /**
         * Only the first log whose facilityId matches decides the result. For facility A, logs
         * [(A, inFacility=null), (A, true)] give false, because the first match wins. An empty
         * list or no match also gives false.
         */
        fun isInFacility(facilityId: String, visitLogs: List<BookingInfo>): Boolean {
            visitLogs.firstOrNull { it.facilityId == facilityId }?.let {
                // Comparing with true makes a null inFacility count as false.
                return it.inFacility == true
            }
            return false
        }
    }

    /**
     * The setter is private and nothing shown reassigns it, so the value fixed in the constructor
     * is the one bound.
     */
    var event: CalendarEvent
        private set
    var userInFacility: Boolean
        private set
    val forceShowRoom: Boolean
    val liveAlreadyOpened: Boolean
    val listener: CalendarEventView.OnEventClickListener

    constructor(event: CalendarEvent, userInFacility: Boolean, forceShowRoom: Boolean, liveAlreadyOpened: Boolean, listener: CalendarEventView.OnEventClickListener) {
        this.event = event
        this.userInFacility = userInFacility
        this.forceShowRoom = forceShowRoom
        this.liveAlreadyOpened = liveAlreadyOpened
        this.listener = listener
    }

    /**
     * Returns a resource id as the row type key, which is separate from the layout returned below.
     */
    override fun getType(): Int {
        return R.id.fastadapter_calendareventitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_calendar_event
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder : FastAdapterHolders.AdapterViewHolder<CalendarEventItem> {

        private val view: View
        private var calendarEventView: CalendarEventView

        /**
         * The CalendarEventView is looked up only here and then reused for every item this holder
         * binds.
         */
        constructor(view: View) : super(view) {
            this.view = view
            calendarEventView = itemView.findViewById(R.id.calendar_event_view)
        }

        /**
         * Payloads are ignored, so every bind passes all fields again and fully rebinds the view.
         */
        override fun bindView(item: CalendarEventItem, payloads: List<Any>) {
            calendarEventView.bind2(item.event, item.userInFacility, item.listener, item.liveAlreadyOpened, item.forceShowRoom)
        }

        /**
         * Clears the view before the holder is reused for another event.
         */
        override fun unbindView(item: CalendarEventItem) {
            calendarEventView.reset()
        }
    }
}
