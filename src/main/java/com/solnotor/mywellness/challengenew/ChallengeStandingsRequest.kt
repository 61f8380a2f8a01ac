/*
 * Loads one rank range of a challenge's standings in the loader's load step. It calls the
 * challenge API's getStandings for from..to, then wraps the standings and the member's own entry
 * in a Response on the JoinResult.
 */
package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import app.loaders.AsyncLoader
import app.presenter.JoinResult
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeStandings

/** Ranks [from] to [to] (1-based, inclusive) of a challenge's standings. */
class ChallengeStandingsRequest(
    val challengeId: String?,
    val from: Int,
    val to: Int
) : AsyncLoader<ChallengeStandingsRequest.Response>() {

    override fun load(account: Account, userId: String, context: Context?, result: JoinResult<Response>) {
        // A null context fails the load with IllegalStateException before any request is sent.
        val page = api.ChallengeApi(context ?: throw IllegalStateException("No context")).getStandings(challengeId, from, to)
        // result.data is assigned only after getStandings returns, and the error flag is set to
        // false here.
        result.data = Response(page.standings, page.currentParticipant, false)
    }

    class Response(
        val standings: ChallengeStandings?,
        val currentParticipant: ChallengeParticipant?,
        private val error: Boolean
    ) {
        fun hasError(): Boolean = error
    }
}
