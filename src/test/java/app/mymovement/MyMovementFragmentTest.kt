/*
 * End-to-end Robolectric tests of the MyMovement home tab. Each test signs in, sets the facility
 * and edits the test service's JSON database. It then launches HomeActivity on the MyMovement
 * landing and polls the tab's visible text. The first test checks the seven tile fragments and the
 * toolbar actions, and checks that pull-to-refresh replaces every tile with a new instance of the
 * same class showing fresh data. The other tests check the challenge card and the add-result row.
 * A local waitFor idles the main looper between polls, and on timeout it reports the last text
 * snapshot kept in last.
 */
package app.mymovement

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cache.LoginCache
import com.google.gson.JsonParser
import app.factory.ReflectionFactory
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.results.features.ResultsActivity
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

/** The MyMovement tab (DefaultMyMovement): tiles with the member's data, toolbar icons, pull-to-refresh. */
@RunWith(RobolectricTestRunner::class)
class MyMovementFragmentTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Before
    fun startService() {
        ReflectionFactory.release() // a fresh app process: no home implementations cached by earlier tests
    }

    @Test
    fun tilesToolbarAndRefresh() {
        val context = RuntimeEnvironment.getApplication()
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        // Set before the home activity is built, so its first load already sees the programme.
        club.user().addProperty("trainingProgramId", "tp-1")
        // a 6-week programme whose 45-minute workout earns 420 moves
        service.db.getAsJsonArray("trainingPrograms").map { it.asJsonObject }.first { it["id"].asString == "tp-1" }.add("validity", JsonParser.parseString("""{"weeks":6}"""))
        // The six weeks of validity feed the "6 weeks left" text, and 420 feeds "420 moves".
        service.db.getAsJsonArray("workouts").map { it.asJsonObject }.first { it["id"].asString == "wo-1" }.addProperty("moves", 420)
        // its workout: two planned rows, one the member took out, and one they added (another member's add is not theirs)
        club.programmeWorkout().add("activities", JsonParser.parseString("""[{"id":"pr-1","name":"Squat"},{"id":"pr-2","name":"Lunge"}]"""))
        service.db.getAsJsonArray("prescribedActivities").apply {
            add(JsonParser.parseString("""{"workoutId":"wo-1","userId":"u-test","status":"Removed","standsFor":"pr-2"}"""))
            add(JsonParser.parseString("""{"id":"pa-1","workoutId":"wo-1","userId":"u-test","name":"Row","status":"ToDo"}"""))
            add(JsonParser.parseString("""{"id":"pa-2","workoutId":"wo-1","userId":"u-other","name":"Row","status":"ToDo"}"""))
        }
        // The landing intent opens HomeActivity on the MyMovement tab. The controller is kept so
        // the activity can be destroyed at the end.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createLandingIntent(context, "MyMovement")).setup()
        val home = controller.get()
        // The tab's tag is homefragment_ followed by the landing name.
        val tab = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_MyMovement") as MyMovementFragment? }
        // Exactly seven tile fragments; adding or removing a tile changes this count.
        val tiles = waitFor { tab.childFragmentManager.fragments.takeIf { it.size == 7 } }
        // Each snapshot is stored in last, so a timeout shows what was on screen. The expected
        // strings cover the member's name, the tasks tile, the programme summary and the 45-minute
        // duration.
        waitFor { texts(tab.requireView()).also { last = it }.takeIf { it.containsAll(listOf("Mere Tuilau", "Tasks", "Get started", "1 workouts • 6 weeks left", "2 exercises • 420 moves", "45'")) } }
        // The tiles stack in the scroll view, each as wide as the tab.
        assertTrue(tiles.all { it.requireView().width == tab.requireView().width })

        val toolbar = tab.requireView().findViewById<View>(R.id.toolbar)
        assertTrue(toolbar.findViewById<View>(R.id.toolbar_action_vods_bookmarked) != null)
        toolbar.findViewById<View>(R.id.scan_qr).performClick()
        assertEquals(ScanActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // The member books a class for tomorrow and gets the task done; pulling the tab down shows both.
        val tomorrow = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + 86_400_000))
        // The class starts 86,400,000 ms (one day) from now, in zone-less local ISO form, with the
        // member already a participant.
        service.db.getAsJsonArray("events").add(JsonParser.parseString(
            """{"eventId":"ev-new","facilityId":"fac-suva","name":"Sunrise Boxing","startDate":"$tomorrow","maxParticipants":8,"participants":["u-test"],"waitingList":[],"eventType":"Class"}"""))
        // Marking the first task done should make the Tasks text disappear after the refresh.
        club.user().getAsJsonArray("tasks")[0].asJsonObject.addProperty("done", true)
        val swipe = tab.requireView().findViewById<SwipeRefreshLayout>(R.id.mymovement_content)
        // setRefreshing does not call the listener, so the private mListener field is read by
        // reflection and its onRefresh is invoked directly. Renaming that field in the library
        // breaks this line.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A reload is proven by seven fragments, none of which is one of the earlier instances;
        // the next line checks that the classes and their order are unchanged.
        val reloaded = waitFor { tab.childFragmentManager.fragments.takeIf { it.size == 7 && it.none { f -> f in tiles } } }
        assertEquals(tiles.map { it.javaClass }, reloaded.map { it.javaClass })
        waitFor { texts(tab.requireView()).also { last = it }.takeIf { "Sunrise Boxing" in it && "Tasks" !in it } }
        // Ends the activity's lifecycle before the next test runs.
        controller.destroy()
    }

    @Test
    fun challengeCardShowsOnlyTheMembersChallengesWithTheirPlace() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val now = System.currentTimeMillis()
        // Both challenges run from yesterday to tomorrow at the same facility, and only the second
        // one has an entry for the member.
        service.db.add("challenges", JsonParser.parseString("""[{"id":"ch-steps","facilityId":"fac-suva","name":"Step Week",
            "startDate":"${day.format(Date(now - 86_400_000))}","endDate":"${day.format(Date(now + 86_400_000))}","participantsType":"Individual",
            "entries":[{"userId":"u-rival","score":50}],"participants":1},{"id":"ch-plank","facilityId":"fac-suva","name":"Plank Month",
            "startDate":"${day.format(Date(now - 86_400_000))}","endDate":"${day.format(Date(now + 86_400_000))}","participantsType":"Individual",
            "entries":[{"userId":"u-rival","score":50},{"userId":"u-test","score":40},{"userId":"p-0","name":"Ana Vula","score":10}],"participants":3}]"""))
        val context = RuntimeEnvironment.getApplication()
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createLandingIntent(context, "MyMovement")).setup().get()
        // With scores 50, 40 and 10, the member's 40 is second, matching the expected place 2. The
        // place, count and name must appear as consecutive strings in the text list.
        val tab = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_MyMovement") as MyMovementFragment? }
        // The card: the member's place, the number taking part, the challenge's name.
        waitFor { texts(tab.requireView()).also { last = it }.takeIf { Collections.indexOfSubList(it, listOf("2", "3 participants", "Plank Month")) >= 0 } }
        assertTrue("Step Week" !in texts(tab.requireView())) // the club's challenge the member never joined is not theirs
    }

    @Test
    fun addAResultOpensMyResults() {
        val context = RuntimeEnvironment.getApplication()
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createLandingIntent(context, "MyMovement")).setup().get()
        val tab = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_MyMovement") as MyMovementFragment? }
        // The click goes to the nearest ancestor that has a click listener, not to the title
        // TextView itself.
        val row = waitFor { findText(tab.requireView(), context.getString(R.string.add_result_title)) }
        // Walks parent by parent from the title; first throws if no ancestor has a listener.
        generateSequence<View>(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The results module is built into the app: its screen opens at once, with no download sheet.
        val opened = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(ResultsActivity::class.java.name, opened.component!!.className)
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null.
     */
    private fun findText(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Written by the polling lambdas and read only in the timeout message.
     */
    private var last: Any? = null
    /**
     * A view that is not VISIBLE is skipped along with its whole subtree, so hidden tiles
     * contribute no text. Order is depth-first.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Up to 200 rounds of idle, check, then sleep 50 ms, about 10 s in all. The sleep gives
     * background loads time to post their results to the main looper.
     */
    private fun <T : Any> waitFor(find: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        // Includes the last snapshot a polling lambda stored, or null if none did.
        throw AssertionError("timed out; last=$last")
    }
}
