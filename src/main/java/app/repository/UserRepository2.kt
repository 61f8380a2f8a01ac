package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.network.resourceLiveData
import api.ChallengeApi
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import resource.Resource

/** The member's profile (stored copy unless forced) and clubs, from the club service. */
class UserRepository2(context: Context, private val storage: UserStorage, private val api: ChallengeApi) {
    private val context = context.applicationContext

    fun getUserProfile(force: Boolean): LiveData<Resource<UserProfile>> = resourceLiveData {
        storage.userProfile?.takeIf { !force } ?: api.getUserProfile().also { storage.userProfile = it }
    }

    /** The member's club with this id, or null when the member does not belong to it. */
    fun observeFacility(facilityId: String): LiveData<Resource<Facility?>> =
        resourceLiveData { api.getClubs().firstOrNull { it.id == facilityId } }
}
