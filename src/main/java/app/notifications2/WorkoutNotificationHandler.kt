/*
 * Routes workout, activity, agenda, equipment and video-chat pushes to their side effects.
 * dispatch switches on the topic: some branches start syncs or analytics updates, and some relay
 * the push as a local broadcast. UserAgendaIsChanged reloads a day's booked classes or services
 * into local storage and the device calendar, and two branches build notifications through the
 * private builders. Results from ApiClient and Picasso are used immediately, so those calls block
 * the calling thread. Most branches return true, while UserHasDoneAnActivity,
 * UpdateTrainingProgram, UserAgendaIsChanged and unknown topics yield false.
 */
package app.notifications2

import app.account.AccountHelper
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventModel
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import app.player.PlayerLibraryInfo
import app.chart.ChartDateUtils
import events.EventBus as EventNotifier
import app.logging.logDebug
import app.logging.logError
import mappers.CalendarEventMapper
import org.json.JSONObject
import app.network.ApiClient
import app.network.loadCalendarEvent
import app.network.loadCalendarEvents
import app.result.Success
import analytics.AnalyticsHelper
import sync.SyncHelper
import app.sync.ActivitySyncScheduler
import app.broadcast.LocalBroadcastManagerHelper
import repository.WorkoutRepository
import java.util.ArrayList
import java.util.Calendar

class WorkoutNotificationHandler : NotificationTopicFactory.TopicHandler() {
    private fun startNextTodoExercise(
        context: Context,
        exeId: String,
        position: Int,
        isAppInFocus: Boolean
    ) {
        val startPosition = position - 1
        val storage: WorkoutRepository = WorkoutRepository.getInstance(context)
        val workout = storage.currentWorkout
        if (workout == null) {
            return
        } else if (startPosition >= workout.getPhysicalActivities().size) {
            return
        } else {
            for (m in startPosition until workout.getPhysicalActivities().size) {
                val item = workout.getPhysicalActivities()[m]
                if (PhysicalActivityStatusTypes.ToDo == item.getStatus()) {
                    showNotification(
                        context,
                        buildNextExerciseNotification(context, workout.getPhysicalActivities()[m]),
                        670,
                        isAppInFocus
                    )
                    return
                }
            }

            //non ho trovato nulla... guardo anche da inizio
            for (m in 0 until startPosition) {
                val item = workout.getPhysicalActivities()[m]
                if (PhysicalActivityStatusTypes.ToDo == item.getStatus()) {
                    showNotification(
                        context,
                        buildNextExerciseNotification(context, workout.getPhysicalActivities()[m]),
                        670,
                        isAppInFocus
                    )
                    return
                }
            }
        }
    }

    /**
     * Loads one calendar event by id and partition date. Any non-Success result becomes null, so
     * callers must supply their own fallback.
     */
    private fun fetchCalendarEvent(
        context: Context,
        id: String,
        partitionDate: Int
    ): CalendarEventModel? {
        val result =
            ApiClient(context, PlayerLibraryInfo).loadCalendarEvent(id, partitionDate)
        return if (result is Success) result.data
            .getCalendarEvent() else null
    }

    /**
     * Builds a notification whose tap rebuilds the task as the HomeActivity parent stack, then
     * HomeActivity itself, then the given intent on top, so Back from the target lands on home.
     * The message is also set as BigTextStyle text, so the full content shows when the
     * notification is expanded.
     */
    private fun buildHomeNotification(
        context: Context,
        message: String,
        intent: Intent,
        autoCancel: Boolean,
        title: String
    ): NotificationCompat.Builder {
        val builder = createBuilder(context)
        val stackBuilder2 = TaskStackBuilder.create(context)
        val resultIntent = Intent(context, HomeActivity::class.java)
        // NEW_TASK with CLEAR_TASK makes the launch replace any existing task instead of stacking
        // on top of it.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        stackBuilder2.addParentStack(HomeActivity::class.java)
        stackBuilder2.addNextIntent(resultIntent)
        stackBuilder2.addNextIntent(intent)


        val resultPendingIntent = stackBuilder2.getPendingIntent(
            System.currentTimeMillis().toInt(),
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentText(message)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)
        builder.setStyle(bigTextStyle)
        builder.setContentIntent(resultPendingIntent)
        builder.setContentTitle(title)
        builder.setAutoCancel(autoCancel)
        return builder
    }

    private fun buildNextExerciseNotification(
        context: Context,
        exe: PhysicalActivity2
    ): NotificationCompat.Builder {
        var icon: Bitmap? = null
        val builder: NotificationCompat.Builder = createBuilder(context)
            .setAutoCancel(true)
        val str = context.getString(R.string.workouts_routine_next_exercise)
        // The title drops the final character of the resource text.
        builder.setContentTitle(str.substring(0, str.length - 1))
        builder.setContentText(exe.getName().toString() + " - " + exe.getDescription())
        try {
            // A failed image load leaves icon null, and the large icon is then simply not set.
            icon = Picasso.with(context).load(exe.getImageUrl()).get()
        } catch (e: Exception) {
            logError("NextExeImage $e")
        }
        if (icon != null) {
            builder.setLargeIcon(icon)
        }
        val resultIntent = Intent(context, HomeActivity::class.java)
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // These extras travel to HomeActivity, which starts fresh because the flags above clear
        // the task.
        resultIntent.putExtra("type", "MyMovement")
        resultIntent.putExtra("showCurrentWorkout", true)
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                resultIntent,
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        return builder
    }

    override fun dispatch(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        isAppInFocus: Boolean,
        message: String,
        title: String?
    ): Boolean {
        when (topic) {
            "EndExerciseOnEquipment" -> {
                // Sync is requested before the next exercise is looked up. getString and getInt
                // then throw JSONException when StartedExeId or Position is missing.
                SyncHelper.performSync(context, AccountHelper.getAccount(context), SyncResult())

                val exeId = additionalData.getString("StartedExeId")
                val position = additionalData.getInt("Position")

                startNextTodoExercise(context, exeId, position, isAppInFocus)
                return true
            }

            "UserHasDoneAnActivity" -> {
                val day = additionalData.getInt("Day")

                // The pushed Day is applied to today's calendar via withDay. That single date is
                // both the start and the end of every sync below.
                val calendar = ChartDateUtils.withDay(Calendar.getInstance(), day)
                // Four summary syncs with codes 0 to 3 run for that date, followed by one activity
                // sync. The branch still reports false.
                ActivitySyncScheduler.syncSummary(
                    context,
                    0, calendar.time, calendar.time, false
                )
                ActivitySyncScheduler.syncSummary(
                    context,
                    1, calendar.time, calendar.time, false
                )
                ActivitySyncScheduler.syncSummary(
                    context,
                    2, calendar.time, calendar.time, false
                )
                ActivitySyncScheduler.syncSummary(
                    context,
                    3, calendar.time, calendar.time, false
                )

                ActivitySyncScheduler.syncActivities(context, calendar.time, calendar.time)
                return false
            }

            "CloseWorkoutSession" -> {
                // Session start and session close both only refresh session tracking, and both
                // report true.
                AnalyticsHelper.trackSessionUpdate(context)
                return true
            }

            "StartWorkoutSession" -> {
                AnalyticsHelper.trackSessionUpdate(context)
                return true
            }

            "UpdateTrainingProgram" -> {
                AnalyticsHelper.notifyPlanUpdated(context)
                return false
            }

            "UserAgendaIsChanged" -> {
                val entityType = additionalData.optString("EntityType")
                val operationType = additionalData.optString("OperationType")
                val facilityId = additionalData.optString("FacilityId")
                val userId = additionalData.optString("UserId")
                val calendarEventId = additionalData.optString("CalendarEventId")
                // Missing keys give empty strings from optString and a PartitionDate of 0 from
                // optInt.
                val partitionDate = additionalData.optInt("PartitionDate")

                logDebug(
                    "entityType $entityType operationType $operationType facilityId $facilityId userId $userId calendarEventId $calendarEventId partitionDate $partitionDate"
                )

                // Because && binds tighter than ||, a Class event passes whatever partitionDate
                // is, while a Service event needs partitionDate above 0. Other entity types skip
                // the refresh.
                if ("Class" == entityType || "Service" == entityType && partitionDate > 0) {
                    val eventType =
                        if ("Class" == entityType) arrayOf(CalendarEvent.EventType.Class) else arrayOf(
                            CalendarEvent.EventType.Service
                        )
                    val eventStorage =
                        CalendarEventStorage(context)
                    // Loads the events of the chosen type for partitionDate from the server.
                    val eventResult = ApiClient(
                        context,
                        PlayerLibraryInfo
                    )
                        .loadCalendarEvents(
                            partitionDate,
                            null,
                            false,
                            CalendarEventMapper.mapEventTypes(eventType)
                        )
                    if (eventResult is Success) {
                        val result: MutableList<CalendarEvent> =
                            ArrayList(
                                eventResult.data.size
                            )
                        // Events the mapper cannot convert come back null and are dropped.
                        for (eventItem in eventResult.data) {
                            val eventToStore: CalendarEvent? =
                                CalendarEventMapper.toCalendarEvent(eventItem)
                            if (eventToStore != null) {
                                result.add(eventToStore)
                            }
                        }
                        // Bookings already stored for that date and type are deleted before the
                        // fresh list is written. Events missing from the server result therefore
                        // disappear locally instead of lingering.
                        val toBeDeleted = eventStorage.getCalendarEventsBooked(
                            partitionDate,
                            false,
                            eventType
                        )
                        for (calendarEvent in toBeDeleted) {
                            eventStorage.deleteCalendarEvent(calendarEvent)
                        }
                        eventStorage.setCalendarEvents(result)
                        val deviceUtils = DeviceCalendarUtils

                        logDebug("getCalendarEventsBooked success ")
                        // The device calendar mirrors the same swap: old entries are removed
                        // first, then every fresh event is added. The callbacks only log their
                        // result.
                        for (calendarEvent in toBeDeleted) {
                            deviceUtils.removeEvent(
                                context,
                                calendarEvent
                            ) { logDebug("Remove result $it") }
                        }
                        for (calendarEvent in result) {
                            deviceUtils.addEvent(
                                context,
                                calendarEvent
                            ) { logDebug("Add result $it") }
                        }
                        // This is posted only after local storage has been replaced, so listeners
                        // reload the updated data.
                        EventNotifier.post(
                            "ActionEventRefresh"
                        )
                    } else {
                        // On failure nothing stored is touched, and the branch falls through to
                        // the final return false.
                        logDebug("getCalendarEventsBooked failed")
                    }
                }
            }

            "LoginDoneOnEquipment" -> {
                // Relays the equipment login to in-app receivers. Nothing is shown.
                LocalBroadcastManagerHelper.getInstance(context)
                    .sendBroadcast(
                        Intent(
                            "com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT"
                        )
                    )
                return true
            }

            "VideoChatStart" -> {
                // A missing PartitionDate or CalendarId defaults to 0 or an empty id, and these
                // values are broadcast as is.
                val eventDate = additionalData.optInt("PartitionDate", 0)
                val eventId = additionalData.optString("CalendarId", "")
                LocalBroadcastManagerHelper.getInstance(context)
                    .sendBroadcast(Intent(
                            "VideoChatStart"
                        )
                            .putExtra("partitionDate", eventDate.toInt())
                            .putExtra("id", eventId)
                    )
                return true
            }

            "VideoChatMuteAll" -> {
                val eventDate = additionalData.optInt("PartitionDate", 0)
                val eventId = additionalData.optString("CalendarId", "")
                LocalBroadcastManagerHelper.getInstance(context)
                    .sendBroadcast(Intent(
                            "VideoChatMuteAll"
                        )
                            .putExtra("partitionDate", eventDate.toInt())
                            .putExtra("id", eventId)
                    )
                return true
            }

            "VideoChatPreStart" -> {
                // This topic reads the id from CalendarEventId rather than CalendarId.
                val eventDate = additionalData.optInt("PartitionDate", 0)
                val eventId = additionalData.optString("CalendarEventId", "")
                val fs = FacilityStorage(context)
                val currentFacility = fs.getSelectedFacilityPublicProfileSync()
                // With no selected facility, the event screen is opened with an empty facility id.
                val facilityId = currentFacility?.getFacilityId() ?: ""

                val login =
                    fetchCalendarEvent(context, eventId, eventDate)

                // If the fetch fails, the notification title falls back to an empty string.
                val eventTitle = login?.getName() ?: ""

                val eventIntent = CalendarEventActivity.createIntent(
                    context,
                    facilityId,
                    eventId,
                    eventDate
                )
                val content = context.getString(R.string.live_class_notification_content)

                // false is passed for the focus argument regardless of isAppInFocus.
                showNotification(
                    context,
                    buildHomeNotification(context, content, eventIntent, true, eventTitle),
                    671,
                    false
                )

                // The broadcast goes out after the notification, carrying the same date and id.
                LocalBroadcastManagerHelper.getInstance(context)
                    .sendBroadcast(Intent("VideoChatPreStart")
                            .putExtra("partitionDate", eventDate)
                            .putExtra("id", eventId)
                    )
                return true
            }

            else -> return false
        }
        return false
    }

    companion object
}
