package app.network

import app.result.Result
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventModel
import com.solnotor.mywellness.sdk.android.core.model.ClassEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/** A class fetched for a push: [event]. */
class ClassEventDetails(val event: ClassEvent)

/** A calendar event fetched for a push. */
class CalendarEventDetails(private val event: CalendarEventModel) {
    fun getCalendarEvent(): CalendarEventModel = event
}

/** The class [eventId] on day [partitionDate] (yyyyMMdd), with its start time and whether the member rated it. */
fun ApiClient.getCalendarEvent(eventId: String, partitionDate: Int): Result<ClassEventDetails> = try {
    val o = request("GET", "calendar/events/$eventId/$partitionDate") as JsonObject
    fun text(key: String) = o.get(key)?.takeIf { !it.isJsonNull }?.asString
    val start = text("startDate") // yyyy-MM-ddTHH:mm:ss
    Result.success(ClassEventDetails(ClassEvent(text("eventId"), text("facilityId"), text("name"), text("room"), text("physicalActivityId"), partitionDate,
        start?.substring(11, 13)?.toInt() ?: 0, start?.substring(14, 16)?.toInt() ?: 0, o.get("isRated")?.asBoolean ?: false)))
} catch (e: Exception) {
    Result.error(e)
}

fun ApiClient.loadCalendarEvent(eventId: String, partitionDate: Int): Result<CalendarEventDetails> = try {
    Result.success(CalendarEventDetails(fetch("GET", "calendar/events/$eventId/$partitionDate", CalendarEventModel::class.java)))
} catch (e: Exception) {
    Result.error(e)
}

/** The member's bookings of day [partitionDate] of the given event types (at [facilityId] when given). */
@Suppress("UNUSED_PARAMETER")
fun ApiClient.loadCalendarEvents(partitionDate: Int, facilityId: String?, force: Boolean, eventTypes: List<String>): Result<List<CalendarEvent>> = try {
    val events: List<CalendarEvent> = fetch("GET", "user/events", object : TypeToken<List<CalendarEvent>>() {}.type)
    Result.success(events.filter { it.partitionDate == partitionDate && it.eventType.name in eventTypes && (facilityId == null || it.facilityId == facilityId) })
} catch (e: Exception) {
    Result.error(e)
}
