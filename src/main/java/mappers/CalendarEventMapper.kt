package mappers

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import facility.Facility2

/** Event types as the club service names them, and service rows as stored events. */
object CalendarEventMapper {
    @JvmStatic
    fun mapEventTypes(types: Array<CalendarEvent.EventType>): List<String> = types.map { it.name }

    /** The row as a stored event; null when it names no event. */
    @JvmStatic
    fun toCalendarEvent(item: CalendarEvent): CalendarEvent? = item.takeIf { it.eventId != null }

    /** The member's facility as the class filter lists it. */
    @JvmStatic
    fun map(item: FacilityItem): Facility2 = Facility2(item.id, item.name)
}
