/*
 * Loads the standings at ranks from..to for pairing with prizes. It keeps both the individual and
 * the team lists, so one request covers either kind of challenge. Result.isEmpty lets callers tell
 * when neither list holds anyone.
 */
package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import app.loaders.AsyncLoader
import app.presenter.JoinResult
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeTeam

/** The challenge's individuals or teams at ranks [from] to [to], to pair with its prizes. */
class PrizeParticipantsRequest(
    val challengeId: String?,
    val from: Int,
    val to: Int
) : AsyncLoader<PrizeParticipantsRequest.Result>() {

    override fun load(account: Account, userId: String, context: Context?, result: JoinResult<Result>) {
        val page = api.ChallengeApi(context ?: throw IllegalStateException("No context")).getStandings(challengeId, from, to)
        // Only the two lists are kept; the member's own entry returned by getStandings is dropped.
        result.data = Result(ParticipantsData(page.standings.participants, page.standings.teams))
    }

    class ParticipantsData(val individuals: List<ChallengeParticipant>, val teams: List<ChallengeTeam>)

    class Result(val participantsData: ParticipantsData?) {
        /**
         * Empty when no data was set or both lists are empty; e.g. two teams and no individuals is
         * not empty.
         */
        fun isEmpty(): Boolean = participantsData == null || (participantsData.individuals.isEmpty() && participantsData.teams.isEmpty())
    }
}
