/*
 * Gives the class screens LiveData of Resource for events, participants, room layouts,
 * permissions, bookings, ratings, filters and facility lists. Most methods build a fresh
 * CalendarEventRepository at each call and wrap one of its calls in resourceLiveData, so nothing
 * is cached in the view model. The facility and user profiles come from their own repositories,
 * and the facility lists call the API clients directly. bookEvent picks the booking action from
 * the event's user and booking status, and loadRatingInfo turns a LiveData into callback calls.
 * footer is the only state the class holds.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.resourceLiveData
import booking.BookingResult
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.sdk.android.core.model.RoomLayout
import com.solnotor.mywellness.sdk.android.training.model.ClassDescription
import com.solnotor.mywellness.v2.data.calendar.CalendarEventRepository
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import entities.FacilityStaff
import facilityapi.FacilityApiClient
import facilityrepository.FacilityRepository
import resource.Resource
import settings.ConnectSettings
import subscription.UserSubscription
import userapi.UserApiClient
import userrepository.UserRepository
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import visits.BookingInfo
import java.util.Date
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import facility.Facility2

/** The class screens' data: the event, its participants and room, the member's permission and the booking actions. */
class CalendarEventViewModel : ViewModel() {
    /** Whether the booking screen shows its confirm footer; booking content from a module posts to it. */
    val footer = MutableLiveData<Boolean>()

    /**
     * Built anew from the application context on each call, so no repository is shared between
     * calls and none keeps a screen's context.
     */
    private fun repository(context: Context) = CalendarEventRepository(context.applicationContext)

    /**
     * partitionDate goes with eventId to name the event's day, and forceFetch is handed to the
     * repository unchanged.
     */
    fun getEvent(context: Context, facilityId: String, eventId: String, partitionDate: Int, forceFetch: Boolean = false): LiveData<Resource<CalendarEvent>> =
        repository(context).let { resourceLiveData { it.getEvent(facilityId, eventId, partitionDate, forceFetch) } }

    fun getParticipants(context: Context, eventId: String, partitionDate: Int): LiveData<Resource<List<ClassParticipant>>> =
        repository(context).let { resourceLiveData { it.getParticipants(eventId, partitionDate) } }

    fun getRoomLayout(context: Context, eventId: String, partitionDate: Int): LiveData<Resource<RoomLayout>> =
        repository(context).let { resourceLiveData { it.getRoomLayout(eventId, partitionDate) } }

    fun checkPermission(context: Context, event: CalendarEvent): LiveData<Resource<PermissionInfo>> =
        repository(context).let { resourceLiveData { it.checkPermission(event) } }

    /**
     * The event's action for the member (the action button's): a participant gives the place back, a member on the
     * waiting list leaves it, a class whose booking is not open yet is followed (or no longer), anyone else books
     * (the service puts them on the waiting list when the class is full).
     */
    fun bookEvent(context: Context, event: CalendarEvent, paymentId: String? = null): LiveData<Resource<BookingResult.Action>> =
        repository(context).let {
            // The booking status is asked for with both flags false. It only decides the action
            // when the member is neither a participant nor on the waiting list.
            val status = event.getBookingStatus(false, false)
            // The order matters: a participant unbooks and a waiting-list member leaves, even when
            // the status is Follow. Example: a class not open yet that the member follows gives
            // unfollow, and one not followed gives follow.
            val action = when {
                event.userStatus == CalendarEvent.UserStatus.Participant -> "unbook"
                event.userStatus == CalendarEvent.UserStatus.WaitingList -> "leavewaitinglist"
                status is CalendarEvent.BookingStatus.Follow -> if (status.isFollowed) "unfollow" else "follow"
                else -> "book"
            }
            // paymentId is only passed on here; unbook and leaveWaitingList call perform without
            // it.
            resourceLiveData { it.perform(event, action, paymentId) }
        }

    /**
     * Skips the checks of bookEvent and always asks the service to unbook.
     */
    fun unbook(context: Context, event: CalendarEvent): LiveData<Resource<BookingResult.Action>> =
        repository(context).let { resourceLiveData { it.perform(event, "unbook") } }

    fun leaveWaitingList(context: Context, event: CalendarEvent): LiveData<Resource<BookingResult.Action>> =
        repository(context).let { resourceLiveData { it.perform(event, "leavewaitinglist") } }

    /**
     * Loads the event afresh to offer its rating: [callback] gets loading, then the event when the
     * member took part in it, else an error. The callback is dropped once it has the answer.
     */
    fun loadRatingInfo(context: Context, event: CalendarEvent, callback: resource.ResultCallback<CalendarEvent>) {
        // Fetches with forceFetch true, so the check sees the user status the service reports now.
        // A missing facility id is sent as an empty string.
        val data = repository(context).let { repo ->
            resourceLiveData {
                repo.getEvent(event.facilityId ?: "", event.eventId, event.partitionDate, true).also {
                    // Throwing here keeps the event from being delivered for any status other than
                    // Participant or Completed.
                    if (it.userStatus != CalendarEvent.UserStatus.Participant && it.userStatus != CalendarEvent.UserStatus.Completed)
                        throw IllegalStateException("Only a class you took part in can be rated")
                }
            }
        }
        // observeForever needs no lifecycle owner, so the observer removes itself on the first
        // value that is not LOADING. Until then it keeps the callback reachable.
        data.observeForever(object : androidx.lifecycle.Observer<Resource<CalendarEvent>> {
            override fun onChanged(value: Resource<CalendarEvent>) {
                callback.onChanged(value)
                if (value.status != com.solnotor.mywellness.sdk.android.arch.core.Status.LOADING) data.removeObserver(this)
            }
        })
    }

    /**
     * The ratings and feedback are passed to the repository as given.
     */
    fun rate(context: Context, event: CalendarEvent, classRating: Int, trainerRating: Int, feedback: String): LiveData<Resource<Boolean>> =
        repository(context).let { resourceLiveData { it.rate(event, classRating, trainerRating, feedback) } }

    fun saveSmartFtp(context: Context, level: Int): LiveData<Resource<Int>> =
        repository(context).let { resourceLiveData { it.saveSmartFtp(level) } }

    fun getMeeting(context: Context, meetingId: String): LiveData<Resource<Meeting>> =
        repository(context).let { resourceLiveData { it.getMeeting(meetingId) } }

    fun getStaff(context: Context, staffId: String): LiveData<Resource<FacilityStaff>> =
        repository(context).let { resourceLiveData { it.getStaff(staffId) } }

    fun getClassDescription(context: Context, eventTypeId: String): LiveData<Resource<ClassDescription>> =
        repository(context).let { resourceLiveData { it.getClassDescription(eventTypeId) } }

    fun getScheduleData(context: Context, physicalActivityId: String): LiveData<Resource<com.solnotor.mywellness.v2.data.calendar.local.model.CalendarData>> =
        repository(context).let { resourceLiveData { it.getScheduleData(physicalActivityId) } }

    fun getUserSubscription(context: Context, facilityId: String): LiveData<Resource<UserSubscription>> =
        repository(context).let { resourceLiveData { it.getUserSubscription(facilityId) } }

    /**
     * Uses a FacilityRepository with a fresh client and storage, and returns its LiveData directly
     * instead of wrapping it in resourceLiveData.
     */
    fun getFacilityProfile(context: Context, facilityId: String): LiveData<Resource<FacilityPublicProfile>> =
        FacilityRepository(FacilityApiClient(context), FacilityStorage(context)).getFacilityProfile(facilityId)

    /**
     * Builds a new UserRepository on each call, sharing only the ConnectSettings instance, and
     * returns its LiveData as is.
     */
    fun getUserProfile(context: Context): LiveData<Resource<UserProfile>> =
        UserRepository(context, ConnectSettings.getInstance(context), UserStorage(context), UserApiClient(context)).getUserProfile()

    fun getFacilityEvents(context: Context, facilityId: String, date: Date, force: Boolean): LiveData<Resource<List<CalendarEvent>>> =
        repository(context).let { resourceLiveData { it.getFacilityEvents(facilityId, date, force) } }

    fun getFilteredEvents(context: Context, filter: CalendarEventFilter, date: Date, force: Boolean): LiveData<Resource<List<CalendarEvent>>> =
        repository(context).let { resourceLiveData { it.getFilteredEvents(filter, date, force) } }

    /** The classes of [facilityIds] on each day from [from] to [to]. */
    fun loadEvents(context: Context, facilityIds: Array<String>, from: Date, to: Date, force: Boolean): LiveData<Resource<List<CalendarEvent>>> =
        repository(context).let { resourceLiveData { it.loadEvents(facilityIds, from, to, force) } }

    /** The member's facilities. */
    fun loadUserFacilities(context: Context): LiveData<Resource<List<FacilityItem>>> =
        resourceLiveData { UserApiClient(context).getClubs().map { FacilityItem.from(it) } }

    /**
     * Missing ids and names from the service become empty strings, so every Facility2 gets
     * non-null fields.
     */
    fun loadFacilitiesByChain(context: Context, chainId: String): LiveData<Resource<List<Facility2>>> =
        resourceLiveData { FacilityApiClient(context).getFacilities(chainId).map { Facility2(it.id.orEmpty(), it.name.orEmpty()) } }

    /** Keeps [facilities] as the last facility list. */
    fun saveFacilities(context: Context, facilities: List<Facility2>) =
        FacilityStorage(context).setFacilities(facilities.map { Facility(id = it.id, name = it.name) })

    fun getFilters(context: Context, facilityId: String, myClubLabel: String): LiveData<Resource<List<CalendarEventFilter>>> =
        repository(context).let { resourceLiveData { it.getFilters(facilityId, myClubLabel) } }

    /**
     * Returns the filter as the repository gives it back after saving.
     */
    fun saveFilter(context: Context, filter: CalendarEventFilter): LiveData<Resource<CalendarEventFilter>> =
        repository(context).let { resourceLiveData { it.saveFilter(filter) } }

    fun getFilter(context: Context, filterId: String): LiveData<Resource<CalendarEventFilter>> =
        repository(context).let { resourceLiveData { it.getFilter(filterId) } }

    fun getBookings(context: Context): LiveData<Resource<List<BookingInfo>>> =
        repository(context).let { resourceLiveData { it.getBookings() } }

    fun getBookingInfo(context: Context, facilityId: String): LiveData<Resource<BookingInfo>> =
        repository(context).let { resourceLiveData { it.getBookingInfo(facilityId) } }

    /**
     * A read-only view of footer: booking content posts to footer and the screens observe this.
     */
    fun footerVisibility(): LiveData<Boolean> = footer
}
