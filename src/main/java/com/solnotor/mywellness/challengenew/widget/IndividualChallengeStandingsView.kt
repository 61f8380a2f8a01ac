/*
 * Shows a challenge leaderboard inside a frame: the top five participants, then a separator and
 * the user's own row when the user ranks below fifth. Calling bind starts one or two asynchronous
 * standings requests. Each result callback fills its own section, marks its load as finished, and
 * calls the listener once every load it depends on is done. Failed or empty results show a short
 * error toast. The leaderboard button opens the full individual standings screen.
 */
package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SectionAdapter
import app.binding.StandingsBinding
import app.challenge.standings.ChallengeIndividualItem
import app.challenge.standings.SeparatorItem
import app.presenter.TeamPresenter
import app.ui.extensions.Lazy
import com.serte.backgroundfetch.StatusType
import com.solnotor.mywellness.challengenew.ChallengeStandingsIndividualActivity
import com.solnotor.mywellness.challengenew.ChallengeStandingsRequest
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge

class IndividualChallengeStandingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The three sections are passed to the fast adapter in this order, so the top-five rows come
     * first, then the separator, then the user's own row.
     */
    private val standingsItems = SectionAdapter<ChallengeIndividualItem>()
    private val placeholderItems = SectionAdapter<SeparatorItem>()
    private val topItems = SectionAdapter<ChallengeIndividualItem>()
    private val binding: StandingsBinding = StandingsBinding.inflate(LayoutInflater.from(context))

    /**
     * These flags are shared by the two result callbacks so that whichever finishes last fires the
     * listener; here they are only ever set to true.
     */
    private var standingsLoaded = false
    private var topLoaded = false

    init {
        addView(binding.root)

        val fastAdapter = Lazy.fastAdapterOf(standingsItems, placeholderItems, topItems)

        val teamsRecycler = binding.teamsRecycler
        teamsRecycler.layoutManager = LinearLayoutManager(context)
        teamsRecycler.adapter = fastAdapter
    }

    /**
     * Fetches the single standings entry at the user's rank, for example rank 12 to 12, and always
     * marks that row as the user's.
     */
    private fun loadTop(challenge: Challenge, position: Int, loadListener: LoadListener) {
        TeamPresenter(context).load(ChallengeStandingsRequest(challenge.id, position, position)) { result ->
            if (result.status.type == StatusType.NO_ERRORS && result.data?.hasError() == false) {
                result.data?.standings?.let { data ->
                    placeholderItems.setItemsArray(SeparatorItem().withEnabled(true))
                    topItems.setItemsArray(ChallengeIndividualItem(data.participants[0], true))
                } ?: showError()
            } else showError()
            // The flag is set even after an error, so the listener is still notified when loading
            // fails.
            topLoaded = true
            if (standingsLoaded) loadListener.postShowLoading()
        }
    }

    private fun loadStandings(challenge: Challenge, userId: String?, position: Int, loadListener: LoadListener) {
        // Always requests ranks 1 to 5, whatever the user's position.
        TeamPresenter(context).load(ChallengeStandingsRequest(challenge.id, 1, 5)) { result ->
            if (result.status.type == StatusType.NO_ERRORS && result.data?.hasError() == false) {
                result.data?.standings?.let {
                    // A row is marked as the user's when its userId matches the given one.
                    standingsItems.setItems(it.participants.map { i -> ChallengeIndividualItem(i, i.userId == userId) })
                } ?: showError()
            } else showError()
            standingsLoaded = true
            // At position 5 or better no second request was started, so this result alone is
            // enough; at position 8 the callback waits until the top request has also finished.
            if (position <= 5 || topLoaded) loadListener.postShowLoading()
        }
    }

    private fun showError() {
        Toast.makeText(context, context.getString(R.string.common_generic_error), Toast.LENGTH_SHORT).show()
    }

    fun bind(challenge: Challenge, userId: String?, position: Int, loadListener: LoadListener) {
        loadStandings(challenge, userId, position, loadListener)

        // Below the top five, the user's own row is shown after a separator
        if (position > 5) loadTop(challenge, position, loadListener)

        binding.leaderboardButton.visibility = VISIBLE
        binding.leaderboardButton.setOnClickListener {
            onChallengeClick(challenge, userId, it)
        }
    }

    private fun onChallengeClick(challenge: Challenge, userId: String?, view: View?) {
        // The activity only receives whether a user id is present, not the id itself.
        context.startActivity(ChallengeStandingsIndividualActivity.newIntent(context, challenge, userId != null))
    }

    companion object
}
