package com.solnotor.mywellness.v2.data.calendar

import android.content.Context
import app.network.ApiClient
import app.network.ApiException
import booking.BookingResult
import com.google.gson.JsonObject
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.sdk.android.core.model.RoomLayout
import com.solnotor.mywellness.sdk.android.training.model.ClassDescription
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import entities.FacilityStaff
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import subscription.UserSubscription
import androidx.lifecycle.LiveData
import app.data.EventsResponse
import app.network.resourceLiveData
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import resource.Resource
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import config.Constants
import visits.BookingInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Class events of the club service: details, participants, room layout, permission and the booking actions. */
class CalendarEventRepository(context: Context, private val api: ApiClient = ApiClient(context),
                              private val storage: CalendarEventStorage = CalendarEventStorage(context)) {

    private fun path(eventId: String, partitionDate: Int) = "calendar/events/$eventId/$partitionDate"

    /** The stored event unless [force] or unknown, else the service's (stored for later). */
    fun getEvent(facilityId: String, eventId: String, partitionDate: Int, force: Boolean): CalendarEvent =
        storage.get(eventId)?.takeIf { !force && it.partitionDate == partitionDate }
            ?: api.get<CalendarEvent>(path(eventId, partitionDate) + "?facilityId=$facilityId").also { storage.save(listOf(it)) }

    fun getParticipants(eventId: String, partitionDate: Int): List<ClassParticipant> = api.get(path(eventId, partitionDate) + "/participants")

    fun getRoomLayout(eventId: String, partitionDate: Int): RoomLayout = api.get(path(eventId, partitionDate) + "/roomlayout")

    /** An HTTP refusal (e.g. 403, no product) comes back as a retrofit [HttpException] carrying the status. */
    fun checkPermission(event: CalendarEvent): PermissionInfo = try {
        api.get(path(event.eventId, event.partitionDate) + "/permission")
    } catch (e: ApiException) {
        throw HttpException(Response.error<Any>(e.code, ResponseBody.create(null, e.message ?: "")))
    }

    /**
     * Runs [action] (book, unbook, leavewaitinglist) and gives what the service did, with the updated event.
     * A booking takes the place picked in the room layout (the event's stationId), when there is one.
     */
    fun perform(event: CalendarEvent, action: String, paymentId: String? = null): BookingResult.Action {
        val answer = api.post<JsonObject>(path(event.eventId, event.partitionDate) + "/$action",
            mapOf("paymentId" to paymentId, "stationId" to event.stationId))
        val updated = answer.get("event")?.let { ApiClient.gson.fromJson(it, CalendarEvent::class.java) } ?: event
        storage.save(listOf(updated))
        return BookingResult.Action.of(answer.get("action")?.asString, updated, answer.get("message")?.asString)
    }

    /** Sends the member's rating; the answer tells whether they took part (false: nothing was stored). */
    fun rate(event: CalendarEvent, classRating: Int, trainerRating: Int, feedback: String): Boolean =
        api.post<JsonObject>(path(event.eventId, event.partitionDate) + "/rating",
            mapOf("classRating" to classRating, "trainerRating" to trainerRating, "feedback" to feedback)).get("participated")?.asBoolean == true

    fun getMeeting(meetingId: String): Meeting = api.get("meetings/$meetingId")
    /** Stores the member's Smart FTP level (1 to 3). */
    fun saveSmartFtp(level: Int): Int = api.post<JsonObject>("user/smartftp", mapOf("level" to level)).get("level").asInt
    fun getStaff(staffId: String): FacilityStaff = api.get("staff/$staffId")
    fun getClassDescription(eventTypeId: String): ClassDescription = api.get("calendar/descriptions/$eventTypeId")

    /** A class type's upcoming schedule (its classes stored for the detail screens) and what one class offers. */
    fun getScheduleData(physicalActivityId: String): com.solnotor.mywellness.v2.data.calendar.local.model.CalendarData {
        val answer = api.get<JsonObject>("calendar/activities/$physicalActivityId/schedule")
        val events = ApiClient.gson.fromJson<List<CalendarEvent>>(answer.get("events"),
            object : com.google.gson.reflect.TypeToken<List<CalendarEvent>>() {}.type).sortedBy { it.startDate }
        storage.save(events)
        return ApiClient.gson.fromJson(answer, com.solnotor.mywellness.v2.data.calendar.local.model.CalendarData::class.java)
            .copy(classes = events.map { timetable.ClassItem(it) })
    }
    fun getUserSubscription(facilityId: String): UserSubscription = api.get("facilities/$facilityId/subscription")

    /**
     * The member's events starting from [from]: their bookings, or with [waitingList] their waiting-list
     * places, of [type] when given. Events already stored whose time, name or room changed are also
     * in [EventsResponse.updatedEvents]. The member's events are fetched again when [force] or not yet
     * fetched during this run.
     */
    fun getNextEvents(from: Date, waitingList: Boolean, force: Boolean, type: CalendarEvent.EventType? = null): LiveData<Resource<EventsResponse>> = resourceLiveData {
        val status = if (waitingList) CalendarEvent.UserStatus.WaitingList else CalendarEvent.UserStatus.Participant
        synchronized(userEvents) {
            if (force || !userEventsFetched) {
                val fetched = api.get<List<CalendarEvent>>("user/events")
                fetched.filter { it.changedFrom(storage.get(it.eventId)) }.forEach { changed.add(it.eventId) }
                userEvents.clear(); userEvents.addAll(fetched); userEventsFetched = true
                storage.save(fetched)
            }
            val events = userEvents.filter { it.userStatus == status && (type == null || it.eventType == type) && it.startDate?.before(from) != true }
                .sortedBy { it.startDate }
            // a change is reported once, to the first list that holds the event
            val updated = events.filter { it.eventId in changed }
            changed.removeAll(updated.map { it.eventId }.toSet())
            EventsResponse(events, updated)
        }
    }

    /** The events of the event source [sourceId] (a club whose timetable feeds the member's), stored for later. */
    fun fetchEvents(sourceId: String): LiveData<Resource<List<CalendarEvent>>> = resourceLiveData {
        api.get<List<CalendarEvent>>("facilities/$sourceId/events").also { storage.save(it) }
    }

    /** The member's open tasks at [facilityId]. */
    fun getTasks(facilityId: String): LiveData<Resource<List<UserTask>>> = resourceLiveData {
        api.get<List<UserTask>>("user/tasks?facilityId=$facilityId")
    }

    /** The classes of [facilityId] on the day of [date], by start time: the ones fetched before unless [force]. */
    fun getFacilityEvents(facilityId: String, date: Date, force: Boolean): List<CalendarEvent> {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        val partition = day.replace("-", "").toInt()
        if (force || "$facilityId/$day" !in fetchedDays) {
            val fetched = api.get<List<CalendarEvent>>("facilities/$facilityId/events?date=$day")
            storage.save(fetched)
            fetchedDays += "$facilityId/$day"
            return fetched.sortedBy { it.startDate }
        }
        return storage.getEvents(facilityId).filter { it.partitionDate == partition }.sortedBy { it.startDate }
    }

    /** The classes on the day of [date] at the filter's clubs (the selected club when it names none) that the filter keeps. */
    fun getFilteredEvents(filter: CalendarEventFilter, date: Date, force: Boolean): List<CalendarEvent> =
        filter.facilityIds.ifEmpty { listOf(Constants.SELECTED_FACILITY_ID) }
            .flatMap { getFacilityEvents(it, date, force) }
            .filter { filter.accepts(it) }
            .sortedBy { it.startDate }

    /** One of the member's saved timetable filters. */
    fun getFilter(filterId: String): CalendarEventFilter = api.get("user/filters/$filterId")

    /** The classes of [facilityIds] on each day from [from] to [to], by start time. */
    fun loadEvents(facilityIds: Array<String>, from: Date, to: Date, force: Boolean): List<CalendarEvent> {
        val day = Date(from.time)
        val events = mutableListOf<CalendarEvent>()
        while (!day.after(to)) {
            facilityIds.forEach { events += getFacilityEvents(it, day, force) }
            day.time = Calendar.getInstance().apply { time = day; add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        }
        return events.sortedBy { it.startDate }
    }

    /** The timetable filters: the club's own ([facilityId], named [myClubLabel], not editable), then the member's. */
    fun getFilters(facilityId: String, myClubLabel: String): List<CalendarEventFilter> =
        listOf(CalendarEventFilter(facilityId, myClubLabel, false, listOf(facilityId))) + api.get<List<CalendarEventFilter>>("user/filters")

    /** Stores [filter] among the member's filters (a new one when its id is blank). */
    fun saveFilter(filter: CalendarEventFilter): CalendarEventFilter = api.post("user/filters", filter)

    /** Whether the member is in each of their clubs today. */
    fun getBookings(): List<BookingInfo> = api.get("user/visits")

    fun getBookingInfo(facilityId: String): BookingInfo =
        api.get<List<BookingInfo>>("user/visits?facilityId=$facilityId").firstOrNull() ?: BookingInfo(facilityId, false)

    private fun CalendarEvent.changedFrom(old: CalendarEvent?) = old != null &&
        (old.startDate != startDate || old.endDate != endDate || old.name != name || old.room != room)

    private val userEvents = mutableListOf<CalendarEvent>()
    private var userEventsFetched = false
    private val changed = mutableSetOf<String>()

    private companion object {
        /** "facilityId/yyyy-MM-dd" of the days whose classes were fetched during this run. */
        val fetchedDays: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    }
}
