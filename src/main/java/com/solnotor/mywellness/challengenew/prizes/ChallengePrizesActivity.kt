/*
 * Lists a challenge's prizes, decoded from a JSON extra, and when a user id is supplied labels
 * each prize with the entrant currently holding that rank. onCreate decodes the challenge and the
 * id, then setupPrizeList either fills the adapter at once with bare prize items or asks
 * TeamPresenter to load ranked participants. In the second case items are added only in the
 * onPrizeDataLoaded callback. The presenter is paused and resumed together with the activity, and
 * tapping a prize opens ChallengePrizeDetailsActivity for it.
 */
package com.solnotor.mywellness.challengenew.prizes

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.BaseActivity
import com.google.gson.Gson
import com.serte.backgroundfetch.StatusType
import com.solnotor.mywellness.challengenew.PrizeParticipantsRequest
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengePrize
import app.binding.ChallengePrizesBinding
import com.mikepenz.fastadapter.IAdapter
import app.prizes.PrizeItem
import app.presenter.JoinResult
import app.presenter.TeamPresenter

class ChallengePrizesActivity : BaseActivity() {

    private lateinit var binding: ChallengePrizesBinding
    private lateinit var challenge: Challenge
    private lateinit var mWorkHelper: TeamPresenter
    /**
     * Taken from the challenge at creation; its order decides which ranked participant each prize
     * is paired with.
     */
    private lateinit var prizes: List<ChallengePrize>
    private lateinit var prizesAdapter: FastItemAdapter<PrizeItem>
    /**
     * Null when the launcher was given no id; in that case no participant data is requested and
     * prizes show without names.
     */
    private var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChallengePrizesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = resources.getString(R.string.challenge_prizes_title)
        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        mWorkHelper = TeamPresenter(this)

        val gson = Gson()
        challenge = gson.fromJson(intent.getStringExtra("args_challenge"), Challenge::class.java)
        prizes = challenge.prizes
        userId = intent.getStringExtra("args_id")

        setupPrizeList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun setupPrizeList() {
        prizesAdapter = FastItemAdapter()
        // With an id, the list starts empty and is filled only from the asynchronous callback; the
        // request carries the challenge id, 1 and the prize count.
        if (userId != null) {
            mWorkHelper.load(
                PrizeParticipantsRequest(
                    challenge.id,
                    1,
                    prizes.size
                )
            ) { onPrizeDataLoaded(it) }
        } else {
            // Without an id, each prize gets a null participants type, null name and null
            // ownership flag.
            prizes.forEach { prize ->
                prizesAdapter.add(PrizeItem(prize, null, null, null))
            }
        }

        // The adapter is attached before any loaded items arrive, so items added later in
        // onPrizeDataLoaded go into the list already on screen.
        binding.recyclerPrizes.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = prizesAdapter
            prizesAdapter.withOnClickListener(::onPrizeClick)
        }
    }

    /**
     * Returning true marks the click as handled by this listener.
     */
    private fun onPrizeClick(view: View?, adapter: IAdapter<PrizeItem>, item: PrizeItem, position: Int): Boolean {
        ChallengePrizeDetailsActivity.start(this, item.prize)
        return true
    }

    override fun onPause() {
        super.onPause()
        mWorkHelper.pause()
    }

    override fun onResume() {
        super.onResume()
        mWorkHelper.resume()
    }

    private fun onPrizeDataLoaded(result: JoinResult<PrizeParticipantsRequest.Result>) {
        // An error status, null data or empty data adds nothing, so in those cases the list stays
        // without any items.
        if (result.status.type == StatusType.NO_ERRORS && result.data != null && !result.data!!.isEmpty()) {
            val participantsResult = result.data
            participantsResult?.let {
                // Prize at index i pairs with the i-th individual or team. For example, three
                // prizes and two individuals give the third prize a null name and isMyPrize false.
                participantsResult.participantsData?.let { participantData ->
                    prizes.forEachIndexed { index, prize ->
                        val name: String?
                        val isMyPrize: Boolean

                        // Individual challenges read the individuals list, and every other
                        // participants type reads the teams list; in both branches the index bound
                        // is checked before the entry is read.
                        if (challenge.participantsType == ChallengeParticipantsTypes.Individual) {
                            name = if (index < participantData.individuals.size)
                                participantData.individuals[index].name
                            else
                                null

                            isMyPrize =
                                index < participantData.individuals.size && participantData.individuals[index].userId == userId
                        }
                        else {
                            name = if (index < participantData.teams.size)
                                participantData.teams[index].name
                            else
                                null

                            // A prize counts as the user's only when an entry exists at that index
                            // and its userId equals the id the screen was launched with.
                            isMyPrize =
                                index < participantData.teams.size && participantData.teams[index].userId == userId
                        }

                        prizesAdapter.add(
                            PrizeItem(
                                prize,
                                challenge.participantsType,
                                name,
                                isMyPrize
                            )
                        )
                    }
                }
            }
        }
    }

    companion object Launcher {
        /**
         * myId may be null, which turns off the participant lookup in setupPrizeList and shows
         * bare prize items.
         */
        fun start(activity: Activity, challenge: Challenge, myId: String?) {
            val intent = Intent(activity, ChallengePrizesActivity::class.java).apply {
                putExtra("args_challenge", Gson().toJson(challenge))
                putExtra("args_id", myId)
            }

            activity.startActivity(intent)
        }
    }
}
