/*
 * Tests for StartWorkoutFragment on exercise row sa-1 of session wo-1, each ending in a tap on the
 * start button. The @Before step seeds that row in the club service. open() signs in, builds the
 * fragment, sets its session, hosts it, waits for its loaders and taps start. Each test first
 * shapes the member's profile through me, using trainingProgramId and completedSessions. It then
 * checks one outcome: starting a new session, reopening the programme's next one, or a toast with
 * the button enabled again for a retry.
 */
package app.workout.fragment

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.loader.app.LoaderManager
import app.network.ApiClient
import app.workout.model.ActivityItem
import cache.LoginCache
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import config.LoginConfig
import config.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ClubServiceRule
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class StartWorkoutFragmentTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service
    /**
     * The signed-in member's JSON in the service db; tests edit it before open(), so the fragment
     * reads the edited profile.
     */
    private val me get() = club.user()

    @Before
    fun start() {
        // Seeds the exercise row that open() points the fragment at, in the member's session wo-1.
        service.db.getAsJsonArray("sessionActivities").add(JsonParser.parseString(
            """{"id":"sa-1","sessionId":"wo-1","userId":"u-test","name":"Row","status":"ToDo"}"""))
    }

    /** Hosts the fragment as its factory makes it, on the exercise row sa-1 of session wo-1. */
    private fun open(): Pair<AppCompatActivity, StartWorkoutFragment> {
        val host = buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        val f = StartWorkoutFragment.newInstance2(PhysicalActivityFragment.ActivityArguments())
        // The session is set before the commit, so it is already there when the fragment builds
        // its view and starts loading.
        f.session = ActivityItem(ApiClient.gson.fromJson("""{"id":"sa-1","sessionId":"wo-1","status":"ToDo","position":0}""", PhysicalActivity2::class.java), null)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        // Tapping before the fragment's loaders finish would act on data not yet loaded, so the
        // tap waits until none are running.
        waitFor(100) { f.takeIf { !LoaderManager.getInstance(it).hasRunningLoaders() } }
        f.requireView().findViewById<View>(R.id.start_workout_button).performClick()
        return host to f
    }

    /**
     * Returns the class of the next activity the host starts, waiting for the start to happen.
     */
    private fun opened(host: AppCompatActivity) = waitFor(100) { shadowOf(host).nextStartedActivity }.component!!.className

    @Test
    fun startsTheSessionOfTheExercise() {
        val (host, f) = open()
        // the member, without a programme, has their free session open: they open a new one for the exercise
        waitFor(100) { (f.childFragmentManager.findFragmentByTag("WorkoutOpenConfirmationDialogFragment") as DialogFragment?)?.dialog?.findViewById<View>(R.id.secondary_action) }.performClick()
        assertEquals(CurrentWorkoutSessionActivity::class.java.name, opened(host))
        // The member's open session becomes the exercise's session wo-1.
        assertEquals("wo-1", me["openSessionId"].asString)
    }

    @Test
    fun withAnOpenSessionOffersToReopenIt() {
        // With a programme tp-1 in the profile, the open session follows the programme rather than
        // the exercise.
        me.addProperty("trainingProgramId", "tp-1")
        // the open session is the programme's next one, not the exercise's
        service.db.getAsJsonArray("trainingPrograms").map { it.asJsonObject }.first { it["id"].asString == "tp-1" }
            .getAsJsonArray("workoutSessions").add(JsonParser.parseString("""{"id":"wo-2","name":"Second"}"""))
        // Marking wo-1 completed makes wo-2 the next programme session.
        me.add("completedSessions", JsonParser.parseString("[\"wo-1\"]"))
        val (host, f) = open()
        waitFor(100) { (f.childFragmentManager.findFragmentByTag("WorkoutOpenConfirmationDialogFragment") as DialogFragment?)?.dialog?.findViewById<View>(R.id.main_action) }.performClick()
        assertEquals(CurrentWorkoutSessionActivity::class.java.name, opened(host))
        // The main action reopens wo-2, which becomes the current session id.
        assertEquals("wo-2", Constants.sessionId)
        assertFalse(me.has("openSessionId")) // reopened, nothing started
    }

    @Test
    fun startingAClosedSessionShowsWhyAndLetsRetry() {
        me.addProperty("trainingProgramId", "tp-1")
        me.add("completedSessions", JsonParser.parseString("[\"wo-1\"]")) // so no session of theirs is open
        val (_, f) = open()
        // Starting the completed session wo-1 is refused, and the refusal reaches the member as a
        // toast containing "already closed".
        waitFor(100) { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("already closed") } }
        // The start button is enabled again after the refusal, so the member can retry.
        assertTrue(f.requireView().findViewById<View>(R.id.start_workout_button).isEnabled)
    }

}
