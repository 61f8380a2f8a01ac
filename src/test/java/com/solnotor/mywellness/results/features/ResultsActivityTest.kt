/*
 * Tests the results dashboard as opened from the home screen's MyMovement "Add a result" row.
 * Activities are written into the test service's user JSON before each open, so the dashboard's
 * values can be traced from known inputs. Moves feed the movergy and lifestyle labels, today's
 * entries add up to calories and minutes, and one of them names the history row. The add flow is
 * then walked by hand across the dashboard, the add sheet, the catalogue and the add form. Each
 * result is handed back with receiveResult, innermost first, before the refreshed dashboard is
 * awaited. A second test checks that the history header opens HistoryActivity.
 */
package com.solnotor.mywellness.results.features

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog2.AddActivityDialog
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.results.features.history.HistoryActivity
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityActivity
import testing.waitFor
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import testing.ClubServiceRule
import testing.findText
import testing.openHome
import testing.started
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class ResultsActivityTest {
    /**
     * The member is signed in, and atSuva is set, before each test.
     */
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)

    /**
     * Appends a Lifestyle activity to the named user's JSON, creating the activities array on
     * first use. Its date is today minus daysAgo in the default calendar, formatted yyyy-MM-dd
     * with Locale.US so the digits are the same in every default locale; for example, daysAgo 3
     * gives the date three days back. Duplicate ids are not checked.
     */
    private fun addActivity(user: String, id: String, name: String, daysAgo: Int, moves: Int, kcal: Int, minutes: Int) {
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }.time
        val u = club.user(user)
        if (!u.has("activities")) u.add("activities", JsonArray())
        u.getAsJsonArray("activities").add(JsonObject().apply {
            addProperty("id", id); addProperty("name", name); addProperty("type", "Lifestyle")
            addProperty("date", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day))
            addProperty("moves", moves); addProperty("calories", kcal); addProperty("duration", minutes)
        })
    }

    /** The dashboard as MyMovement's "Add a result" row opens it. */
    private fun open(): ResultsActivity {
        val home = openHome("MyMovement")
        val row = waitFor { findText(home.window.decorView, home.getString(R.string.add_result_title)) }
        // The title text sits inside the clickable row, so the walk climbs from the text through
        // its parents to the first view with a click listener; first throws if none of them has
        // one.
        generateSequence<View>(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        return started(home, ResultsActivity::class.java)
    }

    @Test
    fun dashboardShowsTodaysMovesTheLatestActivityAndAddsWithAFlashbar() {
        // no activities yet: the history section shows its empty state
        club.user().add("activities", JsonArray())
        // The first dashboard opens with an empty activities array.
        val empty = open()
        val loading = empty.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.loadingView)
        // Waits for both the lifestyle label and the end of the swipe refresh, so the history
        // section has settled before its visibility is checked.
        waitUntil { empty.findViewById<TextView>(R.id.textLifestyle).text.isNotEmpty() && !loading.isRefreshing }
        // With no activities, the label reads Lightly active.
        assertEquals("Lightly active", empty.findViewById<TextView>(R.id.textLifestyle).text.toString())
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.history_no_activity).visibility)
        // The empty state and the history row are mutually exclusive.
        assertEquals(View.GONE, empty.findViewById<View>(R.id.history_activity).visibility)

        // One run three days ago and two entries today, so only the walk and the yoga count toward
        // today's totals.
        addActivity("test", "act-run", "Beach run", 3, 700, 500, 60)
        addActivity("test", "act-walk", "Lunch walk", 0, 300, 120, 30)
        addActivity("test", "act-yoga", "Yoga", 0, 250, 80, 45)
        val activity = open()
        val name = { activity.findViewById<TextView>(R.id.event_name)?.text?.toString().orEmpty() }
        waitUntil { name().isNotEmpty() && activity.findViewById<TextView>(R.id.textCalories).text.isNotEmpty() }

        // movergy: (700 + 300 + 250) / 7 days; today's 550 moves are a moderately active day
        assertEquals("179", activity.findViewById<TextView>(R.id.textMovergyValue).text.toString())
        assertEquals("Moderately active", activity.findViewById<TextView>(R.id.textLifestyle).text.toString())
        // 120 + 80 = 200 kcal from today's two entries; the run is left out.
        assertEquals("200", activity.findViewById<TextView>(R.id.textCalories).text.toString())
        // 30 + 45 = 75 minutes.
        assertEquals("75", activity.findViewById<TextView>(R.id.textMinutes).text.toString())
        // Both of today's entries share a date, and the row names Lunch walk, the first of the two
        // added.
        assertEquals("Lunch walk", name())
        // the measures section: the member's biometrics with their latest value, on cards 162 dp wide
        val measures = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.measuresRecycler)
        // The first card's view holder may not be bound yet, so it is polled and cast to TextView.
        val card = waitFor { measures.findViewHolderForAdapterPosition(0)?.itemView as TextView? }
        // The card shows the biometric name and its latest value on two lines.
        assertEquals("FCMax\n188", card.text.toString())
        // 162 dp converted to pixels: the display density times 162, rounded.
        assertEquals(Math.round(162 * activity.resources.displayMetrics.density), card.width)
        // The header ends at or above the list's top edge, so the two do not overlap.
        assertTrue(activity.findViewById<View>(R.id.sectionMeasuresHeader).bottom <= measures.top)

        // the toolbar's add item opens the add sheet; an activity recorded from its catalogue comes back as a flashbar
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.drawable.ic_add_circle, 0)
        (ShadowDialog.getLatestDialog() as AddActivityDialog).findViewById<View>(R.id.layoutActivity)!!.performClick()
        // The add sheet's activity row starts the catalogue for a result; that request is kept,
        // both to build the catalogue and to answer it later.
        val request = shadowOf(activity).nextStartedActivityForResult
        val catalogue = Robolectric.buildActivity(ActivitiesActivity::class.java, request.intent).setup().get()
        val list = catalogue.findViewById<RecyclerView>(R.id.recyclerView)
        // Every poll lays the list out again at 5000 px tall so newly loaded rows become children,
        // and returns the row titled Yoga, or null until it appears.
        waitFor {
            list.measure(0, 0); list.layout(0, 0, 1080, 5000)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.textTitle)?.text == "Yoga" }
        }.performClick()
        val pick = shadowOf(catalogue).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddActivityActivity::class.java, pick.intent).setup().get()
        waitFor { add.findViewById<TextView>(R.id.textTitle).text.toString().takeIf { it == "Yoga" } }
        add.findViewById<View>(R.id.buttonAdd).performClick()
        // Waits for the add form to finish after the add button is clicked.
        waitFor { add.isFinishing.takeIf { it } }
        // Results go back innermost first: the form's result to the catalogue, then the
        // catalogue's result to the dashboard, each paired with the intent that started it.
        shadowOf(catalogue).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(catalogue).resultIntent)
        // The flashbar is read as the last child of the content view, the view added on top most
        // recently.
        val bar = activity.findViewById<android.view.ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }
        assertEquals("Activity added", bar.findViewById<TextView>(R.id.title).text.toString())
        // the dashboard's refresh reaches the history section: it shows the new activity, the latest of today's three
        val minutes = activity.findViewById<TextView>(R.id.textMinutes)
        // 105 = 75 + 30, the minutes of the newly added Yoga, and the history row now names Yoga.
        waitUntil { name() == "Yoga" && minutes.text.toString() == "105" }
        assertEquals(listOf("Yoga", "105"), listOf(name(), minutes.text.toString()))
    }

    @Test
    fun historyHeaderOpensTheHistory() {
        // Opens the dashboard with the user's activities as they come from the service, without
        // adding any.
        val activity = open()
        val header = activity.findViewById<android.view.ViewGroup>(R.id.sectionHistoryHeader)
        // The header's first child is its title.
        assertEquals("History", (header.getChildAt(0) as TextView).text.toString())
        header.performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
