/*
 * Checks that the prizes screen for challenge ch-1 pairs each prize with its standing position,
 * and that tapping a prize opens its detail. A bare host activity calls
 * ChallengePrizesActivity.start, so the outgoing intent is recorded on the host's shadow. That
 * intent is then replayed to build the prizes screen, and the detail screen is built the same way
 * from the prizes screen's next intent. The texts helper flattens the visible text of the list in
 * layout order for order-sensitive checks.
 */
package com.solnotor.mywellness.challengenew.prizes

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.google.gson.Gson
import com.google.gson.JsonArray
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

/** Prizes of a challenge paired with the standings, and one prize's detail. */
@RunWith(RobolectricTestRunner::class)
class ChallengePrizesActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true)
    private val service get() = club.service

    @Test
    fun prizesThenDetail() {
        val context = RuntimeEnvironment.getApplication()
        val json = ApiClient(context).get<JsonArray>("facilities/fac-suva/challenges").map { it.asJsonObject }.first { it["id"].asString == "ch-1" }
        // Removing both date fields lets a plain Gson with no date format build the Challenge;
        // those fields keep their defaults.
        json.remove("startDate"); json.remove("endDate")
        val challenge = Gson().fromJson(json, Challenge::class.java)

        // The Activity exists only to serve as the caller of start, which records the intent on
        // this activity's shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChallengePrizesActivity.start(host, challenge, "u-test")
        val prizes = Robolectric.buildActivity(ChallengePrizesActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        val list = prizes.findViewById<RecyclerView>(R.id.recyclerPrizes)
        // Waits until there are two adapter items, one for each prize, and then lays the list out
        // so texts can read the rows.
        waitFor { list.adapter!!.itemCount.takeIf { it == 2 } }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Each row contributes its position first and its description second, which gives the list
        // 1° place, Free month, 2° place, Club T-shirt.
        assertEquals(listOf("1° place", "Free month", "2° place", "Club T-shirt"), texts(list))

        list.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(ChallengePrizeDetailsActivity::class.java, shadowOf(prizes).nextStartedActivity).setup().get()
        // The detail screen shows the first prize, with its description and position in separate
        // TextViews.
        assertEquals(listOf("Free month", "1° place"), listOf(R.id.txt_prize_description, R.id.txt_prize_position).map { detail.findViewById<TextView>(it).text.toString() })
    }

    /**
     * Depth-first walk of the view tree. Any view that is not VISIBLE, together with its whole
     * subtree, contributes nothing, so a GONE group holding three TextViews adds no entries. Other
     * leaf views also add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

}
