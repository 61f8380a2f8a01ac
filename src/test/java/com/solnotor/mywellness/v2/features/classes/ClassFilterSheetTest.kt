package com.solnotor.mywellness.v2.features.classes

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cache.LoginCache
import clubservice.ClubService
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.classes.filter.AddEditCalendarEventFilterActivity
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsFilterFragment
import config.Constants
import config.LoginConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The timetable's filter sheet: the club's filter and the member's, and adding one. */
@RunWith(RobolectricTestRunner::class)
class ClassFilterSheetTest {
    private lateinit var service: ClubService

    @Before
    fun start() { service = ClubService.start(8089) }

    @After
    fun stop() = service.stop()

    @Test
    fun sheetListsTheFiltersAndAddsOne() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        Constants.SELECTED_FACILITY_ID = "fac-suva"
        val user = service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" }
        user.add("filters", JsonArray().apply { add(JsonObject().apply { addProperty("id", "flt-a"); addProperty("name", "Evenings") }) })

        CalendarEventsFilterFragment.create("fac-suva").show(host.supportFragmentManager, "filters")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.findFragmentByTag("filters") as CalendarEventsFilterFragment
        until { sheet.view?.let { texts(it) }?.containsAll(listOf("My club", "Evenings")) == true }

        sheet.requireView().findViewById<View>(R.id.filter_add).performClick()
        val editor = shadowOf(host).nextStartedActivity
        assertEquals(AddEditCalendarEventFilterActivity::class.java.name, editor.component?.className)
        val screen = Robolectric.buildActivity(AddEditCalendarEventFilterActivity::class.java, editor).setup().get()
        screen.findViewById<View>(R.id.filter_save).performClick() // no name: refused
        screen.findViewById<EditText>(R.id.filter_name).setText("Yoga mornings")
        screen.findViewById<View>(R.id.filter_save).performClick()
        until { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val saved = user.getAsJsonArray("filters").map { it.asJsonObject["name"].asString }
        assertEquals(listOf("Evenings", "Yoga mornings"), saved)
    }

    private fun texts(v: View): List<String> = when {
        v is TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun until(done: () -> Boolean) {
        repeat(120) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
