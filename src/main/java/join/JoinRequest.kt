package join

import android.accounts.Account
import android.content.Context
import app.loaders.AsyncLoader
import app.presenter.JoinResult

/** Joins the signed-in member to a challenge (into [teamId] for a team challenge). */
class JoinRequest(private val challengeId: String?, private val teamId: String?) : AsyncLoader<JoinResponse>() {
    override fun load(account: Account, userId: String, context: Context?, result: JoinResult<JoinResponse>) {
        val joined = api.ChallengeApi(context ?: throw IllegalStateException("No context")).joinChallenge(challengeId, teamId)
        result.data = JoinResponse(!joined)
    }
}
