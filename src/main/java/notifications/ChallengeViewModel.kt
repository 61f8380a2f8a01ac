package notifications

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.resourceLiveData
import api.NotificationListener
import app.notifications.SocialNotificationService
import app.result.Failure
import app.result.Result
import app.result.Success
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.google.gson.JsonObject
import api.ChallengeApi
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import config.Constants
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind
import com.solnotor.mywellness.sdk.android.core.model.ActivityRecord
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import facilityapi.FacilityApiClient
import facilityrepository.FacilityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.NotificationItem
import resource.Resource
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Challenge data (the challenge screen, and what notifications open); the member's notification inbox and where each row leads. */
class ChallengeViewModel : ViewModel() {
    private val prize = MutableLiveData<Resource<Pair<ClosedChallenge, Boolean>>>()
    private val notifications = MutableLiveData<Resource<List<NotificationItem>>>()
    private val calendarEvent = MutableLiveData<Resource<CalendarEvent>>()
    private val challengeInvite = MutableLiveData<Resource<Pair<String, Int>>>()
    private val eventInvite = MutableLiveData<Resource<Pair<String, Int>>>()
    private val activityInvite = MutableLiveData<Resource<ActivityRecord>>()
    private val shareChallenge = MutableLiveData<Resource<String>>()
    private val viewChallenge = MutableLiveData<Resource<String>>()
    private val challengeLink = MutableLiveData<Resource<String>>()
    private val records = MutableLiveData<Resource<RecordKind>>()
    private val redirect = MutableLiveData<Resource<String>>()
    private val dialog = MutableLiveData<Resource<String>>()
    private var notificationService: SocialNotificationService? = null

    /** A loaded won challenge, with true when its prize was already received. */
    fun prizeResult(): LiveData<Resource<Pair<ClosedChallenge, Boolean>>> = prize

    fun getChallengePrize(): LiveData<Resource<Pair<ClosedChallenge, Boolean>>> = prize

    fun loadChallenge(context: Context, challengeId: String): LiveData<Resource<ClosedChallenge>> = resourceLiveData {
        ApiClient(context).get<ClosedChallenge>("challenges/$challengeId/closed").also { prize.postValue(Resource.success(it to it.isPrizeReceived)) }
    }

    /**
     * A challenge with the member's place in it: their row of the standings (their team's in a team challenge; null
     * when not in it), their team's id, how many take part and whether their plan lets them join.
     */
    class ChallengeDetail(val challenge: Challenge, val me: ChallengeParticipant?, val teamId: String?, val participants: Int, val canJoin: Boolean)

    fun loadDetail(context: Context, challengeId: String): LiveData<Resource<ChallengeDetail>> = resourceLiveData {
        val api = ChallengeApi(context)
        val challenge = api.getChallenge(challengeId)
        val team = challenge.participantsType == ChallengeParticipantsTypes.Team
        // every team (for the member's team and the count of their members), or only the total of individuals
        val page = api.getStandings(challengeId, 1, if (team) Int.MAX_VALUE else 1)
        val teams = page.standings.teams
        ChallengeDetail(challenge, page.currentParticipant, teams.firstOrNull { it.userId != null }?.id,
            if (team) teams.sumOf { it.participantsCount ?: 0 } else page.total,
            api.isFeatureEnabled(Constants.MODULE_CHALLENGES, "join_challenge"))
    }

    fun getProfile(context: Context): LiveData<Resource<FacilityPublicProfile>> =
        FacilityRepository(FacilityApiClient(context.applicationContext), FacilityStorage(context.applicationContext)).getFacilityProfile()

    /** Succeeds when a member is signed in: the notification service is then made to ask for the inbox. */
    fun initNotifications(context: Context): LiveData<Resource<Boolean>> = resourceLiveData {
        ApiClient(context).token() ?: throw IllegalStateException("not signed in")
        service(context)
        true
    }

    /** The inbox's service; each call reads the member's current token. */
    private fun service(context: Context): SocialNotificationService = notificationService
        ?: SocialNotificationService(context.applicationContext, NotificationListener.Config { ApiClient(context).token() }).also { notificationService = it }

    /** The answer's payload; a failed call throws its error. */
    private fun <T> Result<BaseResponse<T>>.payload(): T = when (this) {
        is Success -> data.data ?: throw IOException("no answer from the notification service")
        is Failure -> throw error
    }

    fun requestNotifications(): LiveData<Resource<List<NotificationItem>>> = notifications

    fun getNotifications(): LiveData<Resource<List<NotificationItem>>> = notifications

    /** Loads the member's notifications (deleted ones left out, newest first) into [getNotifications]. */
    fun fetchNotifications(context: Context, force: Boolean) {
        if (!force && notifications.value?.isSuccess == true) return
        notifications.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            notifications.postValue(try {
                Resource.success(service(context).getNotifications().payload().map {
                    NotificationItem(it.id, it.title, it.description, it.date ?: Date(), it.macrotopic, it.microtopic, it.entityId, it.type, it.isRead == true)
                })
            } catch (e: Exception) {
                Resource.error(e)
            })
        }
    }

    /** How many of the member's notifications are unread (the More tab's inbox badge). */
    fun unreadCount(context: Context): LiveData<Resource<Int>> = resourceLiveData { service(context).getUnreadNotifications().payload().count }

    fun markAsRead(context: Context, id: String, type: String) {
        val list = NotificationList(listOf(Notification(id = id, type = type, isRead = true)))
        viewModelScope.launch(Dispatchers.IO) {
            if (service(context).updateNotifications(list) is Failure) launch(Dispatchers.Main) { fetchNotifications(context, true) }
        }
    }

    /** Deletes the notification, or restores it (undo) when [deleted] is false. */
    fun setDeleted(context: Context, id: String, deleted: Boolean, type: String) {
        val list = NotificationList(listOf(Notification(id = id, type = type, isDeleted = deleted)))
        viewModelScope.launch(Dispatchers.IO) {
            if (service(context).run { if (deleted) deleteNotifications(list) else updateNotifications(list) } is Failure)
                launch(Dispatchers.Main) { fetchNotifications(context, true) }
        }
    }

    /** A custom content notification: its id is the push notification that names the page. */
    fun openContent(id: String) = redirect.postValue(Resource.success(id))

    /** Class topics: [entityId] is the event's "eventId/partitionDate". */
    fun loadPenalty(context: Context, entityId: String) = loadEvent(context, entityId)

    fun loadWaitingListEvent(context: Context, entityId: String) = loadEvent(context, entityId)

    fun loadUpdatedClass(context: Context, entityId: String) = loadEvent(context, entityId)

    fun loadClassDueSoon(context: Context, entityId: String) = loadEvent(context, entityId)

    private fun loadEvent(context: Context, entityId: String): LiveData<Resource<CalendarEvent>> = resourceLiveData {
        ApiClient(context).get<CalendarEvent>("calendar/events/$entityId").also { calendarEvent.postValue(Resource.success(it)) }
    }

    fun loadNewChallenge(context: Context, entityId: String) = post(viewChallenge, entityId)

    fun loadWonChallenge(context: Context, entityId: String) = loadChallenge(context, entityId)

    fun loadCompletedChallenge(context: Context, entityId: String) = post(shareChallenge, entityId)

    fun loadChallengeStatus(context: Context, entityId: String) = post(challengeLink, entityId)

    private fun post(target: MutableLiveData<Resource<String>>, value: String): LiveData<Resource<String>> =
        MutableLiveData(Resource.success(value)).also { target.value = it.value }

    /** The kind of the member's record [entityId]; an unknown record still leads to the records screen (error). */
    fun loadPersonalRecord(context: Context, entityId: String): LiveData<Resource<RecordKind>> = resourceLiveData {
        try {
            val record = ApiClient(context).get<List<JsonObject>>("user/records").first { it.get("id")?.asString == entityId }
            RecordKind.valueOf(record.get("kind").asString).also { records.postValue(Resource.success(it)) }
        } catch (e: Exception) {
            records.postValue(Resource.error(e)); throw e
        }
    }

    /** The member's appointment [entityId], handed on as the task payload the dialog reads. */
    fun loadAppointment(context: Context, entityId: String): LiveData<Resource<String>> = resourceLiveData {
        val task = ApiClient(context).get<List<JsonObject>>("user/tasks").first { it.get("id")?.asString == entityId }
        val payload = JsonObject().apply {
            addProperty("TaskId", entityId)
            for ((key, name) in listOf("TaskName" to "name", "FacilityName" to "facilityName", "StaffName" to "staffName", "StaffPicture" to "staffPicture"))
                task.get(name)?.takeIf { !it.isJsonNull }?.let { add(key, it) }
            // The service's local times, with their offset, as the dialog's Gson reads them (ISO 8601).
            val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
            for ((key, name) in listOf("StartDate" to "startDate", "EndDate" to "endDate"))
                task.get(name)?.takeIf { !it.isJsonNull }?.let { addProperty(key, iso.format(ApiClient.gson.fromJson(it, Date::class.java))) }
        }
        payload.toString().also { dialog.postValue(Resource.success(it)) }
    }

    /** [entityId] is "measurementDescriptorId|biometricDescriptorId|measurementId". */
    fun loadBiometric(context: Context, entityId: String): LiveData<Resource<Triple<String, String, String>>> =
        MutableLiveData(entityId.split("|").takeIf { it.size == 3 }?.let { Resource.success(Triple(it[0], it[1], it[2])) }
            ?: Resource.error("not a measurement: $entityId"))

    fun getCalendarEvent(): LiveData<Resource<CalendarEvent>> = calendarEvent
    fun getChallengeInviteDetails(): LiveData<Resource<Pair<String, Int>>> = challengeInvite
    fun getEventInviteDetails(): LiveData<Resource<Pair<String, Int>>> = eventInvite
    fun getActivityRecordInviteDetails(): LiveData<Resource<ActivityRecord>> = activityInvite
    fun getToShareChallengeShowDetails(): LiveData<Resource<String>> = shareChallenge
    fun getToViewChallengeShowDetails(): LiveData<Resource<String>> = viewChallenge
    fun getChallengeLink(): LiveData<Resource<String>> = challengeLink
    fun getRecordsRedirect(): LiveData<Resource<RecordKind>> = records
    fun getToRedirect(): LiveData<Resource<String>> = redirect
    fun getDialogRedirect(): LiveData<Resource<String>> = dialog
}
