/*
 * Tests the circuit flow of a workout session against the fake club service. The flow covers a
 * seeded two-round circuit of plank and crunch rows, the group screen that lists a round, the
 * execution screen that runs the exercises and the rest between rounds, and the video opened on
 * rotation. Each test reaches its screen by building the activities the previous one started, and
 * many checks wait on the service's sessionActivities JSON, read under the service's lock. plan()
 * moves the rows into the programme workout so a test can check that the member's own records and
 * the shared planned rows are stored apart.
 */
package com.solnotor.mywellness.workout.activity.workout

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.exercise.ExerciseSwipeCallback
import app.workout.fragment.PhysicalActivityFragment
import app.workout.model.ActivityItem
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity
import cache.LoginCache
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import lorsavan.WorkoutPhysicalActivityAdapter.ExerciseItemTag
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import testing.ClubServiceRule
import testing.diy

/** A circuit of the session: its rounds, a swipe that records an exercise, the rest between rounds. */
@RunWith(RobolectricTestRunner::class)
class PhysicalActivityGroupActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service
    private val me get() = club.user()
    /**
     * Shortcut to the main looper's shadow, which the timing test advances by set durations.
     */
    private val main get() = shadowOf(Looper.getMainLooper())

    /**
     * Seeds four rows for i = 0..3. The round is i / 2, which gives 0, 0, 1, 1, and only i = 2,
     * round two's plank, starts Done, so round one is all to do.
     */
    @Before fun start() {
        me.addProperty("trainingProgramId", "tp-1")
        club.programmeWorkout().remove("activities")
        // Core circuit (the club's planned rows left out): two rounds of plank and crunch, 20 s each.
        for ((i, name) in listOf("Plank", "Crunch", "Plank", "Crunch").withIndex()) service.db.getAsJsonArray("sessionActivities").add(JsonParser.parseString(
            """{"id":"sa-c$i","sessionId":"wo-1","userId":"u-test","name":"$name","physicalActivityId":"ex-plank","status":"${if (i == 2) "Done" else "ToDo"}","round":${i / 2},
               "circuit":{"id":"c-1","name":"Core circuit","rounds":2,"restTime":30},"properties":[{"propertyType":"Duration","value":20}]}"""))
    }

    private fun session(args: CurrentWorkoutSessionActivity.LaunchArgs = CurrentWorkoutSessionActivity.LaunchArgs()): CurrentWorkoutSessionActivity {
        val host = buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        CurrentWorkoutSessionActivity.startWithArgs(host, args)
        return buildActivity(CurrentWorkoutSessionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Returns null when no row has this id, so it can be polled before the row exists. The read
     * holds the service's monitor, so it does not interleave with writers that lock the same
     * object.
     */
    private fun status(id: String) = synchronized(service) { service.db.getAsJsonArray("sessionActivities").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }?.get("status")?.asString }

    /** The screen's own view with this id (the exercise pages reuse some ids). */
    private fun own(x: AppCompatActivity, id: Int) = (x.findViewById<View>(R.id.pager).parent as ViewGroup)
        .let { p -> (0 until p.childCount).map { p.getChildAt(it) }.first { it.id == id } } as TextView

    /**
     * Only rows the list has laid out have holders; the others are dropped, so the result can be
     * shorter than the adapter's count.
     */
    private fun views(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) }

    /** The session's circuit row, tapped: the circuit's screen and its first round's exercise rows. */
    private fun circuit(s: CurrentWorkoutSessionActivity): Pair<PhysicalActivityGroupActivity, List<RecyclerView.ViewHolder>> {
        // The circuit shows as one session row, found by its group_name; tapping its exerciseItem
        // starts PhysicalActivityGroupActivity.
        waitFor { views(s.findViewById(R.id.recyclerViewSessionExe)).map { it.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.group_name)?.text?.toString() == "Core circuit" } }.findViewById<View>(R.id.exerciseItem).performClick()
        val g = buildActivity(PhysicalActivityGroupActivity::class.java, shadowOf(s).nextStartedActivity).setup().get()
        // Rows tagged ExerciseItemTag are the exercise rows; the wait ends when exactly two are
        // laid out, round one's plank and crunch.
        return g to waitFor { views(g.findViewById(R.id.list)).filter { it.itemView.tag is ExerciseItemTag }.takeIf { it.size == 2 } }
    }

    /** The circuit made the programme workout's own (planned rows, shared by every member, all to do), a stretch after it. */
    private fun plan(): JsonArray {
        val planned = service.db.getAsJsonArray("sessionActivities").onEach { it.asJsonObject.apply { remove("userId"); remove("sessionId"); addProperty("status", "ToDo") } }
        planned.add(JsonParser.parseString("""{"id":"pr-s","name":"Forearm stretch","physicalActivityId":"ex-neck","status":"ToDo"}"""))
        // A fresh empty array replaces the stored rows, so any row found there later was written
        // by the screen for this member.
        service.db.add("sessionActivities", JsonArray())
        // planned itself is put into the programme, so later reads of planned[i] see what the
        // programme holds.
        club.programmeWorkout().add("activities", planned)
        return planned
    }

    // a phone-sized window: the app bar now sits above the list, and both rounds' rows are drawn
    @Test @Config(qualifiers = "h640dp") fun circuitRowOpensItsRoundsAndASwipeRecordsTheExercise() {
        val planned = plan()
        val s = diy()
        val (g, rows) = circuit(s)
        // group_description comes from the circuit's rounds = 2; the counter 0/2 counts the
        // circuit and the stretch as the session's two entries.
        assertEquals("2 rounds", s.findViewById<TextView>(R.id.group_description).text.toString())
        assertEquals("0/2", s.findViewById<TextView>(R.id.txtExercisesNumber).text.toString())
        assertEquals("Core circuit", g.findViewById<Toolbar>(R.id.toolbar).title.toString())
        // The first round is open: its exercises as the session holds them.
        assertEquals(listOf("Plank", "Crunch"), rows.map { it.itemView.findViewById<TextView>(R.id.txtViewExTitle).text.toString() })

        // the row swipe, as ItemTouchHelper reports it
        val helper = g.javaClass.getDeclaredField("touchHelper").apply { isAccessible = true }.get(g) as ItemTouchHelper
        (ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback)
            .onSwiped(rows[0], ItemTouchHelper.RIGHT)
        // touchHelper and ItemTouchHelper's mCallback are private fields read by reflection, so
        // renaming either breaks this test. The first stored row is the swipe's save, since plan()
        // left the array empty.
        val done = waitFor { synchronized(service) { service.db.getAsJsonArray("sessionActivities").firstOrNull()?.asJsonObject } }
        assertEquals(listOf("Done", "ex-plank", "wo-1"), listOf("status", "physicalActivityId", "sessionId").map { done[it].asString })
        waitFor { rows[0].itemView.findViewById<View>(R.id.done_marker).takeIf { it.visibility == View.VISIBLE } }
        // Reopened, the session lists the circuit once, its first round's plank done for this member; the planned row stays to do.
        val again = diy()
        val (_, first) = circuit(again)
        assertEquals("0/2", again.findViewById<TextView>(R.id.txtExercisesNumber).text.toString())
        // Only the swiped plank of round one shows done, and the counter stays 0/2 with one
        // circuit exercise done.
        assertEquals(listOf(true, false), first.map { it.itemView.findViewById<View>(R.id.done_marker).visibility == View.VISIBLE })
        assertEquals("ToDo", planned[0].asJsonObject["status"].asString)

        // A swipe on the planned stretch in the session's list marks it done for this member.
        val stretch = waitFor { views(again.findViewById(R.id.recyclerViewSessionExe))
            .firstOrNull { (it.itemView.findViewById<View>(R.id.exerciseItem)?.tag as? ActivityItem)?.physicalActivity?.id == "pr-s" } }
        (again.javaClass.getDeclaredField("summaryAdapter").apply { isAccessible = true }.get(again) as ExerciseSwipeCallback).onSwiped(stretch, ItemTouchHelper.RIGHT)
        waitFor { "Done".takeIf { status("pr-s") == it } }
        waitFor { again.findViewById<TextView>(R.id.txtExercisesNumber).text.toString().takeIf { it == "1/2" } }
        assertEquals("ToDo", planned[4].asJsonObject["status"].asString)
    }

    @Test fun finishingTheLastExerciseOfARoundStartsTheRest() {
        plan()
        // Round 0 and group position 1 pick sa-c1, the crunch that ends round one; the session
        // then starts the execution screen for result, with request code 146.
        val s = session(CurrentWorkoutSessionActivity.LaunchArgs().apply { activityPosition = 0; groupRound = 0; groupPosition = 1 })
        val started = waitFor { shadowOf(s).nextStartedActivityForResult }
        assertEquals(146, started.requestCode)
        val x = buildActivity(PhysicalActivityGroupExecutionActivity::class.java, started.intent).setup().get()
        assertEquals("Core circuit", x.findViewById<Toolbar>(R.id.toolbar).title.toString())
        val page = waitFor { x.supportFragmentManager.fragments.filterIsInstance<PhysicalActivityFragment>()
            .firstOrNull { it.session?.physicalActivity?.id == "sa-c1" && it.isResumed }?.view?.findViewById<View>(R.id.start_workout_button) }
        // the header: round 1, its second exercise of two
        assertEquals(listOf("Round 1", "Exercise 2 of 2"), (0..1).map { (x.findViewById<ViewGroup>(R.id.round_info).getChildAt(it) as TextView).text.toString() })
        page.performClick()
        // Three seconds of main-looper time pass between the two taps on the start button; after
        // the second tap sa-c1 is stored Done.
        main.idleFor(Duration.ofSeconds(3))
        page.performClick()
        waitFor { "Done".takeIf { status("sa-c1") == it } }
        // Idling alternates with real sleeps so that work finishing on other threads can post back
        // to the main thread before the clock is advanced.
        repeat(10) { main.idle(); Thread.sleep(50) }
        // The crunch runs its 20 s; then the rest before round 2 shows what comes next.
        main.idleFor(Duration.ofSeconds(22))
        // The rest timer view exists only while resting, so its appearance is the wait condition.
        val rest = waitFor { x.findViewById<TextView>(R.id.rest_timer) }
        // The next exercise is round two's plank, whose Duration of 20 shows as 0:20.
        assertEquals("Plank", own(x, R.id.next_exercise_name).text.toString())
        assertEquals("0:20", own(x, R.id.next_exercise_description).text.toString())
        main.idleFor(Duration.ofSeconds(5))
        assertEquals("0:05", rest.text.toString())
        x.findViewById<View>(R.id.rest_skip).performClick()
        main.idle()
        // Skipping ends the rest and removes the timer view from the layout.
        assertEquals(null, x.findViewById<View>(R.id.rest_timer))
    }

    @Test fun turningToLandscapePlaysTheExerciseVideo() {
        // Only sa-c1 gets a video URL; there is no plan() here, so the rows stay the member's own.
        service.db.getAsJsonArray("sessionActivities").map { it.asJsonObject }.first { it["id"].asString == "sa-c1" }
            .addProperty("videoUrl", "http://cdn.example/videos/crunch.mp4")
        val s = session(CurrentWorkoutSessionActivity.LaunchArgs().apply { activityPosition = 0; groupRound = 0; groupPosition = 1 })
        val x = buildActivity(PhysicalActivityGroupExecutionActivity::class.java, waitFor { shadowOf(s).nextStartedActivityForResult }.intent).setup()
        // The qualifier change alone does not reach the activity; configurationChange delivers it,
        // and the turn to landscape starts VideoPlayerActivity for result with the crunch's
        // videoUrl as args_video_path.
        RuntimeEnvironment.setQualifiers("+land")
        x.configurationChange()
        val video = shadowOf(x.get()).nextStartedActivityForResult.intent
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        assertEquals("http://cdn.example/videos/crunch.mp4", video.getStringExtra("args_video_path"))
    }

    /**
     * Every waitFor call in this class resolves to this private function, which passes 100 as the
     * first argument of testing.waitFor.
     */
    private fun <T : Any> waitFor(find: () -> T?) = testing.waitFor(100, find)
}
