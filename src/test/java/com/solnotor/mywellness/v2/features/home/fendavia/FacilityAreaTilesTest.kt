/*
 * Tests facility-area tiles on a home that lands on the FendaVia tab. Each test edits the
 * service's db, logs in, selects the Suva facility and builds HomeActivity, then waits for the
 * fragment tagged "homefragment_FendaVia". The first test checks the leaderboard order, how
 * picture tiles show "See all" and images, and that the leaderboard and timetable tiles start
 * their screens. The other two add a workout-of-the-day tile and a suggested-programs tile and
 * check their content and navigation. texts collects visible text, while findText finds the first
 * view with a given text.
 */
package com.solnotor.mywellness.v2.features.home.fendavia

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.factory.ReflectionFactory
import androidx.core.view.descendants
import app.home.tiles.ClassTimetableFragment
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import cache.LoginCache
import com.google.gson.JsonParser
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.leaderboard.LeaderboardActivity
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import config.Constants
import config.LoginConfig
import fendavia.FendaViaFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor
import utils.DateFormatter
import java.util.Date

/** Facility-area tiles (DefaultFendaVia.getFendaViaFragment): leaderboard top three, tiles opening their screens. */
@RunWith(RobolectricTestRunner::class)
class FacilityAreaTilesTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        ReflectionFactory.release() // a fresh app process: no home implementations cached by earlier tests
    }

    @Test
    fun leaderboardShowsTheTopThreeAndTilesOpenTheirScreens() {
        // A third member joins the Suva club, so the leaderboard has its three places.
        service.db.getAsJsonArray("users").add(JsonParser.parseString(
            """{"id":"u-ace","userName":"ace","password":"ace12345","firstName":"Ana","lastName":"Ace","facilityIds":["fac-suva"],"points":300}"""))
        // Login happens only after the third member has been added to the service's users.
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createLandingIntent(context, "FendaVia")).setup().get()
        val area = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_FendaVia") as FendaViaFragment? }
        // The names are listed in the expected ranking, and the added member with 300 points is
        // expected first.
        val names = listOf("Ana Ace", "Rui Rival", "Tess Tester")
        // The wait ends once all three names are visible. Filtering keeps them in screen order, so
        // the assertion checks their order too.
        val shown = waitFor { texts(area.requireView()).takeIf { it.containsAll(names) } }
        assertEquals(names, shown.filter { it in names })
        // picture tiles offer no "See all" of their own, and a picture box only with a picture (the timetable's placeholder)
        val pictures = (area.requireView() as ViewGroup).descendants.filterIsInstance<PictureInfoView>().toList()
        // distinct must be exactly one empty string, so every picture tile has an empty "See all".
        // An area with no PictureInfoView would give an empty list and fail.
        assertEquals(listOf(""), pictures.map { it.binding.seeAll.text.toString() }.distinct())
        // Every image with a drawable must be shown and every one without must be hidden. Each
        // assertion needs at least one such image to pass.
        assertEquals(listOf(true), pictures.filter { it.binding.image.drawable != null }.map { it.binding.image.isShown }.distinct())
        assertEquals(listOf(false), pictures.filter { it.binding.image.drawable == null }.map { it.binding.image.isShown }.distinct())

        (findText(area.requireView(), "Ana Ace")!!.parent as View).performClick()
        assertEquals(LeaderboardActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // single() fails unless exactly one ClassTimetableFragment is a child of the area.
        area.childFragmentManager.fragments.filterIsInstance<ClassTimetableFragment>().single().requireView().performClick()
        val timetable = shadowOf(home).nextStartedActivity
        assertEquals(CalendarEventsActivity::class.java.name, timetable.component!!.className)
    }

    @Test
    fun workoutOfTheDayTileListsTodaysWorkouts() {
        // The workout's date uses the app's own DateFormatter, so it is written in that format for
        // today.
        val today = DateFormatter.formatDate(Date())
        service.db.add("wods", JsonParser.parseString("[]")) // the club's workouts of the day: today's one only
        service.db.getAsJsonArray("wods").add(JsonParser.parseString(
            """{"id":"wod-today","facilityId":"fac-suva","date":"$today","title":"Murph","subtitle":"Run - pull-ups","imageUrl":""}"""))
        // This adds a WorkoutOfTheDay tile to the Suva area; "Murph" can only appear through this
        // tile.
        service.db.getAsJsonObject("tiles").getAsJsonObject("fac-suva").getAsJsonArray("FendaVia").add(JsonParser.parseString(
            """{"id":"tile-wod","type":"WorkoutOfTheDay","name":"wod","title":"Workout of the day","subtitle":""}"""))
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createLandingIntent(context, "FendaVia")).setup().get()
        val area = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_FendaVia") as FendaViaFragment? }
        waitFor { texts(area.requireView()).takeIf { "Murph" in it } }
    }

    @Test
    fun suggestedProgrammeOpensTheProgramme() {
        // The program titled "Run your first 10k" with id "tp-run" is not added here; it comes
        // from the service's existing data.
        service.db.getAsJsonObject("tiles").getAsJsonObject("fac-suva").getAsJsonArray("FendaVia").add(JsonParser.parseString(
            """{"id":"tile-programs","type":"SuggestedPrograms","name":"programs","title":"Programmes for you","subtitle":""}"""))
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createLandingIntent(context, "FendaVia")).setup().get()
        val area = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_FendaVia") as FendaViaFragment? }
        val title = waitFor { findText(area.requireView(), "Run your first 10k") }
        // The walk climbs from the title to the first ancestor with a click listener. The sequence
        // stops at a non-View parent, and first throws if no such ancestor exists.
        generateSequence<View>(title) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(TrainingProgramActivity::class.java.name, opened.component!!.className)
        assertEquals("tp-run", opened.getStringExtra("trainingProgramId"))
    }

    /**
     * This works the same as HomeShellTest.texts: hidden subtrees add nothing and text is
     * collected depth-first.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The search is depth-first and returns the first exact match. Unlike texts, it also looks
     * inside invisible views.
     */
    private fun findText(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

}
