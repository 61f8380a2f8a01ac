package com.solnotor.mywellness.v2.features.home.mymovement.data

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.modules.openResults
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import kotlin.jvm.internal.Ref
import model.Coach
import resource.Resource
import resource.ResultCallback

/** Once the selected club is known, opens the results screen to add a result. */
class AddResultsObserver(private val activity: FragmentActivity) : ResultCallback<Facility>() {
    override fun onSuccess(data: Facility) = activity.openResults()
    override fun onError(data: Facility?, message: String) = Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

/** "Do it yourself": once the selected club is known, starts a free workout session. */
class DiyObserver(private val activity: FragmentActivity, private val movement: DefaultMyMovement) : ResultCallback<Facility>() {
    override fun onSuccess(data: Facility) = movement.startFreeWorkoutSession(activity)
    override fun onError(data: Facility?, message: String) = Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

/** Opens the current workout session screen with no program: a free workout at the selected club. */
class FreeWorkoutObserver(private val activity: FragmentActivity) : ResultCallback<Facility>() {
    override fun onSuccess(data: Facility) = CurrentWorkoutSessionActivity.startWithArgs(activity, CurrentWorkoutSessionActivity.LaunchArgs())
    override fun onError(data: Facility?, message: String) = Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

/** Passes the repository's coaches on to [liveData]. */
class CoachesCallback(@Suppress("UNUSED_PARAMETER") context: Context, private val liveData: MediatorLiveData<Resource<List<Coach>>>) : ResultCallback<List<Coach>>() {
    override fun onLoading() { liveData.value = Resource.loading() }
    override fun onSuccess(data: List<Coach>) { liveData.value = Resource.success(data) }
    override fun onError(data: List<Coach>?, message: String) { liveData.value = Resource.error(message, data) }
}

/**
 * Takes the member's own event stream once (then stops observing) and stores its events of [type],
 * so the upcoming lists read what the stream said.
 */
open class UserEventsObserver(
    private val events: LiveData<Resource<List<CalendarEvent>>>,
    private val ref: Ref.ObjectRef<out Observer<Resource<List<CalendarEvent>>>>,
    @Suppress("UNUSED_PARAMETER") movement: DefaultMyMovement,
    private val context: Context,
    private val type: CalendarEvent.EventType
) : ResultCallback<List<CalendarEvent>>() {
    override fun onSuccess(data: List<CalendarEvent>) {
        events.removeObserver(ref.element)
        CalendarEventStorage(context).save(data.filter { it.eventType == type })
    }

    override fun onError(data: List<CalendarEvent>?, message: String) {
        events.removeObserver(ref.element)
        Log.w("DefaultMyMovement", "user events: $message")
    }
}

class NextClassesObserver(events: LiveData<Resource<List<CalendarEvent>>>, ref: Ref.ObjectRef<NextClassesObserver>, movement: DefaultMyMovement, context: Context) :
    UserEventsObserver(events, ref, movement, context, CalendarEvent.EventType.Class)

class NextServicesObserver(events: LiveData<Resource<List<CalendarEvent>>>, ref: Ref.ObjectRef<NextServicesObserver>, movement: DefaultMyMovement, context: Context) :
    UserEventsObserver(events, ref, movement, context, CalendarEvent.EventType.Service)

/** Hands each state of a resource to [callback]. */
class CallbackObserver<T>(private val callback: ResultCallback<T>) : Observer<Resource<T>> {
    override fun onChanged(value: Resource<T>) = callback.onChanged(value)
}

/** Reports how many classes the event source gave (the repository has stored them). */
object NextClassesCallback : ResultCallback<List<CalendarEvent>>() {
    override fun onSuccess(data: List<CalendarEvent>) {
        Log.d("DefaultMyMovement", "event source classes: " + data.count { it.eventType == CalendarEvent.EventType.Class })
    }
    override fun onError(data: List<CalendarEvent>?, message: String) { Log.w("DefaultMyMovement", "event source classes: $message") }
}

/** Reports how many services the event source gave (the repository has stored them). */
object NextServicesCallback : ResultCallback<List<CalendarEvent>>() {
    override fun onSuccess(data: List<CalendarEvent>) {
        Log.d("DefaultMyMovement", "event source services: " + data.count { it.eventType == CalendarEvent.EventType.Service })
    }
    override fun onError(data: List<CalendarEvent>?, message: String) { Log.w("DefaultMyMovement", "event source services: $message") }
}
