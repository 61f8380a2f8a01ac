package userrepository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.MemoryCache
import app.network.resourceLiveData
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import usermodel.LeaderboardData
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import kotlinx.coroutines.Dispatchers
import resource.Resource
import settings.ConnectSettings
import usermodel.Tile
import userapi.UserApiClient

/** The member's data: profile and facility-area tiles, from the club service with a stored copy. */
class UserRepository(context: Context, private val settings: ConnectSettings, private val storage: UserStorage, private val api: UserApiClient) {
    private val context = context.applicationContext
    private val cache = MemoryCache()

    /** Tiles of a facility area; the stored ones unless [force], and the stored ones along with an error. */
    fun getFendaViaTiles(facilityId: String, areaId: String, force: Boolean): LiveData<Resource<List<Tile>>> = liveData(Dispatchers.IO) {
        val stored = storage.getTiles(facilityId, areaId)
        emit(Resource.loading(stored))
        if (stored != null && !force) return@liveData emit(Resource.success(stored))
        emit(try {
            Resource.success(api.getTiles(facilityId, areaId).also { storage.setTiles(facilityId, areaId, it) })
        } catch (e: Exception) {
            Resource.error(e.message, stored)
        })
    }

    /** Notes that the member went through the onboarding screens. */
    fun completeOnboarding() = settings.putBoolean("OnboardingCompleted", true)

    fun getUserProfile(force: Boolean = false): LiveData<Resource<UserProfile>> = liveData(Dispatchers.IO) {
        val stored = storage.userProfile
        emit(Resource.loading(stored))
        if (stored != null && !force) return@liveData emit(Resource.success(stored))
        emit(try { Resource.success(api.getUserProfile().also { storage.userProfile = it }) } catch (e: Exception) { Resource.error(e.message, stored) })
    }

    fun getLeaderboard(facilityId: String, force: Boolean): LiveData<Resource<LeaderboardData>> =
        resourceLiveData { cache.get("leaderboard_$facilityId", force) { api.getLeaderboard(facilityId) } }

    fun getSuggestedChallenges(facilityId: String, force: Boolean): LiveData<Resource<List<Challenge>>> =
        resourceLiveData { cache.get("challenges_$facilityId", force) { api.getSuggestedChallenges(facilityId) } }

    fun saveUserProfile(profile: UserProfile): LiveData<Resource<UserProfile>> =
        resourceLiveData { api.saveUserProfile(profile).also { storage.userProfile = it } }
}
