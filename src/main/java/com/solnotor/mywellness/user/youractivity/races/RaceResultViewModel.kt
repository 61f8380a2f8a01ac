/*
 * Requests one page of a race leaderboard for the given positions and exposes the result as
 * LiveData of a resource.
 */
package com.solnotor.mywellness.user.youractivity.races

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.network.resourceLiveData
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import resource.Resource
import userapi.UserApiClient

/** Pages of a race leaderboard; positions are 1-based and inclusive. */
class RaceResultViewModel : ViewModel() {
    fun fetchLeaderboard(context: Context, raceId: String, from: Int, to: Int): LiveData<Resource<ActivityLeaderboard>> {
        // The client receives only the application context, never the caller's own context.
        val api = UserApiClient(context.applicationContext)
        return resourceLiveData { api.getRaceLeaderboard(raceId, from, to) }
    }
}
