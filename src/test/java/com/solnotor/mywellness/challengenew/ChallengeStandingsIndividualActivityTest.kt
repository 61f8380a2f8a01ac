/*
 * One test for ChallengeStandingsIndividualActivity on challenge ch-1, whose JSON is fetched from
 * the club service through ApiClient. The screen loads ten participants first and appends the next
 * page when its scroll listener fires. It joins through the privacy warning, which the service
 * records, and hides its loading dialog once the join has completed.
 */
package com.solnotor.mywellness.challengenew

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ChallengeApi
import app.challenge.standings.ChallengeIndividualItem
import app.network.ApiClient
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** Individual standings: ten per page, the next page on scroll, join through the privacy warning. */
@RunWith(RobolectricTestRunner::class)
class ChallengeStandingsIndividualActivityTest {
    /**
     * A signed-in member with the default club service, without the Suva option the detail tests
     * use.
     */
    @get:Rule val club = ClubServiceRule(signIn = true)
    private val service get() = club.service

    @Test
    fun pagesAndJoin() {
        val context = RuntimeEnvironment.getApplication()
        // The challenge comes from the service's challenges list for fac-suva, found by id ch-1.
        val json = ApiClient(context).get<JsonArray>("facilities/fac-suva/challenges").map { it.asJsonObject }.first { it["id"].asString == "ch-1" }
        json.remove("startDate"); json.remove("endDate")
        val challenge = Gson().fromJson(json, Challenge::class.java)

        val screen = Robolectric.buildActivity(ChallengeStandingsIndividualActivity::class.java,
            ChallengeStandingsIndividualActivity.newIntent(context, challenge, false)).setup().visible().get()
        val list = screen.findViewById<RecyclerView>(R.id.rcv_individuals)
        @Suppress("UNCHECKED_CAST") val rows = (list.adapter as FastItemAdapter<ChallengeIndividualItem>)
        waitFor { rows.adapterItems.takeIf { it.size == 10 } }
        // Measuring and laying out the list 100000 pixels tall makes every loaded row a child, so
        // child 0 is rank 1.
        list.measure(0, 0); list.layout(0, 0, 1080, 100000)
        // Position and name are joined with a space, giving "1 Rui Rival" for the first row.
        assertEquals("1 Rui Rival", listOf(R.id.participant_position, R.id.participant_name).joinToString(" ") { list.getChildAt(0).findViewById<android.widget.TextView>(it).text })

        // scrolling to the end asks for ranks 11-20
        val field = ChallengeStandingsIndividualActivity::class.java.getDeclaredField("scrollListener").apply { isAccessible = true }
        (field.get(screen) as RecyclerView.OnScrollListener).onScrolled(list, 0, 10)
        // The second page adds the last 3 of 13 participants, giving 10 + 3 = 13 rows.
        waitFor { rows.adapterItems.takeIf { it.size == 13 } }

        // join: the member's profile is not public, so the privacy warning comes first
        val join = waitFor { screen.findViewById<View>(R.id.buttonJoin).takeIf { it.visibility == View.VISIBLE } }
        join.performClick()
        val warning = waitFor { screen.supportFragmentManager.findFragmentByTag("JoinChallengePrivacyWarning") as MwAlertDialog? }
        waitFor { warning.dialog?.findViewById<View>(R.id.main_action) }.performClick()
        // The club now counts 14 participants, the 13 before plus the member, and names the member
        // as the current participant.
        val page = waitFor { ChallengeApi(context).getStandings("ch-1", 1, 20).takeIf { it.total == 14 } }
        assertEquals("u-test", page.currentParticipant!!.userId)
        // once the club has answered (the home opens), the loading shown during the join is gone
        waitFor { shadowOf(context).nextStartedActivity }
        // Idling runs the posted work that removes the loading dialog before its absence is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.supportFragmentManager.findFragmentByTag("progress_dialog"))
    }

}
