package com.solnotor.mywellness.workout.activity.workout

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import addexercise.CategoryExerciseFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutEngineExerciseBinding
import app.zenrarex.ZenraRexFragment
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity
import com.solnotor.mywellness.workout.activity.add.NewExerciseActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.ClubServiceRule
import testing.openHome
import testing.started
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a screen tall enough for every row of the editor
class WorkoutSessionEditActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service

    @Before
    fun start() {
        club.user().addProperty("trainingProgramId", "tp-1")
        club.programmeWorkout().remove("activities")
        // The programme workout as this member has it (the club planned none): two exercises they added to it; and one added to today's
        // session only (the add's "No"), which is not the programme's.
        for (i in 1..2) service.db.getAsJsonArray("prescribedActivities").add(JsonParser.parseString(
            """{"id":"pa-$i","workoutId":"wo-1","userId":"u-test","name":"Row $i","status":"ToDo"}"""))
        service.db.getAsJsonArray("sessionActivities").add(JsonParser.parseString(
            """{"id":"sa-1","sessionId":"wo-1","userId":"u-test","name":"Session only","status":"Added"}"""))
    }

    // read under the stand-in's lock: its thread changes the list while a wait polls it
    private fun prescribed() = synchronized(service) { service.db.getAsJsonArray("prescribedActivities").map { it.asJsonObject["id"].asString } }

    /** The editor of the programme's workout, as the MyMovement programme card opens it. */
    private fun editor(): WorkoutSessionEditActivity {
        val home = openHome("MyMovement")
        val card = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_MyMovement")?.childFragmentManager?.fragments?.filterIsInstance<ZenraRexFragment>()?.firstOrNull()?.view }
        waitFor { card.findViewById<RecyclerView>(R.id.collection).findViewHolderForAdapterPosition(0) }.itemView.performClick()
        return started(home, WorkoutSessionEditActivity::class.java)
    }

    /** The exercise rows, instructions and title above them (positions 0, 1) and the add row below them left out. */
    private fun rows(a: WorkoutSessionEditActivity, count: Int) = a.findViewById<RecyclerView>(R.id.list).let { list ->
        waitFor { (2 until list.adapter!!.itemCount - 1).mapNotNull { list.findViewHolderForAdapterPosition(it) }.takeIf { it.size == count } }
            .map { it.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(it) as WorkoutEngineExerciseBinding } }

    private fun titles(rows: List<WorkoutEngineExerciseBinding>) = rows.map { it.titleText.text.toString() }

    @Test
    fun binOnTheFirstExerciseRemovesItFromTheWorkout() {
        val a = editor()
        val row = rows(a, 2)[0]
        assertEquals("Row 1", row.titleText.text.toString())
        row.icon.performClick()
        waitFor(100) { prescribed().takeIf { it.size == 1 } }.let { assertEquals(listOf("pa-2"), it) }
        // the editor loads the workout again: the row is gone
        assertEquals(listOf("Row 2"), titles(rows(a, 1)))
    }

    @Test
    fun binOnAPlannedExerciseTakesItOutForThisMemberOnly() {
        // the club planned a pull-up and a hang; the member did the pull-up today
        val planned = JsonParser.parseString("""[{"id":"pr-pull","name":"Pull-up"},{"id":"pr-hang","name":"Hang"}]""").asJsonArray
        val workout = club.programmeWorkout()
        workout.add("activities", planned.deepCopy())
        service.db.getAsJsonArray("sessionActivities").add(JsonParser.parseString(
            """{"id":"pr-pull","sessionId":"wo-1","userId":"u-test","name":"Pull-up","status":"Done","standsFor":"pr-pull"}"""))
        val a = editor()
        val row = rows(a, 4)[0]
        assertEquals("Pull-up", row.titleText.text.toString())
        row.icon.performClick()
        assertEquals(listOf("Hang", "Row 1", "Row 2"), titles(rows(a, 3)))
        // the club's plan and what the member did today stay as they are
        assertEquals(planned, workout["activities"])
        assertEquals(listOf("pr-pull:Done", "sa-1:Added"), service.db.getAsJsonArray("sessionActivities").map { it.asJsonObject.let { r -> r["id"].asString + ":" + r["status"].asString } }.sorted())
    }

    @Test
    fun anExerciseAddedInTheEditorIsListedAtOnceUntilItsBin() {
        val a = editor()
        rows(a, 2)
        a.findViewById<RecyclerView>(R.id.list).let { it.findViewHolderForAdapterPosition(it.adapter!!.itemCount - 1)!! }.itemView.performClick()
        val add = started(a, AddExerciseActivity::class.java)
        add.supportFragmentManager.fragments.filterIsInstance<CategoryExerciseFragment>().first().requireView()
            .findViewById<EditText>(R.id.search_field).apply { setText("push") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { add.supportFragmentManager.fragments.filterIsInstance<CategoryExerciseFragment>().firstNotNullOfOrNull {
            it.view?.findViewById<RecyclerView>(R.id.list)?.findViewHolderForAdapterPosition(0) } }.itemView.performClick()
        val new = buildActivity(NewExerciseActivity::class.java, shadowOf(add).nextStartedActivityForResult.intent).setup().get()
        waitFor { new.findViewById<android.view.View>(R.id.button_add).takeIf { it.isShown } }.performClick()
        waitFor { new.takeIf { it.isFinishing } }
        // back in the editor, the workout is loaded again with the new exercise
        val rows = rows(a, 3)
        assertEquals(listOf("Row 1", "Row 2", "Push-up"), titles(rows))
        // and its bin takes it out of the programme workout again
        rows[2].icon.performClick()
        waitFor(100) { prescribed().takeIf { it.size == 2 } }
        assertEquals(listOf("Row 1", "Row 2"), titles(rows(a, 2)))
    }
}
