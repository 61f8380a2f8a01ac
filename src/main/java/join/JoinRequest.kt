package join

import android.accounts.Account
import android.content.Context
import android.content.Intent
import app.broadcast.LocalBroadcastManagerHelper
import app.loaders.AsyncLoader
import app.presenter.JoinResult

/** Joins the signed-in member to a challenge (into [teamId] for a team challenge); once joined, the member's challenge lists reload. */
class JoinRequest(private val challengeId: String?, private val teamId: String?) : AsyncLoader<JoinResponse>() {
    override fun load(account: Account, userId: String, context: Context?, result: JoinResult<JoinResponse>) {
        val joined = api.ChallengeApi(context ?: throw IllegalStateException("No context")).joinChallenge(challengeId, teamId)
        result.data = JoinResponse(!joined)
        if (joined) LocalBroadcastManagerHelper.getInstance(context).sendBroadcast(Intent("ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA"))
    }
}
