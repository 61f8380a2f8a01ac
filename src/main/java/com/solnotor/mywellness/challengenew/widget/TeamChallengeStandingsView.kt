package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SectionAdapter
import app.binding.StandingsBinding
import app.challenge.standings.TeamStandingItem
import app.presenter.TeamPresenter
import app.ui.extensions.Lazy
import com.serte.backgroundfetch.StatusType
import com.solnotor.mywellness.challengenew.ChallengeStandingsRequest
import com.solnotor.mywellness.challengenew.ChallengeStandingsTeamActivity
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge

/**
 * Team standings block of the challenge detail: the first five teams, the member's team marked, and the way to
 * all of them (where a member picks the team to join).
 */
class TeamChallengeStandingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val teamItems = SectionAdapter<TeamStandingItem>()
    private val binding: StandingsBinding = StandingsBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        binding.teamsRecycler.layoutManager = LinearLayoutManager(context)
        binding.teamsRecycler.adapter = Lazy.fastAdapterOf(teamItems)
    }

    /** [joinedTeamId] is the member's team, null when they are in none. */
    fun bind(challenge: Challenge, joinedTeamId: String?, closed: Boolean) {
        TeamPresenter(context).load(ChallengeStandingsRequest(challenge.id, 1, 5)) { result ->
            if (result.status.type == StatusType.NO_ERRORS) result.data?.standings?.let { standings ->
                teamItems.setItems(standings.teams.map { TeamStandingItem(it, it.id == joinedTeamId, joinedTeamId != null, challenge.isStarted, closed, false) })
            }
        }
        binding.leaderboardButton.visibility = VISIBLE
        binding.leaderboardButton.setOnClickListener {
            context.startActivity(ChallengeStandingsTeamActivity.newIntent(context, challenge, joinedTeamId))
        }
    }
}
