/*
 * Walks the team side of a challenge from end to end against the club test service. It reads
 * challenge ch-2 from the facility's challenge list and opens the team standings screen. It taps
 * the first team to open that team's participants screen, then joins through the privacy warning
 * dialog. Each screen loads asynchronously, so every stage polls with waitFor before asserting.
 * The final check reads the team standings back from the service to confirm that the signed-in
 * member is now part of the team.
 */
package com.solnotor.mywellness.challengenew

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ChallengeApi
import app.challenge.standings.ChallengeIndividualItem
import app.challenge.standings.TeamStandingItem
import app.network.ApiClient
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** Team standings -> a team's members (ten per page) -> joining that team. */
@RunWith(RobolectricTestRunner::class)
class ChallengeStandingsTeamActivityTest {
    /**
     * The rule is built with signIn = true, so the join and standings calls below run as the test
     * member.
     */
    @get:Rule val club = ClubServiceRule(signIn = true)
    private val service get() = club.service

    @Test
    fun teamsThenMembersThenJoin() {
        val context = RuntimeEnvironment.getApplication()
        // Fetches the raw challenge array for facility fac-suva and keeps the object whose id is
        // ch-2; first throws if no entry has that id.
        val json = ApiClient(context).get<JsonArray>("facilities/fac-suva/challenges").map { it.asJsonObject }.first { it["id"].asString == "ch-2" }
        // The yyyy-MM-dd date format lets Gson read the challenge's date strings into the
        // Challenge model; the prizes test removes those fields instead.
        val challenge = GsonBuilder().setDateFormat("yyyy-MM-dd").create().fromJson(json, Challenge::class.java)

        // newIntent gets the challenge and a null third argument. setup().visible() drives the
        // activity to resumed with an attached window, so its list can lay out and take clicks.
        val standings = Robolectric.buildActivity(ChallengeStandingsTeamActivity::class.java,
            ChallengeStandingsTeamActivity.newIntent(context, challenge, null)).setup().visible().get()
        val teams = standings.findViewById<RecyclerView>(R.id.rcv_individuals)
        // The adapter's item type is erased at runtime, so the cast to
        // FastItemAdapter<TeamStandingItem> is unchecked.
        @Suppress("UNCHECKED_CAST") val teamRows = teams.adapter as FastItemAdapter<TeamStandingItem>
        // waitFor returns once the lambda gives non-null; takeIf turns every size other than 2
        // into null, so this waits for both teams.
        waitFor { teamRows.adapterItems.takeIf { it.size == 2 } }
        // The assertion is order-sensitive, so Sharks must be ranked above Turtles.
        assertEquals(listOf("Sharks", "Turtles"), teamRows.adapterItems.map { it.getTeam().name })

        // The explicit measure and layout at 1080x1920 make sure the RecyclerView has bound child
        // views before getChildAt(0) is read.
        teams.measure(0, 0); teams.layout(0, 0, 1080, 1920)
        teams.getChildAt(0).performClick()
        // The click only records an intent on the standings shadow; the participants screen is
        // then built by hand from that recorded intent.
        val detail = Robolectric.buildActivity(ChallengeTeamParticipantsActivityNew::class.java, shadowOf(standings).nextStartedActivity).setup().visible().get()
        assertEquals("Sharks", detail.findViewById<TextView>(R.id.team_name).text.toString())
        val members = detail.findViewById<RecyclerView>(R.id.rcv_team_participants)
        @Suppress("UNCHECKED_CAST") val memberRows = members.adapter as FastItemAdapter<ChallengeIndividualItem>
        // Ten rows is one page of members; the standings checked later report 13 for this team.
        waitFor { memberRows.adapterItems.takeIf { it.size == 10 } }

        // the member's profile is not public: the privacy warning comes before the join
        waitFor { detail.findViewById<View>(R.id.buttonJoin).takeIf { it.visibility == View.VISIBLE } }.performClick()
        // The warning is a fragment that is added later, so the lookup by tag is polled; the cast
        // to a nullable type lets it return null until the fragment exists.
        val warning = waitFor { detail.supportFragmentManager.findFragmentByTag("JoinChallengePrivacyWarning") as MwAlertDialog? }
        // The dialog's view exists only after the fragment has shown, so main_action is polled
        // before it is clicked to confirm.
        waitFor { warning.dialog?.findViewById<View>(R.id.main_action) }.performClick()
        // Polls the service for page 1 (20 per page) of the team-sharks standings until total
        // reaches 13, meaning the join has reached the service.
        val page = waitFor { ChallengeApi(context).getStandings("ch-2", 1, 20, "team-sharks").takeIf { it.total == 13 } }
        // currentParticipant is the caller's own entry; the !! fails the test when the service
        // reports none.
        assertEquals("u-test", page.currentParticipant!!.userId)
    }

}
