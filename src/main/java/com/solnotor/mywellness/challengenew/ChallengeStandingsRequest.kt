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
        // The server call belongs to the data layer, which is not there yet.
        throw UnsupportedOperationException("Challenge standings service not available")
    }

    class Response(
        val standings: ChallengeStandings?,
        val currentParticipant: ChallengeParticipant?,
        private val error: Boolean
    ) {
        fun hasError(): Boolean = error
    }
}
