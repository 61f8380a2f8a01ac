/*
 * Checks the race leaderboard's paging: the first page shows exactly 10 results with the fastest
 * first, and scrolling to the end loads the rest. The first seeded race gets 9 extra slow results
 * so the 12 results span two pages. Because the screen's list is not given a size on its own here,
 * the test measures and lays it out by hand before reading rows or scrolling. A second test checks
 * that an unknown race id closes the screen.
 */
package com.solnotor.mywellness.user.youractivity.races

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.google.gson.JsonObject
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ClubServiceRule
import testing.waitForTrue

@RunWith(RobolectricTestRunner::class)
class RaceResultActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun leaderboardShowsFastestFirstAndLoadsTheNextPageOnScroll() {
        // 3 seeded results + 9 slower ones: two pages of 10.
        val results = service.db.getAsJsonArray("races")[0].asJsonObject.getAsJsonArray("results")
        // Times 2000 to 2008 are appended after the seeded results and are meant to sort after
        // them.
        repeat(9) { i -> results.add(JsonObject().apply { addProperty("userId", "u-policy"); addProperty("time", 2000 + i) }) }
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")

        val activity = Robolectric.buildActivity(RaceResultActivity::class.java,
            RaceResultActivity.createIntent("race-5k", ctx)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.race_list)
        // Waits until the first page has arrived. The next line requires exactly 10, so more than
        // one page must not load before scrolling.
        waitForTrue(300) { list.adapter!!.itemCount >= 10 }
        assertEquals(10, list.adapter!!.itemCount)
        layOut(list)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1", first.findViewById<TextView>(R.id.position_value).text.toString())
        // The fastest result is shown in position 1, formatted as minutes and seconds.
        assertEquals("19:55", first.findViewById<TextView>(R.id.user_time).text.toString())

        // Scrolls far past the end so the last row comes into view, which is expected to request
        // the second page.
        list.scrollBy(0, 100000)
        layOut(list)
        waitForTrue(300) { list.adapter!!.itemCount >= 12 }
        // 3 seeded results plus 9 added results gives 12, so both pages are loaded and nothing is
        // repeated.
        assertEquals(12, list.adapter!!.itemCount)
    }

    @Test
    fun unknownRaceClosesTheScreen() {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        val activity = Robolectric.buildActivity(RaceResultActivity::class.java,
            RaceResultActivity.createIntent("no-such-race", ctx)).setup().get()
        waitForTrue(300) { activity.isFinishing }
    }

    /**
     * Measures and lays the list out at exactly 480 by 100 pixels, so it creates view holders and
     * can scroll in the test.
     */
    private fun layOut(list: RecyclerView) {
        val spec = { px: Int -> android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY) }
        list.measure(spec(480), spec(100))
        list.layout(0, 0, 480, 100)
    }

}
