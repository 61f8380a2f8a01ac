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

    /** Runs [action] (book, unbook, leavewaitinglist) and gives what the service did, with the updated event. */
    fun perform(event: CalendarEvent, action: String, paymentId: String? = null): BookingResult.Action {
        val answer = api.post<JsonObject>(path(event.eventId, event.partitionDate) + "/$action", mapOf("paymentId" to paymentId))
        val updated = answer.get("event")?.let { ApiClient.gson.fromJson(it, CalendarEvent::class.java) } ?: event
        storage.save(listOf(updated))
        return BookingResult.Action.of(answer.get("action")?.asString, updated, answer.get("message")?.asString)
    }

    /** Sends the member's rating; the answer tells whether they took part (false: nothing was stored). */
    fun rate(event: CalendarEvent, classRating: Int, trainerRating: Int, feedback: String): Boolean =
        api.post<JsonObject>(path(event.eventId, event.partitionDate) + "/rating",
            mapOf("classRating" to classRating, "trainerRating" to trainerRating, "feedback" to feedback)).get("participated")?.asBoolean == true

    fun getMeeting(meetingId: String): Meeting = api.get("meetings/$meetingId")
    fun getStaff(staffId: String): FacilityStaff = api.get("staff/$staffId")
    fun getClassDescription(eventTypeId: String): ClassDescription = api.get("calendar/descriptions/$eventTypeId")
    fun getUserSubscription(facilityId: String): UserSubscription = api.get("facilities/$facilityId/subscription")
}
