/*
 * Tests that reach ChallengeBaseDetailActivity the way a member does: from the challenge strip on
 * the facility area of the home. openCard adds a Challenges tile for fac-suva and builds the home
 * on that area. It visits MyMovement, then comes back, waits for the strip, binds its rows and
 * taps the named card. The intent that tap starts builds the detail screen. The first test checks
 * the challenge's texts, joins through the privacy warning and sees the change in the service db,
 * on the screen and in MyMovement. It then follows the links to standings, prizes and rules. The
 * second joins a team challenge through the team standings.
 */
package com.solnotor.mywellness.challengenew

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.factory.ReflectionFactory
import app.home.tiles.SuggestedChallengesFragment
import com.google.gson.JsonParser
import com.solnotor.mywellness.challengenew.prizes.ChallengePrizesActivity
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import app.mymovement.MyMovementFragment
import app.zenrarex.ChallengesFragment
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView
import fendavia.FendaViaFragment
import org.robolectric.android.controller.ActivityController
import testing.texts
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** The challenge screen as the club's challenges to join (facility-area tile) open it: what it shows, join, standings, prizes, rules. */
@RunWith(RobolectricTestRunner::class)
class ChallengeBaseDetailActivityTest {
    /**
     * Each test signs in at the Suva facility, whose tiles and challenges live in the service db.
     */
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)

    @Before
    fun freshHome() = ReflectionFactory.release()

    /**
     * Kept as a field so tests can pause, stop and restart the home around the detail screen.
     */
    private lateinit var home: ActivityController<HomeActivity>

    /** The home's [tab] (0 the facility area, 1 MyMovement), tapped. */
    private fun tab(tab: Int) = home.get().findViewById<MyWellnessNavigationView>(R.id.navigation).items[tab].view.performClick()

    /** MyMovement's card of the member's own challenges, once loaded. */
    private fun myChallenges() = waitFor { (home.get().supportFragmentManager.findFragmentByTag("homefragment_MyMovement") as MyMovementFragment?)
        ?.childFragmentManager?.fragments?.filterIsInstance<ChallengesFragment>()?.firstOrNull()?.takeIf { it.getLoadedData() != null } }

    /** The challenge [name] tapped in the facility area's strip, after a look at MyMovement. */
    private fun openCard(name: String): ChallengeBaseDetailActivity {
        val context = RuntimeEnvironment.getApplication()
        // The tile must be in fac-suva's FendaVia list before the home is built, or the facility
        // area has no challenge strip.
        club.service.db.getAsJsonObject("tiles").getAsJsonObject("fac-suva").getAsJsonArray("FendaVia").add(JsonParser.parseString(
            """{"id":"tile-challenges","type":"Challenges","name":"challenges","title":"Join a challenge","subtitle":""}"""))
        home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createLandingIntent(context, "FendaVia")).setup()
        // MyMovement's challenges card is loaded once before the home returns to the facility
        // area, where the strip is read.
        tab(1); myChallenges(); tab(0)
        // The strip loads asynchronously, so the wait holds until its adapter has at least one
        // row.
        val cards = waitFor {
            (home.get().supportFragmentManager.findFragmentByTag("homefragment_FendaVia") as FendaViaFragment?)?.childFragmentManager?.fragments
                ?.filterIsInstance<SuggestedChallengesFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.collection)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // the strip's own rows, as it binds them
        @Suppress("UNCHECKED_CAST") val adapter = cards.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binding each position to a new holder gives real row views without laying out the list;
        // a name that matches no title makes first() throw.
        val card = (0 until adapter.itemCount).map { i -> adapter.createViewHolder(cards, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView }
            .first { it.findViewById<TextView>(R.id.title).text == name }
        card.performClick()
        // Robolectric records but does not launch started activities, so the detail screen is
        // built from the intent the card tap started.
        return Robolectric.buildActivity(ChallengeBaseDetailActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
    }

    /**
     * Pops the next intent the detail screen started, or null if it started none.
     */
    private fun started(from: ChallengeBaseDetailActivity) = shadowOf(from).nextStartedActivity

    @Test
    fun showsTheChallengeAndLeadsToJoinStandingsPrizesAndRules() {
        val detail = openCard("December Steps")
        val participants = detail.findViewById<View>(R.id.participantsView).findViewById<TextView>(R.id.textParticipants)
        // The challenge details arrive asynchronously, so the checks wait until the goal
        // description is filled.
        waitFor { detail.findViewById<TextView>(R.id.challengeGoalDescription).text.takeIf { it.isNotEmpty() } }
        assertEquals("December Steps", detail.findViewById<TextView>(R.id.txvChallengeTitle).text.toString())
        assertEquals("Most MOVEs in December", detail.findViewById<TextView>(R.id.challengeGoalDescription).text.toString())
        // Before the join 13 people take part.
        assertEquals("13 participants", participants.text.toString())
        assertEquals("Ends in", detail.findViewById<TextView>(R.id.countdown_title).text.toString())

        // join: the member's profile is not public, so the privacy warning comes first
        home.pause().stop() // the challenge screen is in front
        detail.findViewById<View>(R.id.buttonJoin).performClick()
        val warning = waitFor { detail.supportFragmentManager.findFragmentByTag("JoinChallengePrivacyWarning") as MwAlertDialog? }
        waitFor { warning.dialog?.findViewById<View>(R.id.main_action) }.performClick()
        // After the join the count reads as the member plus the 13 others, and the join button is
        // hidden.
        waitFor { participants.text.toString().takeIf { it == "You and 13 other people are taking part" } }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.buttonJoin).visibility)
        // The db gains one entry, 13 + 1 = 14, and the new member is ranked 14th, last.
        assertEquals(14, club.service.db.getAsJsonArray("challenges")[0].asJsonObject.getAsJsonArray("entries").size())
        assertEquals("14", detail.findViewById<TextView>(R.id.participant_ranking_position).text.toString())
        // back home, MyMovement lists it among the member's challenges
        home.restart().resume()
        tab(1)
        waitFor { texts(myChallenges().requireView()).takeIf { "December Steps" in it } }

        // The leaderboard button opens the individual standings screen.
        detail.findViewById<View>(R.id.individuals_view).findViewById<View>(R.id.btn_leaderboard).performClick()
        assertEquals(ChallengeStandingsIndividualActivity::class.java.name, started(detail).component!!.className)
        detail.findViewById<View>(R.id.show_all_prizes_prizes).performClick()
        // The prizes screen is built from the started intent and waits until its list holds two
        // prizes.
        val prizes = Robolectric.buildActivity(ChallengePrizesActivity::class.java, started(detail)).setup().get()
        assertEquals(2, waitFor { prizes.findViewById<RecyclerView>(R.id.recyclerPrizes).adapter?.itemCount?.takeIf { it == 2 } })
        detail.findViewById<View>(R.id.boxInfoWorkout).performClick()
        val rules = started(detail)
        assertEquals(AboutChallengeActivity::class.java.name, rules.component!!.className)
        // The rules intent carries the challenge's seven rule flags in the order
        // AboutChallengeActivity reads them.
        assertArrayEquals(booleanArrayOf(true, false, true, false, false, false, true), rules.getBooleanArrayExtra("args_challenge_rules"))
    }

    @Test
    fun aTeamIsJoinedThroughTheTeamStandings() {
        // This challenge is joined by team, so its join button reads "Join a team" once visible.
        val detail = openCard("Row the Reef")
        val join = waitFor { detail.findViewById<TextView>(R.id.buttonJoin).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Join a team", join.text.toString())
        val teams = detail.findViewById<View>(R.id.teams_view).findViewById<RecyclerView>(R.id.recyclerTeams)
        // The join waits until both teams are listed, so the tap acts on a loaded challenge.
        waitFor { teams.adapter?.itemCount?.takeIf { it == 2 } }
        join.performClick()
        // The team standings screen is built from the started intent and waits until its list
        // shows two rows.
        val standings = Robolectric.buildActivity(ChallengeStandingsTeamActivity::class.java, started(detail)).setup().get()
        waitFor { standings.findViewById<RecyclerView>(R.id.rcv_individuals).adapter?.itemCount?.takeIf { it == 2 } }
    }
}
