/*
 * Seeds two personal records of different kinds through the club service rule, opens My results in
 * a bare host activity and follows its personal-records button into RecordsActivity. The records
 * pager should build one page per kind. The test picks the page titled Row and taps its first
 * record, and expects PersonalRecordsByKindActivity to start with that kind as an extra. Each
 * screen is built from the intent the previous one started, so the steps must run in this order.
 */
package com.solnotor.mywellness.v2.features.user.records

import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.myactivities.NewResultFragment
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.user.personalrecords.PersonalRecordsByKindActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** Records from My results: one page per kind; a kind opens its own records screen. */
@RunWith(RobolectricTestRunner::class)
class RecordsActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true)

    @Test
    fun aKindOpensItsRecords() {
        club.user().add("records", JsonParser.parseString("""[
            {"kind":"Run","name":"Longest run","value":12.5,"unit":"km","date":"2026-12-01"},
            {"kind":"Row","name":"Fastest 500 m","value":95,"unit":"s","date":"2026-11-20"}]"""))
        val host = buildActivity(AppCompatActivity::class.java).setup().get()
        val results = NewResultFragment()
        // commitNow runs the transaction at once, so the fragment's view exists when requireView
        // is called on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, results).commitNow()
        results.requireView().findViewById<android.view.View>(R.id.buttonPersonalRecords).performClick()
        val records = buildActivity(RecordsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val pager = records.findViewById<ViewPager>(R.id.pagerRecords)
        // The adapter is filled only after the records load, so the wait ends when its count
        // reaches 2, one page for Run and one for Row.
        waitFor { pager.adapter?.count?.takeIf { it == 2 } }
        pager.currentItem = 1
        assertEquals("Row", pager.adapter!!.getPageTitle(1))
        // ViewPager keeps more than one page as a child and its child order is not the page order,
        // so the Row page is found by the text of its first item rather than by index.
        val page = waitFor { (0 until pager.childCount).map { pager.getChildAt(it) as ListView }.firstOrNull { it.adapter.getItem(0).toString().startsWith("Fastest") } }
        page.performItemClick(page, 0, 0)
        val kind = shadowOf(records).nextStartedActivity
        assertEquals(PersonalRecordsByKindActivity::class.java.name, kind.component!!.className)
        assertEquals("Row", kind.getStringExtra("args_personal_record_kind"))
    }
}
