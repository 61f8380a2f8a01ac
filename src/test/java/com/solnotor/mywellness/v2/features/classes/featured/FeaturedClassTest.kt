/*
 * Runs the featured class screen under Robolectric against the club service's in-memory JSON
 * store, which each test edits before it opens a screen. The setup builds a bare host activity,
 * logs in and allows exact alarms. One test moves a class event to tomorrow and checks the
 * schedule and the Book button. One adds a featured tile to the home page and follows it, and one
 * starts the screen with no extras. Screen text is gathered by walking the view tree, and every
 * wait polls through waitForTrue.
 */
package com.solnotor.mywellness.v2.features.classes.featured

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.classes.details.roomlayout.CalendarEventRoomLayoutActivity
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import testing.ClubServiceRule
import testing.findText
import testing.openHome
import testing.started
import testing.waitFor
import testing.waitForTrue
import com.google.gson.JsonParser
import config.Constants

/** The featured class screen: a class type's info, description and upcoming classes, each to be booked. */
@RunWith(RobolectricTestRunner::class)
class FeaturedClassTest {
    /**
     * The rule's service holds the JSON store (db) that the tests change; the getter reads
     * club.service on each access instead of keeping a copy from construction.
     */
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service
    private lateinit var ctx: AppCompatActivity

    @Before
    fun start() {
        // A plain activity taken through its whole lifecycle, used as the context for the login
        // and for building intents.
        ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Runs the login with the test credentials before any test opens a screen.
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        // Lets exact alarms be scheduled on the shadow alarm manager, so a check for that
        // permission passes.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /**
     * Returns the live JsonObject of the event with this id, so property changes on it change the
     * store itself; first throws NoSuchElementException when no event matches.
     */
    private fun event(id: String) = service.db.getAsJsonArray("events").map { it.asJsonObject }.first { it["eventId"].asString == id }

    @Test
    fun showsTheYogaScheduleAndBookOpensTheRoomLayout() {
        // the yoga class moves to tomorrow, so that it is upcoming and bookable whenever the test runs
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        // Only the date part is kept, as a yyyy-MM-dd string in Locale.US, and both times below
        // are appended to it.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)
        event("ev-1").apply {
            addProperty("startDate", "${date}T07:00:00"); addProperty("endDate", "${date}T08:00:00")
            // The partition date is the same day as an integer: removing the dashes from
            // yyyy-MM-dd leaves the eight digits yyyyMMdd.
            addProperty("partitionDate", date.replace("-", "").toInt())
        }
        // The screen is opened directly for the class type id used in the store; the tile test
        // checks that the same id arrives in the physicalActivityId extra.
        val screen = Robolectric.buildActivity(FeaturedClassActivity::class.java,
            FeaturedClassActivity.createIntent(ctx, "pa-yoga", "", "Yoga", "", "Class")).setup().get()
        // Content loads asynchronously, so the test polls until the class name and then the
        // description are among the visible texts.
        until { "Morning Yoga" in texts(screen) }
        until { "Slow flow yoga for all levels." in texts(screen) }
        assertTrue("Beginner, Intermediate" in texts(screen))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerClasses)
        // One upcoming class is listed, and the Book step below shows it is ev-1.
        assertEquals(1, list.adapter!!.itemCount)

        // Book goes on to the class's room layout, where the member picks a spot
        list.findViewById<View>(R.id.class_action_button).performClick()
        // The shadow records the started intent instead of launching it; nextStartedActivity hands
        // it back and removes it.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CalendarEventRoomLayoutActivity::class.java.name, next.component?.className)
        assertEquals("ev-1", next.getStringExtra("eventId"))
    }

    @Test
    fun theFeaturedClassesTileOpensTheClassType() {
        // The tile below is added under the same facility key that is selected here.
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        // Appends a tile of type SuggestedClasses to that facility's FendaVia page before the home
        // screen opens, so the page loads with it.
        service.db.getAsJsonObject("tiles").getAsJsonObject("fac-suva").getAsJsonArray("FendaVia").add(JsonParser.parseString(
            """{"id":"tile-featured","type":"SuggestedClasses","name":"featured","title":"Featured classes"}"""))
        val home = openHome("FendaVia")
        var row: View = waitFor { findText(home.window.decorView, "Yoga") }
        // Climbs from the matched text view to the direct child of the RecyclerView, the item view
        // that handles the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // started returns the activity launched from home, whose intent must carry the class type
        // id.
        val screen = started(home, FeaturedClassActivity::class.java)
        assertEquals("pa-yoga", screen.intent.getStringExtra("physicalActivityId"))
        until { "Slow flow yoga for all levels." in texts(screen) }
    }

    @Test
    fun withoutAClassTypeTheScreenCloses() {
        // An intent with no extras at all, so no class type id.
        val screen = Robolectric.buildActivity(FeaturedClassActivity::class.java,
            Intent(ctx, FeaturedClassActivity::class.java)).setup().get()
        // The screen finishes itself during setup when it has no class type.
        assertTrue(screen.isFinishing)
    }

    /**
     * Collects the text of every shown TextView in the window, depth first in child order.
     */
    private fun texts(activity: android.app.Activity) = texts(activity.window.decorView)
    private fun texts(v: View): List<String> = when {
        // isShown is false for a view that is not VISIBLE or sits under such a view, so hidden
        // text does not count.
        v is TextView && v.isShown -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Every wait in this class uses the same limit passed to waitForTrue.
     */
    private fun until(done: () -> Boolean) = waitForTrue(120, done)
}
