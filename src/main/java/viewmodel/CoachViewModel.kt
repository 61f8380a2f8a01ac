package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.MemoryCache
import app.network.resourceLiveData
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import details.CoachDetail
import model.Coach
import resource.Resource
import utils.DateFormatter
import java.util.Date

/** The member's coach (profile and details) and the daily action plan the coach sets, from the club service. */
class CoachViewModel : ViewModel() {
    private val cache = MemoryCache()

    private fun api(context: Context) = ApiClient(context.applicationContext)

    /** One of the member's coaches (GET user/coaches/{id}). */
    fun loadCoach(context: Context, coachId: String, forceFetch: Boolean): LiveData<Resource<Coach>> {
        val api = api(context)
        return resourceLiveData { cache.get("coach_$coachId", forceFetch) { api.get<Coach>("user/coaches/$coachId") } }
    }

    /** The coach's details shown on the profile. */
    fun fetchCoach(context: Context, coachId: String): LiveData<Resource<CoachDetail>> {
        val api = api(context)
        return resourceLiveData { api.get<CoachDetail>("user/coaches/$coachId") }
    }

    /** The action plan of [date]'s day. */
    fun fetchActionPlans(context: Context, date: Date, forceFetch: Boolean): LiveData<Resource<List<UserActionPlan>>> {
        val api = api(context)
        val day = DateFormatter.formatDate(date)
        return resourceLiveData { cache.get("plans_$day", forceFetch) { api.get<List<UserActionPlan>>("user/actionplans?date=$day") } }
    }

    /** Marks the plan of [date]'s day done ([sortKey] 1) or not done (-1); gives the plan as stored. */
    fun updateActionPlan(context: Context, id: String, date: Date, sortKey: Int): LiveData<Resource<UserActionPlan>> {
        val api = api(context)
        val day = DateFormatter.formatDate(date)
        return resourceLiveData { api.post<UserActionPlan>("user/actionplans/$id", mapOf("date" to day, "sortKey" to sortKey)) }
    }
}
