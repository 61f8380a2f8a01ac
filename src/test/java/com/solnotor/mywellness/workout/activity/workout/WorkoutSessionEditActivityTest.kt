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
        for (i in 1..2) service.db.getAsJsonArray("sessionActivities").add(JsonParser.parseString(
            """{"id":"sa-$i","sessionId":"wo-1","userId":"u-test","name":"Row $i","status":"ToDo"}"""))
    }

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

    @Test
    fun binOnTheFirstExerciseRemovesItFromTheWorkout() {
        val row = rows(editor(), 2)[0]
        assertEquals("Row 1", row.titleText.text.toString())
        row.icon.performClick()
        waitFor(100) { service.db.getAsJsonArray("sessionActivities").map { it.asJsonObject["id"].asString }.takeIf { it.size == 1 } }
            .let { assertEquals(listOf("sa-2"), it) }
    }

    @Test
    fun anExerciseAddedInTheEditorIsThereWhenItReopensUntilItsBin() {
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
        val reopened = rows(editor(), 3)
        assertEquals(listOf("Row 1", "Row 2", "Push-up"), reopened.map { it.titleText.text.toString() })
        // and its bin takes it out of the programme workout again
        reopened[2].icon.performClick()
        waitFor(100) { service.db.getAsJsonArray("prescribedActivities").takeIf { it.isEmpty } }
    }
}
