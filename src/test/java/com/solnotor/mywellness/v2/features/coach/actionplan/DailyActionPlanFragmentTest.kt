/*
 * Checks the coach's action plan for today end to end. A task for today and one for a past date go
 * into the signed-in user's store record, the plan is opened from the home page, and the first
 * task's done button is clicked twice. Each click must change the task's doneCount in the store
 * and swap the button icon, and both are polled because the updates come asynchronously. The list
 * is measured and laid out by hand so that its view holders exist.
 */
package com.solnotor.mywellness.v2.features.coach.actionplan

import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import testing.ClubServiceRule
import testing.findText
import testing.openHome
import testing.started
import testing.waitFor

/** The coach's action plan of today: its tasks, each toggled done and back by its button (stored by the club service). */
@RunWith(RobolectricTestRunner::class)
class DailyActionPlanFragmentTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service

    @Test
    fun togglesATaskDone() {
        // Today in the default format and time zone, so the first task falls on today's plan and
        // the old task does not.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val user = club.user()
        user.add("actionPlans", JsonParser.parseString("""[
            {"id":"p-fruit","date":"${today}T00:00:00","name":"Eat two fruits","notes":"Before noon","type":"Nutrition","sortKey":0,"doneCount":0},
            {"id":"p-old","date":"2020-01-01T00:00:00","name":"Old task","type":"Social","sortKey":0,"doneCount":0}]"""))
        // the MyMovement coaches' "Action plan" opens the plan of today on
        val home = openHome("MyMovement")
        waitFor { findText(home.window.decorView, home.getString(R.string.coach_action_plan)) }.performClick()
        val activity = started(home, ActionPlanActivity::class.java)
        val list = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.list) }
        // A RecyclerView creates no rows until it is laid out, so each try measures it and lays it
        // out in a fixed frame before asking for the first row.
        val row = waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0)?.itemView }
        // Only today's task is listed; the past one is left out.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Eat two fruits", row.findViewById<TextView>(R.id.actionplan_name).text.toString())
        assertEquals("Nutrition", row.findViewById<TextView>(R.id.actionplan_type).text.toString())

        // The store's own record of the first task, read live to see the count the service writes.
        val plan = user.getAsJsonArray("actionPlans")[0].asJsonObject
        assertEquals(R.drawable.ic_check_round, doneIcon(list))
        doneButton(list).performClick()
        // The first click marks the task done: the stored count goes to 1 and the icon to the
        // checked one.
        waitFor { plan["doneCount"].asInt.takeIf { it == 1 } }
        waitFor { doneIcon(list).takeIf { it == R.drawable.ic_checked_round } }
        // A second click undoes it, back to count 0 and the unchecked icon.
        doneButton(list).performClick()
        waitFor { plan["doneCount"].asInt.takeIf { it == 0 } }
        waitFor { doneIcon(list).takeIf { it == R.drawable.ic_check_round } }
    }

    /**
     * Lays the list out again before each lookup, because the adapter may have rebound the row
     * after a change.
     */
    private fun doneButton(list: RecyclerView): ImageButton {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.actionplan_done)
    }

    /**
     * Gives the resource id the button's current image was created from, read through the
     * drawable's shadow.
     */
    private fun doneIcon(list: RecyclerView): Int = shadowOf(doneButton(list).drawable).createdFromResId

}
