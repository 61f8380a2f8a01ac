/*
 * Tests the timetable's filter sheet and the filter editor as the signed-in "test" member at one
 * facility. The first test gives the member a saved filter in the service's user record, checks
 * that the sheet lists it beside the club's own entry, then follows the add button into
 * AddEditCalendarEventFilterActivity and saves a named filter. The second test drives the editor
 * through the instructor picker and the virtual-kind picker, delivering each picker's result back
 * by hand, then saves. It opens the timetable with the saved filter's id and checks that only the
 * matching classes are listed. The views and texts helpers walk the view tree depth-first.
 */
package com.solnotor.mywellness.v2.features.classes

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cache.LoginCache
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.classes.filter.AddEditCalendarEventFilterActivity
import com.solnotor.mywellness.v2.features.classes.filter.SelectCalendarEventFilterItemActivity
import com.solnotor.mywellness.v2.features.classes.filter.SelectCalendarEventVirtualFilterActivity
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsFilterFragment
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import testing.ClubServiceRule
import testing.waitForTrue

/** The timetable's filter sheet: the club's filter and the member's, adding one, and editing its values through the picker. */
@RunWith(RobolectricTestRunner::class)
class ClassFilterSheetTest {
    /**
     * Built without sign-in; each test logs in first.
     */
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun sheetListsTheFiltersAndAddsOne() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        // Sets the shared selected facility, so screens that read Constants use the same club the
        // sheet is given.
        Constants.SELECTED_FACILITY_ID = "fac-suva"
        val user = service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" }
        // Puts one saved filter on the member before the sheet loads, so the sheet has a member
        // filter to show.
        user.add("filters", JsonArray().apply { add(JsonObject().apply { addProperty("id", "flt-a"); addProperty("name", "Evenings") }) })

        CalendarEventsFilterFragment.create("fac-suva").show(host.supportFragmentManager, "filters")
        // Idling the main looper runs the show transaction, so findFragmentByTag can find the
        // sheet.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.findFragmentByTag("filters") as CalendarEventsFilterFragment
        // The sheet fills in asynchronously; while its view is still null, the let yields null and
        // the check stays false.
        until { sheet.view?.let { texts(it) }?.containsAll(listOf("My club", "Evenings")) == true }

        sheet.requireView().findViewById<View>(R.id.filter_add).performClick()
        // Robolectric records the started intent instead of launching it; the editor is built from
        // that intent below.
        val editor = shadowOf(host).nextStartedActivity
        assertEquals(AddEditCalendarEventFilterActivity::class.java.name, editor.component?.className)
        val screen = Robolectric.buildActivity(AddEditCalendarEventFilterActivity::class.java, editor).setup().get()
        screen.findViewById<View>(R.id.filter_save).performClick() // no name: refused
        screen.findViewById<EditText>(R.id.filter_name).setText("Yoga mornings")
        screen.findViewById<View>(R.id.filter_save).performClick()
        // The editor closes only after a save it accepts, so finishing shows the named save went
        // through.
        until { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Reads the filters array again from the service's user object, so the new filter is seen
        // after "Evenings".
        val saved = user.getAsJsonArray("filters").map { it.asJsonObject["name"].asString }
        assertEquals(listOf("Evenings", "Yoga mornings"), saved)
    }

    @Test
    fun editorPicksAnInstructorAndTheTimetableKeepsTheirClasses() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        Constants.SELECTED_FACILITY_ID = "fac-suva"
        // the seed's classes are moved to tomorrow, inside the picker's two weeks and the timetable's second page
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)
        for (e in service.db.getAsJsonArray("events").map { it.asJsonObject }) {
            e.addProperty("startDate", date + e["startDate"].asString.substring(10))
            e.addProperty("endDate", date + e["endDate"].asString.substring(10))
            // Strips the dashes from the yyyy-MM-dd string to get the same yyyyMMdd integer.
            e.addProperty("partitionDate", date.replace("-", "").toInt())
        }

        // Opens the editor with an empty first argument; the filter saved at the end is read back
        // as the member's first, filters[0].
        val editor = Robolectric.buildActivity(AddEditCalendarEventFilterActivity::class.java,
            AddEditCalendarEventFilterActivity.newIntent("", host)).setup().get()
        editor.findViewById<View>(R.id.filter_instructors).performClick()
        // The recorded request's intent is used twice: to build the picker, and again to route the
        // picker's result back to the editor.
        val request = shadowOf(editor).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectCalendarEventFilterItemActivity::class.java, request.intent).setup().get()
        val choices = picker.findViewById<RecyclerView>(R.id.recycler_view)
        until { (choices.adapter?.itemCount ?: 0) > 0 }
        // Same UNSPECIFIED measure and fixed layout as in the room picker test, so the choice rows
        // become children.
        choices.measure(0, 0); choices.layout(0, 0, 1000, 2000)
        val rows = (0 until choices.childCount).map { choices.getChildAt(it) }
        // Matches the row by its text; first throws if no instructor row has that name.
        rows.first { it.findViewById<TextView>(R.id.select_string_value).text == "Mere" }.findViewById<View>(R.id.select_string_checkbox).performClick()
        picker.findViewById<View>(R.id.save).performClick()
        // The two activities were built separately, so the picker's result code and intent are
        // handed to the editor here as the answer to its request.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue("Mere" in texts(editor.findViewById(R.id.filter_instructors)))

        // the Virtual field: the picker's choices read as words, and the editor shows the one picked
        editor.findViewById<View>(R.id.filter_virtual).performClick()
        val kind = shadowOf(editor).nextStartedActivityForResult
        val kinds = Robolectric.buildActivity(SelectCalendarEventVirtualFilterActivity::class.java, kind.intent).setup().get()
        // The in-club label comes from a string resource; the not-virtual radio must show those
        // same words.
        val inClub = editor.getString(R.string.payments_execution_infacility)
        kinds.findViewById<RadioButton>(R.id.virtual_not_virtual).apply { assertEquals(inClub, text.toString()) }.performClick()
        // Backing out is how this screen returns its choice; the result code and intent it leaves
        // are forwarded below.
        kinds.onBackPressed()
        shadowOf(editor).receiveResult(kind.intent, shadowOf(kinds).resultCode, shadowOf(kinds).resultIntent)
        assertTrue(inClub in texts(editor.findViewById(R.id.filter_virtual)))

        editor.findViewById<EditText>(R.id.filter_name).setText("Mere's classes")
        editor.findViewById<View>(R.id.filter_save).performClick()
        until { editor.isFinishing }
        val user = service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" }
        val saved = user.getAsJsonArray("filters")[0].asJsonObject
        // trainers holds the picked instructor's name, and virtualType holds the enum name of the
        // chosen kind.
        assertEquals("Mere", saved.getAsJsonArray("trainers")[0].asString)
        assertEquals("NotVirtual", saved["virtualType"].asString)

        // The last argument passes the saved filter's id, so the timetable opens already filtered.
        val timetable = Robolectric.buildActivity(CalendarEventsActivity::class.java,
            CalendarEventsActivity.newIntent(host, "Classes", "fac-suva", saved["id"].asString)).setup().get()
        // Page 1 shows the day the events were moved to.
        timetable.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        until { "Morning Yoga" in texts(timetable.window.decorView) }
        // Finds the first TextView with the class name, then climbs its parents to the
        // RecyclerView that holds the day's cards; if no RecyclerView lies above it, the cast
        // fails at the root.
        var list = views(timetable.window.decorView).first { it is TextView && it.text == "Morning Yoga" }
        while (list !is RecyclerView) list = list.parent as View
        // Mere's two classes of the day (Morning Yoga, Reformer Pilates), not Jone's Spin Class
        assertEquals(2, list.adapter!!.itemCount)
        // This texts helper also counts hidden TextViews, so the class is absent from the whole
        // view tree, not just off screen.
        assertFalse("Spin Class" in texts(timetable.window.decorView))
    }

    /**
     * Flattens the tree depth-first, listing each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Collects the text of every TextView, shown or not; a view that is neither a TextView nor a
     * ViewGroup adds nothing.
     */
    private fun texts(v: View): List<String> = when {
        v is TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polling helper for this class, with 120 as its limit.
     */
    private fun until(done: () -> Boolean) = waitForTrue(120, done)
}
