/*
 * Drives CurrentWorkoutSessionActivity against the fake club service held by ClubServiceRule. Each
 * test logs in, opens the session screen from a bare host activity, and then checks both the views
 * and the service's sessionActivities JSON, where the screen's saves land. The helpers find rows
 * by the ActivityItem tag on each row, read the done counter, and close the session through
 * whichever dialog the stop button raises. Screens opened from the session are built from the
 * intents it started, so a test walks the app one activity at a time, in the order a member would.
 * Lookups of views or stored rows that appear asynchronously run inside waitFor.
 */
package com.solnotor.mywellness.workout.activity.workout

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import addexercise.CategoryExerciseFragment
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.ItemTouchHelper.RIGHT
import androidx.recyclerview.widget.RecyclerView
import app.ui.exercise.ExerciseSwipeCallback
import app.workout.fragment.PhysicalActivityFragment
import app.workout.model.ActivityItem
import cache.LoginCache
import com.google.gson.JsonParser
import com.solnotor.mywellness.activity.workout_results.workout.ResultsWorkoutSessionRatingActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.TablePropertyExercise
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.user.youractivity.races.RaceResultActivity
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity
import com.solnotor.mywellness.workout.activity.add.BodyPartCategoriesActivity
import com.solnotor.mywellness.workout.activity.add.EquipmentTypesByGroupActivity
import com.solnotor.mywellness.workout.activity.add.EquipmentsByTypeActivity
import com.solnotor.mywellness.workout.activity.add.NewExerciseActivity
import com.solnotor.mywellness.workout.activity.add.PhysicalActivityItemsListActivity
import com.solnotor.mywellness.workout.activity.add.PhysicalActivityMacroGroupsActivity
import com.solnotor.mywellness.workout.activity.add.StretchingCategoriesActivity
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import testing.ClubServiceRule
import testing.diy
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a screen tall enough for every row of the session under its header
class CurrentWorkoutSessionActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service
    private val me get() = club.user()

    /**
     * Runs before each test: the member gets programme tp-1 and the programme workout loses its
     * planned activities, so the session holds only the two rows added below, each worth 50
     * calories.
     */
    @Before
    fun start() {
        me.addProperty("trainingProgramId", "tp-1")
        // the session: the member's two rows, the club's planned ones left out
        club.programmeWorkout().remove("activities")
        for (i in 1..2) service.db.getAsJsonArray("sessionActivities").add(JsonParser.parseString(
            """{"id":"sa-$i","sessionId":"wo-1","userId":"u-test","name":"Row $i","status":"ToDo","properties":[{"propertyType":"Calories","value":50}]}"""))
    }

    /**
     * Logs in with the test credentials, then lets startWithArgs build the launch intent. With at
     * = -1, the default, the test gets the session list alone; with a row position, the session
     * goes on to start the exercise pager for that row, as the second test shows.
     */
    private fun open(at: Int = -1): CurrentWorkoutSessionActivity {
        val host = buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        CurrentWorkoutSessionActivity.startWithArgs(host, CurrentWorkoutSessionActivity.LaunchArgs().apply { activityPosition = at })
        return buildActivity(CurrentWorkoutSessionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Reads the stored rows fresh on every call, so assertions see the screen's latest saves.
     */
    private fun rows() = service.db.getAsJsonArray("sessionActivities").map { it.asJsonObject }
    /**
     * Throws NoSuchElementException if no stored row has this id.
     */
    private fun status(id: String) = rows().first { it["id"].asString == id }["status"].asString
    private inline fun <reified F> frags(a: AppCompatActivity) = a.supportFragmentManager.fragments.filterIsInstance<F>()

    /**
     * Returns the view holder of the session row whose exerciseItem carries an ActivityItem with
     * this activity id, or null while the list has not laid that row out, so it can serve as a
     * waitFor condition.
     */
    private fun row(a: AppCompatActivity, id: String) = a.findViewById<RecyclerView>(R.id.recyclerViewSessionExe).let { l ->
        (0 until (l.adapter?.itemCount ?: 0)).mapNotNull { l.findViewHolderForAdapterPosition(it) }
            .firstOrNull { (it.itemView.findViewById<View>(R.id.exerciseItem)?.tag as? ActivityItem)?.physicalActivity?.id == id } }

    private fun text(a: AppCompatActivity, id: Int = R.id.txtExercisesNumber) = a.findViewById<TextView>(id).text.toString()
    /**
     * Waits until the done counter reads exactly done, for example 1/2 once one of two rows is
     * marked done.
     */
    private fun shows(a: AppCompatActivity, done: String) = waitFor(100) { done.takeIf { text(a) == it } }

    /**
     * Taps the stop button, waits for the dialog fragment with this tag to show its dialog, and
     * taps the view with this id inside it. In these tests the dialog follows the session state:
     * one of two rows done raises WorkoutNotCompletedDialogFragment, every row done raises
     * WorkoutCloseConfirmationDialogFragment, and none done raises
     * WorkoutDiscardConfirmationDialogFragment.
     */
    private fun close(a: AppCompatActivity, tag: String, id: Int) {
        a.findViewById<View>(R.id.fabBtnStop).performClick()
        waitFor(100) { (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.findViewById<View>(id) }.performClick()
    }

    @Test
    fun listShowsStatsSwipeMarksDoneAndClosingSavesAllThenRates() {
        val a = open()
        waitFor(100) { row(a, "sa-2") }
        assertEquals("0/2", text(a))
        assertEquals("100", text(a, R.id.txtCalories).split(" ")[0])

        // the row swipe, as ItemTouchHelper reports it
        (a.javaClass.getDeclaredField("summaryAdapter").apply { isAccessible = true }.get(a) as ExerciseSwipeCallback).onSwiped(row(a, "sa-1")!!, RIGHT)
        // After the RIGHT swipe on sa-1, made through the private summaryAdapter field read by
        // reflection (renaming the field breaks this test), the counter goes from 0/2 to 1/2 and
        // the stored row turns Done.
        shows(a, "1/2")
        assertEquals("Done", status("sa-1"))

        close(a, "WorkoutNotCompletedDialogFragment", R.id.secondary_action)
        assertEquals(ResultsWorkoutSessionRatingActivity::class.java.name, waitFor(100) { shadowOf(a).nextStartedActivity }.component!!.className)
        assertEquals("Done", status("sa-2"))
    }

    @Test
    fun sessionOpensExerciseAtPositionAndMarkDoneIsStored() {
        // Position 1 is sa-2, so the session starts the exercise pager for result instead of
        // staying on its list.
        val session = open(at = 1)
        val pager = buildActivity(WorkoutSessionPhysicalActivitiesActivity::class.java, waitFor(100) { shadowOf(session).nextStartedActivityForResult }.intent).setup().get()
        // Waits for the sa-2 page whose loaders have finished, so the start button acts on loaded
        // data.
        val button = waitFor(100) { frags<PhysicalActivityFragment>(pager).firstOrNull { it.session?.physicalActivity?.id == "sa-2" && !LoaderManager.getInstance(it).hasRunningLoaders() }?.view?.findViewById<View>(R.id.start_workout_button) }
        button.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        button.performClick()
        waitFor(100) { "Done".takeIf { status("sa-2") == it } }
        assertEquals("ToDo", status("sa-1"))
    }

    /** The session's last row (Add exercise), the rowing exercise found by search, its Add tapped. */
    private fun addRowing(a: AppCompatActivity): NewExerciseActivity {
        // itemCount - 1 makes the tap land on the last row, whatever the session holds.
        a.findViewById<RecyclerView>(R.id.recyclerViewSessionExe).let { it.findViewHolderForAdapterPosition(it.adapter!!.itemCount - 1)!! }
            .itemView.findViewById<View>(R.id.exerciseItem).performClick()
        val add = buildActivity(AddExerciseActivity::class.java, shadowOf(a).nextStartedActivityForResult.intent).setup().get()
        frags<CategoryExerciseFragment>(add).first().requireView()
            .findViewById<EditText>(R.id.search_field).apply { setText("rowing") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search is sent through the editor action, as the keyboard's search key would send
        // it, and the first result of whichever CategoryExerciseFragment shows the list is tapped.
        waitFor(100) { frags<CategoryExerciseFragment>(add).firstNotNullOfOrNull {
            it.view?.findViewById<RecyclerView>(R.id.list)?.findViewHolderForAdapterPosition(0) } }.itemView.performClick()
        val new = buildActivity(NewExerciseActivity::class.java, shadowOf(add).nextStartedActivityForResult.intent).setup().get()
        // The wait ends only when the add button is shown, not merely inflated.
        waitFor(100) { new.findViewById<View>(R.id.button_add).takeIf { it.isShown } }.performClick()
        // Returned so a caller can reach dialogs raised on that screen, such as the
        // add-to-prescribed question in the next test.
        return new
    }

    @Test
    fun exerciseFoundBySearchIsAddedToTheSession() {
        val a = open()
        waitFor(100) { row(a, "sa-2") }
        val new = addRowing(a)
        // "also add it to the prescribed workout?" - no: the current session only
        waitFor(100) { (new.supportFragmentManager.findFragmentByTag("dialog_add_to_prescribed") as DialogFragment?)?.dialog as AlertDialog? }
            .getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // stored, named after the catalogue exercise; back on the session screen it counts as done
        waitFor(100) { rows().firstOrNull { it["name"].asString == "Rowing intervals" } }
        shadowOf(a).callOnActivityResult(13, 12, null) // the add screen's answer
        // The two seeded rows plus the added one make three, and the added row counts as done:
        // 1/3.
        shows(a, "1/3")
    }

    @Test
    fun withoutAProgrammeTheMemberWorksOutInAFreeSessionOfTheirOwn() {
        // The member loses the programme id, so the title the test waits for is Free workout
        // instead of a programme's.
        me.remove("trainingProgramId")
        // Logs in on the application context, since there is no host activity here as there is in
        // open.
        RuntimeEnvironment.getApplication().let { LoginRepository(it, LoginCache(it), LoginConfig(it)).login("test", "test1234") }
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        val a = diy()
        waitFor(100) { "Free workout".takeIf { text(a, R.id.txtViewWorkoutTitle) == it } }
        // The seeded rows belong to session wo-1, not to this free session, so the counter starts
        // at 0/0.
        assertEquals("0/0", text(a))
        addRowing(a)
        val added = waitFor(100) { rows().firstOrNull { it["name"].asString == "Rowing intervals" } }
        // The added row is stored under the free session's own id, the same id the rating screen
        // receives below.
        assertEquals("free-u-test-1", added["sessionId"].asString)
        shadowOf(a).callOnActivityResult(13, 12, null) // the add screen's answer
        shows(a, "1/1")
        // With its only row done, the close-confirmation dialog appears, and its main action
        // closes the session.
        close(a, "WorkoutCloseConfirmationDialogFragment", R.id.main_action)
        val rating = waitFor(100) { shadowOf(a).nextStartedActivity }
        assertEquals(ResultsWorkoutSessionRatingActivity::class.java.name, rating.component!!.className)
        assertEquals("free-u-test-1", rating.getStringExtra("args_workout_session_id"))
    }

    @Test
    fun exerciseCategoriesLeadToTheExerciseEntry() {
        val a = open()
        waitFor(100) { row(a, "sa-2") }
        a.findViewById<RecyclerView>(R.id.recyclerViewSessionExe).let { it.findViewHolderForAdapterPosition(it.adapter!!.itemCount - 1)!! }
            .itemView.findViewById<View>(R.id.exerciseItem).performClick()
        // next hands back the intent each screen started for result, so each step builds the
        // screen that the previous tap opened.
        val add = buildActivity(AddExerciseActivity::class.java, next(a)).setup().get()
        val categories = frags<CategoryExerciseFragment>(add).first().requireView().findViewById<RecyclerView>(R.id.list)
        tap(categories, 1) // cardio
        assertEquals(EquipmentTypesByGroupActivity::class.java.name, next(add).component!!.className)
        tap(categories, 2) // stretching
        assertEquals(StretchingCategoriesActivity::class.java.name, next(add).component!!.className)
        tap(categories, 0) // strength
        // Strength leads through body parts and then macro groups before an exercise list; cardio
        // and stretching are checked only by the activity they start.
        val bodyParts = buildActivity(BodyPartCategoriesActivity::class.java, next(add)).setup().get()
        tap(bodyParts.findViewById(R.id.list), 0) // upper body
        val groups = buildActivity(PhysicalActivityMacroGroupsActivity::class.java, next(bodyParts)).setup().get()
        tap(groups.findViewById(R.id.list), 0) // on equipment
        assertEquals(EquipmentsByTypeActivity::class.java.name, next(groups).component!!.className)
        tap(groups.findViewById(R.id.list), 1) // body weight
        val items = buildActivity(PhysicalActivityItemsListActivity::class.java, next(groups)).setup().get()
        val list = items.findViewById<RecyclerView>(R.id.list)
        // tap with click = false only lays out and reads row 0, and returns null until the list is
        // filled, so the name check can serve as a waitFor condition.
        assertEquals("Push-up", waitFor(100) { tap(list, 0, click = false)?.findViewById<TextView>(R.id.exercise_name)?.text?.toString() })
        tap(list, 0)
        assertEquals(NewExerciseActivity::class.java.name, next(items).component!!.className)
    }

    /**
     * A NullPointerException here means the previous tap started no activity for result.
     */
    private fun next(a: AppCompatActivity) = shadowOf(a).nextStartedActivityForResult.intent

    /** Lays the list out and taps its row at [at] as the member does; the row, or null before it is shown. */
    private fun tap(list: RecyclerView, at: Int, click: Boolean = true): View? {
        // A fixed 1080 x 2000 layout makes the list create holders for its visible rows; without
        // it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        return list.findViewHolderForAdapterPosition(at)?.itemView?.also { if (click) it.performClick() }
    }

    @Test
    fun closingASessionClosedElsewhereIsRefused() {
        val a = open()
        waitFor(100) { row(a, "sa-2") }
        // The session is marked completed on the service only after the screen has loaded, so the
        // screen still treats it as open when the stop button is tapped.
        me.add("completedSessions", JsonParser.parseString("[\"wo-1\"]"))
        close(a, "WorkoutDiscardConfirmationDialogFragment", R.id.main_action)
        // The refusal is seen only as a toast whose text contains already closed.
        waitFor(100) { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("already closed") } }
    }

    @Test
    fun aRaceResultOpensTheRaceLeaderboard() {
        // the member rowed the 5k race's exercise: 1260 s, second behind the rival's 1195 s
        service.db.getAsJsonArray("sessionActivities").add(JsonParser.parseString(
            """{"id":"sa-r","sessionId":"wo-1","userId":"u-test","name":"5k row","physicalActivityId":"ex-row","status":"Done","results":[{"propertyType":"Duration","value":1260}]}"""))
        val a = open()
        waitFor(100) { row(a, "sa-r") }.itemView.findViewById<View>(R.id.exerciseItem).performClick()
        val pager = buildActivity(WorkoutSessionPhysicalActivitiesActivity::class.java, shadowOf(a).nextStartedActivityForResult.intent).setup().get()
        // Waits until the sa-r page's results table has its two rows; table() searches the page's
        // views for it.
        val table = waitFor(100) { frags<PhysicalActivityFragment>(pager).firstOrNull { it.session?.physicalActivity?.id == "sa-r" }?.view?.let { table(it) }?.takeIf { it.childCount == 2 } }
        (0 until table.childCount).map { table.getChildAt(it) as android.widget.TableRow }
            .first { (it.getChildAt(0) as TextView).text == "RacePosition 2" }.performClick()
        // Tapping the row labelled RacePosition 2 should start RaceResultActivity; the expected
        // RaceId is not part of the seeded row.
        val race = shadowOf(pager).nextStartedActivity
        assertEquals(RaceResultActivity::class.java.name, race.component!!.className)
        assertEquals("race-5k", race.getStringExtra("RaceId"))
    }

    /**
     * Depth-first search for the first TablePropertyExercise at or below v; a view that is neither
     * that nor a ViewGroup yields null.
     */
    private fun table(v: View): TablePropertyExercise? = v as? TablePropertyExercise
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { table(g.getChildAt(it)) } }
}
