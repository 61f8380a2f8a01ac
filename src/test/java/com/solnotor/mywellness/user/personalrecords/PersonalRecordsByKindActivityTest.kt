/*
 * Checks that the personal records screen, opened for one record kind, lists only the records of
 * that kind. The member is seeded with two records of different kinds, and the screen is started
 * for Run through its start helper. The test then polls until the first list it finds is filled,
 * and reads the single row's title and formatted value. A second test checks that a launch without
 * a kind finishes the screen.
 */
package com.solnotor.mywellness.user.personalrecords

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule

@RunWith(RobolectricTestRunner::class)
class PersonalRecordsByKindActivityTest {
    @get:Rule val club = ClubServiceRule()

    @Test
    fun showsOnlyTheRecordsOfTheChosenKind() {
        // add replaces any seeded records property, so exactly these two records exist, one Run
        // and one Row.
        club.user()
            .add("records", JsonParser.parseString("""[
                {"kind":"Run","name":"Longest run","value":12.5,"unit":"km","date":"2026-12-01"},
                {"kind":"Row","name":"Fastest 500 m","value":95,"unit":"s","date":"2026-11-20"}]"""))
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")

        // start only records an intent on the host. The screen is then built from that intent so
        // it gets the kind extra.
        PersonalRecordsByKindActivity.start(ctx, RecordKind.Run)
        val intent = shadowOf(ctx).nextStartedActivity
        val activity = Robolectric.buildActivity(PersonalRecordsByKindActivity::class.java, intent).setup().get()
        // findList returns the first RecyclerView in a depth-first walk of the window, so any
        // earlier list in the layout would be picked instead.
        val list = findList(activity.window.decorView)!!
        repeat(100) { if (list.adapter!!.itemCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        // One more idle after the adapter gets items lets the rows be bound before
        // findViewHolderForAdapterPosition is called.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Longest run", row.findViewById<TextView>(R.id.title_text).text.toString())
        // The value is shown as value, unit, then the date in brackets. For example, 12.5, km and
        // 2026-12-01 become 12.5 km (2026-12-01).
        assertEquals("12.5 km (2026-12-01)", row.findViewById<TextView>(R.id.value_text).text.toString())
    }

    private fun findList(v: android.view.View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    @Test
    fun noKindClosesTheScreen() {
        // Built without any intent extras, so no kind is given and the screen is expected to
        // finish during setup.
        val activity = Robolectric.buildActivity(PersonalRecordsByKindActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }
}
