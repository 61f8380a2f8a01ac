/*
 * Exercises three widgets of the challenge detail layout by inflating its binding into a bare
 * activity, without starting the challenge screen. The rule is built without signIn, so the member
 * signs in here through LoginRepository. The challenge and its standings total are fetched from
 * the club service. The participants label is checked in both wordings and the countdown title is
 * set and read back. The individuals view is then bound and observed through a LoadListener
 * callback, and its leaderboard button is tapped.
 */
package com.solnotor.mywellness.challengenew.widget

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import api.ChallengeApi
import app.binding.ChallengeDetailBinding
import app.network.ApiClient
import cache.LoginCache
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.solnotor.mywellness.challengenew.ChallengeStandingsIndividualActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** The challenge detail layout's widgets: participants label, countdown title, individual standings. */
@RunWith(RobolectricTestRunner::class)
class ChallengeDetailWidgetsTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun showsParticipantsCountdownAndStandings() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set on the activity before the binding inflates the layout.
        activity.setTheme(R.style.AppTheme)
        LoginRepository(activity, LoginCache(activity), LoginConfig(activity)).login("test", "test1234")
        val json = ApiClient(activity).get<JsonArray>("facilities/fac-suva/challenges").map { it.asJsonObject }.first { it["id"].asString == "ch-1" }
        json.remove("startDate"); json.remove("endDate")
        val challenge = Gson().fromJson(json, Challenge::class.java)
        // Page 1, 20 per page, with no team filter; only the total is used, as input for the
        // label.
        val total = ChallengeApi(activity).getStandings("ch-1", 1, 20).total

        val b = ChallengeDetailBinding.inflate(activity.layoutInflater)
        activity.setContentView(b.root)
        // With false, the label is the plain count, "$total participants". With true and 3, as on
        // the next call, it counts the member separately: 3 - 1 = 2 other people.
        b.participantsView.setParticipantsLabel(total, false)
        assertEquals("$total participants", b.participantsView.findViewById<TextView>(R.id.textParticipants).text)
        b.participantsView.setParticipantsLabel(3, true)
        assertEquals("You and 2 other people are taking part", b.participantsView.findViewById<TextView>(R.id.textParticipants).text)
        b.viewCountdown.setTitle("Starts in")
        assertEquals("Starts in", b.viewCountdown.findViewById<TextView>(R.id.countdown_title).text)

        // at rank 7 the top five come first, then a separator and the member's own row
        var loaded = 0
        // Binds for user u-nobody at rank 7, which per the comment above shows the top five, then
        // a separator, then that user's row.
        b.individualsView.bind(challenge, "u-nobody", 7, object : LoadListener { override fun postShowLoading() { loaded++ } })
        val list = b.individualsView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerTeams)
        // Waits for the first callback, and the next line asserts that there was exactly one.
        waitFor { loaded.takeIf { it > 0 } }
        assertEquals(1, loaded)
        // Seven items: 5 top rows + 1 separator + 1 own row.
        assertEquals(7, list.adapter!!.itemCount)
        // The 100000-pixel height makes every one of the seven rows get laid out as a child, not
        // only those that fit a screen.
        list.measure(0, 0); list.layout(0, 0, 1080, 100000)
        // The first child is the rank-1 participant.
        assertEquals("Rui Rival", list.getChildAt(0).findViewById<TextView>(R.id.participant_name).text)

        b.individualsView.findViewById<android.view.View>(R.id.btn_leaderboard).performClick()
        // The leaderboard button starts the individual standings screen; only the target class
        // name is checked.
        assertEquals(ChallengeStandingsIndividualActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

}
