/*
 * Holds the results dashboard's state in separate LiveData fields and fills them from the club
 * service, refreshing as soon as the view model is created. refresh() reads the day's summary,
 * then the activity list, each on the IO dispatcher, and sets their values on the main thread in
 * that order. Only after both requests have finished does it clear the refreshing flag and raise
 * the refresh event.
 */
package history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import utils.DateFormatter
import java.util.Date

/**
 * The member's results dashboard (GET user/results/summary for today): today's moves against the member's
 * movergy (the 7-day average of daily moves), the last 15 days of both, today's calories and minutes, the
 * current challenge, and the latest activities (GET user/results/activities).
 */
class HistoryViewModel(application: Application) : AndroidViewModel(application) {

    /** The challenge the member takes part in now: headline (its name), subline (the member's place), until when, score. */
    data class Challenge(
        val pictureUrl: String = "",
        val headline: String = "",
        val subline: String = "",
        val `when`: Date = Date(0),
        val description: String = ""
    )

    /**
     * This shape is private to the view model; its parts are exposed only through the separate
     * LiveData fields below.
     */
    private class Summary(
        val movergy: List<Int> = emptyList(),
        val moves: List<Int> = emptyList(),
        val calories: Int = 0,
        val minutes: Int = 0,
        val measureEnabled: Boolean = false,
        val challenge: Challenge? = null
    )

    private val api = ApiClient(application)
    /**
     * The header pair is (latest movergy, latest moves), taken from the last entries of the two
     * lists.
     */
    private val header = MutableLiveData<Pair<Int, Int>>()
    private val calories = MutableLiveData<Int>()
    private val minutes = MutableLiveData<Int>()
    /**
     * Starts false; refresh sets it true at once and sets it false only when both requests have
     * finished.
     */
    private val isRefreshing = MutableLiveData(false)
    private val movergy = MutableLiveData<List<Int>>()
    private val moves = MutableLiveData<List<Int>>()
    private val challenge = MutableLiveData<Challenge?>()
    private val measureEnabled = MutableLiveData(false)

    /** Posts true after each refresh: the history section reloads its activities. */
    val refreshEvent: LiveData<Boolean> = MutableLiveData()
    private val activitiesData = MutableLiveData<Resource<List<Activity>>>()
    val activities: LiveData<Resource<List<Activity>>> = activitiesData

    init {
        refresh()
    }

    /**
     * False until a summary arrives with measureEnabled set; a failed summary leaves the previous
     * value.
     */
    fun isMeasureEnabled(): Boolean = measureEnabled.value == true

    fun getHeader(): LiveData<Pair<Int, Int>> = header
    fun getCalories(): LiveData<Int> = calories
    fun getMinutes(): LiveData<Int> = minutes
    fun getIsRefreshing(): LiveData<Boolean> = isRefreshing
    fun getMovergy(): LiveData<List<Int>> = movergy
    fun getMoves(): LiveData<List<Int>> = moves
    fun getChallenge(): LiveData<Challenge?> = challenge

    fun refresh() {
        isRefreshing.value = true
        // Activities show loading right away, before the summary request even starts.
        activitiesData.value = Resource.loading()
        viewModelScope.launch {
            val today = DateFormatter.formatDate(Date())
            // Any failure of the summary request becomes null, so a failed summary does not stop
            // the activities request.
            val summary = try {
                withContext(Dispatchers.IO) { api.get<Summary>("user/results/summary?date=$today") }
            } catch (e: Exception) {
                null
            }
            // On a failed summary, the moves, movergy, header, calories and minutes keep their
            // previous values.
            if (summary != null) {
                measureEnabled.value = summary.measureEnabled
                movergy.value = summary.movergy
                moves.value = summary.moves
                // An empty list gives 0: movergy [] and moves [120, 340] yield the header (0,
                // 340).
                header.value = Pair(summary.movergy.lastOrNull() ?: 0, summary.moves.lastOrNull() ?: 0)
                calories.value = summary.calories
                minutes.value = summary.minutes
            }
            // Unlike the fields above, the challenge is cleared to null when the summary fails or
            // has no challenge.
            challenge.value = summary?.challenge
            // The activities request starts only after the summary request has finished, so the
            // two never run at once.
            activitiesData.value = try {
                Resource.success(withContext(Dispatchers.IO) { api.get<List<Activity>>("user/results/activities?to=$today") })
            } catch (e: Exception) {
                Resource.error<List<Activity>>(e)
            }
            // The flag clears and the event fires whether each request succeeded or failed.
            isRefreshing.value = false
            (refreshEvent as MutableLiveData).value = true
        }
    }
}
