/*
 * Loads one rank range of a single team's members. It uses the same getStandings call as the
 * whole-challenge standings, narrowed by a fourth argument, teamId. The participants and the total
 * are repackaged into a ParticipantsPage for the caller.
 */
package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import app.loaders.AsyncLoader
import app.presenter.JoinResult
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant
import com.solnotor.mywellness.sdk.android.challenges.model.ParticipantsPage

/** Members [from] to [to] (1-based, inclusive, by score) of one team of a team challenge. */
class ParticipantsRequest(
    val teamId: String?,
    val challengeId: String?,
    val from: Int,
    val to: Int
) : AsyncLoader<ParticipantsRequest.ParticipantsResponse>() {

    override fun load(account: Account, userId: String, context: Context?, result: JoinResult<ParticipantsResponse>) {
        // Passing teamId limits the ranking to that team's members, and from..to then counts ranks
        // within it.
        val page = api.ChallengeApi(context ?: throw IllegalStateException("No context")).getStandings(challengeId, from, to, teamId)
        // Only the participant list of the standings is kept, and page.total goes with it into
        // ParticipantsPage. The error flag is always false when built here.
        result.data = ParticipantsResponse(ParticipantsPage(page.standings.participants, page.total), page.currentParticipant, false)
    }

    class ParticipantsResponse(val page: ParticipantsPage?, val currentUserParticipant: ChallengeParticipant?, private val error: Boolean) {
        fun isError(): Boolean = error
    }
}
