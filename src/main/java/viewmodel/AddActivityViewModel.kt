/*
 * Keeps the add-activity form as LiveData and sends it to the service. loadActivity must run
 * first: it stores the id that saveActivity puts in the results path, and it presets the duration
 * from the activity's Duration property. The date, time, location and property setters only change
 * LiveData. saveActivity reads those values, fills a missing date with now and a missing location
 * with Gym, and posts them. Both network calls go through call, which switches loading on and off
 * and sends failures to errorEvent.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityLocation
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The activity result the service stored. */
data class AddActivityResult(val id: String, val title: String, val moves: Int?, val calories: Int?)

/** Records an activity of the catalog: when, where, how long and how far, then saves it to the user's results. */
class AddActivityViewModel : ViewModel() {
    /**
     * True while a request started by call is running. It is set back to false before the result
     * or the error is published.
     */
    val loading = MutableLiveData(false)
    /** (true, message) when loading or saving failed; the message may be empty. */
    val errorEvent = MutableLiveData<Pair<Boolean, String?>>()
    val physicalActivity = MutableLiveData<PhysicalActivity>()
    val date = MutableLiveData<Date>()
    val location = MutableLiveData<AddActivityLocation>()
    val duration = MutableLiveData<PhysicalProperty>()
    val distance = MutableLiveData<PhysicalProperty>()
    val result = MutableLiveData<AddActivityResult>()
    /**
     * Set by loadActivity and read by saveActivity to build the results path.
     */
    private var activityId = ""

    fun loadActivity(physicalActivityId: String) {
        activityId = physicalActivityId
        // On success the duration becomes the activity's first Duration property, or null when it
        // has none, and the activity itself is published afterwards.
        call({ ApiClient.getInstance().get<PhysicalActivity>("training/physicalactivities/$physicalActivityId") }) { activity ->
            duration.value = activity.properties.firstOrNull { it.type == PhysicalPropertyTypes.Duration }
            physicalActivity.value = activity
        }
    }

    fun selectProperty(property: PhysicalProperty) {
        distance.value = property
    }

    fun updateProperty(property: PhysicalProperty) {
        // Any property that is not a Duration is stored as the distance.
        if (property.type == PhysicalPropertyTypes.Duration) duration.value = property else distance.value = property
    }

    /** Sets the day and keeps the time already chosen. */
    fun setDate(calendar: Calendar) {
        // Starts from now when no date is set yet, so the first day picked takes the current hour
        // and minute.
        val time = Calendar.getInstance().apply { date.value?.let { this.time = it } }
        // Clones the picker's calendar so the caller's instance is left unchanged. Seconds and
        // milliseconds come from that calendar. Example: an old value of 18:30 and a picked day of
        // 12 March give 12 March 18:30.
        date.value = (calendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, time.get(Calendar.MINUTE))
        }.time
    }

    fun setTime(hours: Int, minutes: Int) {
        // Starts from the chosen date, or from now when there is none, so only the time of day
        // changes. Seconds are zeroed but milliseconds are kept.
        date.value = Calendar.getInstance().apply {
            date.value?.let { time = it }
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, minutes)
            set(Calendar.SECOND, 0)
        }.time
    }

    fun setLocation(value: AddActivityLocation) {
        location.value = value
    }

    /** Saves the result; a zero duration is refused before calling the service. */
    fun saveActivity() {
        // A missing duration counts as 0.0, so it is refused the same way as a zero or negative
        // one.
        val minutes = duration.value?.value ?: 0.0
        if (minutes <= 0.0) {
            // The message is null because no request was made.
            errorEvent.value = true to null
            return
        }
        // The date is sent as epoch milliseconds and the location as the enum name. The distance
        // is null when none was chosen.
        val body = mapOf(
            "date" to (date.value ?: Date()).time,
            "location" to (location.value ?: AddActivityLocation.Gym).name,
            "duration" to minutes,
            "distance" to distance.value?.value
        )
        call({ ApiClient.getInstance().post<AddActivityResult>("training/physicalactivities/$activityId/results", body) }) {
            result.value = it
        }
    }

    /**
     * Must be called on the main thread, because it sets loading.value directly.
     */
    private fun <T> call(request: () -> T, onSuccess: (T) -> Unit) {
        loading.value = true
        viewModelScope.launch {
            val answer = try {
                // Only the request runs on the IO dispatcher, and any Exception it throws becomes
                // a failed Result. The lines after it run back on viewModelScope's main
                // dispatcher, which is what lets them set LiveData values.
                Result.success(withContext(Dispatchers.IO) { request() })
            } catch (e: Exception) {
                Result.failure(e)
            }
            loading.value = false
            // A failure publishes true with the exception's message, which may be null.
            answer.fold(onSuccess) { errorEvent.value = true to it.message }
        }
    }
}
