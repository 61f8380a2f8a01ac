package notifications

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.resourceLiveData
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import resource.Resource

/** Challenge data opened from notifications. */
class ChallengeViewModel : ViewModel() {
    private val prize = MutableLiveData<Resource<Pair<ClosedChallenge, Boolean>>>()

    /** A loaded won challenge, with true when its prize was already received. */
    fun prizeResult(): LiveData<Resource<Pair<ClosedChallenge, Boolean>>> = prize

    fun loadChallenge(context: Context, challengeId: String): LiveData<Resource<ClosedChallenge>> = resourceLiveData {
        ApiClient(context).get<ClosedChallenge>("challenges/$challengeId/closed").also { prize.postValue(Resource.success(it to it.isPrizeReceived)) }
    }
}
