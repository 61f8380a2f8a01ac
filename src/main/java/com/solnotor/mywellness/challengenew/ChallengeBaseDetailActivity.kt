/*
 * Loads a challenge's detail through ChallengeViewModel and binds it to the screen, binding again
 * after a successful join. show() derives team, started and joined flags from the detail. Those
 * flags pick the countdown target, the visible standings view and whether the join button appears.
 * Joining an individual challenge passes a privacy warning for non-public profiles and then goes
 * through TeamPresenter; a team challenge opens the team standings instead. A closed challenge
 * takes its final placing from a second load, while an open one uses the member's entry from the
 * detail.
 */
package com.solnotor.mywellness.challengenew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.ChallengeDetailBinding
import app.home.BaseActivity
import app.presenter.TeamPresenter
import app.ui.extensions.ImageLoader
import com.serte.backgroundfetch.StatusType
import com.solnotor.mywellness.challengenew.prizes.ChallengePrizesActivity
import com.solnotor.mywellness.challengenew.widget.LoadListener
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import dates.DateFormatter
import join.JoinRequest
import notifications.ChallengeViewModel
import notifications.ChallengeViewModel.ChallengeDetail
import resource.ResultCallback
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A challenge: its picture, kind, goal and dates, the countdown to its start or end, who takes part, the standings
 * and the prizes; the info box opens its rules. A member joins here, or picks a team through the team standings.
 * The member's (or their team's) place shows above; a closed challenge shows the final result.
 */
class ChallengeBaseDetailActivity : BaseActivity() {

    private lateinit var binding: ChallengeDetailBinding
    private lateinit var viewModel: ChallengeViewModel
    private lateinit var presenter: TeamPresenter

    /**
     * Read from the launching intent on each access; a missing id reads as an empty string.
     */
    private val challengeId get() = intent.getStringExtra(EXTRA_ID).orEmpty()
    private val closed get() = intent.getBooleanExtra(EXTRA_CLOSED, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChallengeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        presenter = TeamPresenter(this)
        viewModel = ViewModelProvider(this).get(ChallengeViewModel::class.java)
        load()
    }

    private fun load() {
        viewModel.loadDetail(this, challengeId).observe(this, object : ResultCallback<ChallengeDetail>() {
            override fun onSuccess(data: ChallengeDetail) = show(data)
            override fun onError(data: ChallengeDetail?, message: String) = onDataError()
        })
    }

    private fun show(detail: ChallengeDetail) {
        val challenge = detail.challenge
        val team = challenge.participantsType == ChallengeParticipantsTypes.Team
        val started = challenge.isStarted
        // The detail's own entry for the member decides participation, not the subscribed extra.
        val joined = detail.me != null

        title = challenge.name
        binding.collapsingToolbar.title = challenge.name
        binding.txvChallengeTitle.text = challenge.name
        if (challenge.pictureUrl.isNotBlank()) ImageLoader.load(binding.img, challenge.pictureUrl)
        binding.challengeType.setText(if (team) R.string.challenge_teams_title else R.string.challenge_type_individual)
        binding.challengeGoalDescription.text = challenge.goal
        binding.startDate.text = challenge.startDate?.let { DateFormatter.format(it, this) }
        binding.endDate.text = challenge.endDate?.let { DateFormatter.format(it, this) }
        binding.boxInfoWorkout.setOnClickListener { openRules(challenge) }

        // counts down to the start, then to the end
        val target = if (started) challenge.endDate else challenge.startDate
        // Hidden once closed or when the date it would count to is missing, for example a
        // challenge that has not started and has no start date.
        binding.viewCountdown.visibility = if (closed || target == null) View.GONE else View.VISIBLE
        binding.viewCountdown.setTitle(getString(if (started) R.string.challenge_countdown_end else R.string.challenge_countdown_start))
        // The countdown receives the target's epoch milliseconds as text, or null when there is no
        // target.
        binding.viewCountdown.setDigit(target?.time?.toString())

        binding.participantsView.setParticipantsLabel(detail.participants, joined)
        // At most one standings view shows: individuals once started, teams once started, or the
        // not-started team view before the start. An individual challenge that has not started
        // shows none of them.
        binding.individualsView.visibility = if (!team && started) View.VISIBLE else View.GONE
        binding.teamsView.visibility = if (team && started) View.VISIBLE else View.GONE
        binding.teamsViewNotStarted.visibility = if (team && !started) View.VISIBLE else View.GONE
        // A member without an entry is bound with position 0 and a null user id.
        if (!team && started) binding.individualsView.bind(challenge, detail.me?.userId, detail.me?.position ?: 0, object : LoadListener {
            override fun postShowLoading() {}
        })
        // The same bind call goes to whichever team view is visible, with the team id from the
        // detail.
        if (team) (if (started) binding.teamsView else binding.teamsViewNotStarted).bind(challenge, detail.teamId, closed)

        binding.prizesContainer.visibility = if (challenge.prizes.isEmpty()) View.GONE else View.VISIBLE
        // Clearing first keeps a reload after joining from adding the prize cells twice.
        binding.prizeCellsContainer.removeAllViews()
        challenge.prizes.forEach { prize ->
            binding.prizeCellsContainer.addView(TextView(this).apply { text = getString(R.string.challenge_prize_cell, prize.position, prize.name) })
        }
        // the winners' names once it has started
        binding.showAllPrizes.setOnClickListener { ChallengePrizesActivity.start(this, challenge, detail.me?.userId.takeIf { started }) }

        // Shown only when the member has no entry, the challenge is open and the detail allows
        // joining.
        binding.buttonJoin.visibility = if (!joined && !closed && detail.canJoin) View.VISIBLE else View.GONE
        binding.buttonJoin.setText(if (team) R.string.challenge_join_team else R.string.challenge_join)
        binding.buttonJoin.setOnClickListener {
            // For teams, the standings open with no team chosen so the member picks one there;
            // individuals go through the privacy check.
            if (team) startActivity(ChallengeStandingsTeamActivity.newIntent(this, challenge, null)) else startJoinFlow(challenge)
        }

        // A closed challenge's final placing comes from loadChallenge, which picks the team or
        // individual entry by participant type and passes no end date, so the final-result label
        // shows. An open challenge uses the member's entry with the end date. Without an entry,
        // the ranking block is left as the layout had it.
        if (closed) {
            viewModel.loadChallenge(this, challengeId).observe(this, object : ResultCallback<ClosedChallenge>() {
                override fun onSuccess(data: ClosedChallenge) {
                    (if (data.participantsType == ChallengeParticipantsTypes.Team) data.team else data.individual)?.let { showRanking(it, null) }
                }
            })
        } else {
            detail.me?.let { showRanking(it, challenge.endDate) }
        }
    }

    /** The member's (or team's) place and score; the days left until [end], or the final result without one. */
    private fun showRanking(participant: ChallengeParticipant, end: Date?) {
        val ranking = binding.itemRanking
        ranking.root.visibility = View.VISIBLE
        ranking.participantPosition.text = participant.position?.toString().orEmpty()
        ranking.participantScore.text = participant.score.orEmpty()
        ranking.subtitleTimeLeft.text = if (end == null) getString(R.string.challenge_final_result) else ""
        // toDays truncates and negative values clamp to 0: 36 hours before the end shows 1, and an
        // end already past shows 0.
        ranking.timeLeft.text = end?.let { getString(R.string.challenge_days_left, TimeUnit.MILLISECONDS.toDays(it.time - System.currentTimeMillis()).coerceAtLeast(0).toString()) }
    }

    private fun openRules(challenge: Challenge) {
        val intent = Intent(this, AboutChallengeActivity::class.java).putExtra("args_challenge_rules", challenge.rules)
        // The description extra is added only when the challenge has one.
        challenge.description?.let { intent.putExtra("args_challenge_description", it) }
        startActivity(intent)
    }

    /** As on the standings: a member whose profile is not public is told first that the others will see them. */
    private fun startJoinFlow(challenge: Challenge) {
        // A missing stored profile or privacy value counts as not public, so the warning is shown.
        if (UserStorage(this).userProfile?.privacy == UserProfile.Privacy.PUBLIC) {
            join(challenge)
        } else {
            MwAlertDialog.newInstance(MwAlertDialog.Params()
                .setTitle(getString(R.string.challenge_privacy_title))
                .setMessage(getString(R.string.challenge_privacy_text))
                .setFallbackIconResId(R.drawable.ic_challenge_privacy)
                .setMainActionText(getString(R.string.challenge_join)))
                .setListener(object : MwAlertDialog.PrivacyListener() {
                    // The dialog's main action goes on to the same join as a public profile does.
                    override fun onMainActionClicked(tag: String?) = join(challenge)
                })
                .show(supportFragmentManager, "JoinChallengePrivacyWarning")
        }
    }

    private fun join(challenge: Challenge) {
        // The button shows progress until the presenter answers, whatever the outcome.
        binding.buttonJoin.showLoading()
        presenter.load(JoinRequest(challenge.id, null)) { result ->
            binding.buttonJoin.hideLoading()
            // Success needs both a NO_ERRORS status and a non-null response without errors; a null
            // response counts as a failure.
            if (result.status.type == StatusType.NO_ERRORS && result.data?.hasError() == false) {
                // join() is reached only from the individual path, hence the individual
                // confirmation text.
                Toast.makeText(this, getString(R.string.challenge_confirmation_individual, challenge.name), Toast.LENGTH_SHORT).show()
                // Reloading shows the member's new entry and hides the join button.
                load()
            } else {
                showError()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    companion object {
        private const val EXTRA_ID = "challenge_id"
        private const val EXTRA_SUBSCRIBED = "challenge_subscribed"
        private const val EXTRA_CLOSED = "challenge_closed"

        /** [isSubscribed] is what the caller knows; the screen reads whether the member takes part from the standings. */
        @JvmStatic
        fun createIntent(context: Context, challengeId: String?, isSubscribed: Boolean, isClosed: Boolean): Intent =
                Intent(context, ChallengeBaseDetailActivity::class.java).putExtra(EXTRA_ID, challengeId)
                        .putExtra(EXTRA_SUBSCRIBED, isSubscribed).putExtra(EXTRA_CLOSED, isClosed)
    }
}
