/*
 * Replaces the system calendar provider with an in-memory one, registered under the
 * CalendarContract authority after both calendar permissions are granted. The app's reads and
 * writes then land in a map that the test can inspect. The first test chooses a calendar on the
 * device calendar screen and then clears the choice. The second opens the task sheet three times,
 * going from adding an event through a calendar picker, to updating it, to removing it for a
 * deleted-appointment topic. Calendar rows load off the main thread, so rows polls the main looper
 * until the adapter has items.
 */
package com.solnotor.mywellness.v2.features.device.calendar

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.schedule.task.TaskDialogFragment
import com.solnotor.mywellness.common.CommonActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Choosing the device calendar, and the task sheet adding, updating and removing an appointment there. */
@RunWith(RobolectricTestRunner::class)
class DeviceCalendarTest {
    /** The device's calendar store: two calendars of one account, and the events the app writes, by id. */
    class Calendars : ContentProvider() {
        /**
         * Events by id, in insertion order; an id is the map size plus one at insert time, so the
         * first insert gets 1 and the second 2.
         */
        val events = linkedMapOf<Long, ContentValues>()
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        /**
         * Every query, whatever the uri or selection, returns the same two rows in the requested
         * projection, with ids 8 and 7; the projection must have three columns, since each row
         * holds three values.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(p).apply { addRow(arrayOf(8, "Work", "me@example.com")); addRow(arrayOf(7, "Personal", "me@example.com")) }
        /**
         * Stores a copy of the given values, so later changes to the caller's object do not reach
         * the map.
         */
        override fun insert(uri: Uri, v: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, events.size + 1L).also { events[ContentUris.parseId(it)] = ContentValues(v) }
        /**
         * Merges the new values into the stored event and reports one row, or zero when the id is
         * unknown.
         */
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) =
            events[ContentUris.parseId(uri)]?.let { it.putAll(v); 1 } ?: 0
        /**
         * Reports one deleted row only if the id was stored.
         */
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = if (events.remove(ContentUris.parseId(uri)) != null) 1 else 0
    }

    private lateinit var calendars: Calendars

    @Before
    fun start() {
        // Granted first, so permission checks on calendar access pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Content resolver calls under the calendar authority reach this instance, which the test
        // keeps in order to read its events.
        calendars = Robolectric.setupContentProvider(Calendars::class.java, CalendarContract.AUTHORITY)
    }

    @Test
    fun choosingACalendarKeepsItAndTappingItAgainClearsIt() {
        val ctx = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(CommonActivity::class.java, CommonActivity.newIntent(CommonActivity.DEVICE_CALENDAR, ctx)).setup().get()
        val rows = rows(screen.findViewById(R.id.deviceCalendarList))
        // The account row comes first, then its calendars, Personal before Work, although the
        // provider returns Work first.
        assertEquals(listOf("me@example.com", "Personal", "Work"), rows.map { (it.findViewById<TextView>(R.id.owner) ?: it.findViewById(R.id.name)).text.toString() })

        // Checking the third row, Work, stores calendar 8 and sets the screen's result.
        rows[2].findViewById<View>(R.id.checkBox).performClick()
        assertEquals(8L, DeviceCalendarUtils.getSelectedCalendar(ctx))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The list is read again because selecting may rebind its rows; checking the same row
        // again clears the choice, to -1.
        rows(screen.findViewById(R.id.deviceCalendarList))[2].findViewById<View>(R.id.checkBox).performClick()
        assertEquals(-1L, DeviceCalendarUtils.getSelectedCalendar(ctx))
    }

    @Test
    fun taskSheetAddsUpdatesAndRemovesTheAppointment() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Starts one day (86,400,000 ms) from now, and each task lasts one hour (3,600,000 ms).
        val start = System.currentTimeMillis() + 86_400_000L
        fun task(name: String) = UserTask("t-1", name, start, start + 3_600_000L, "Suva Club", "fac-suva", "Mere", null, null, null, null, false)

        // no calendar chosen yet: the button asks for one first, then adds the appointment to it
        var button = open(host, task("Fitness check"), null)
        assertEquals(host.getString(R.string.schedule_add_calendar), button.text.toString())
        button.performClick()
        idle()
        val sheet = host.supportFragmentManager.findFragmentByTag("DeviceCalendarSelectDialog") as DeviceCalendarSelectDialog
        // Picks the second row of the picker, the Personal calendar with id 7.
        rows(sheet.requireView().findViewById(R.id.deviceCalendarList))[1].findViewById<View>(R.id.checkBox).performClick()
        idle()
        // The event is written only after the choice: one event, titled from the task, in calendar
        // 7.
        assertEquals(host.getString(R.string.common_saved), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Fitness check" to 7L), calendars.events.values.map { it.getAsString(CalendarContract.Events.TITLE) to it.getAsLong(CalendarContract.Events.CALENDAR_ID) })

        // Reopening the same task under a new name turns the button into update, and the click
        // rewrites the stored event's title in place.
        button = open(host, task("Fitness check with Mere"), null)
        assertEquals(host.getString(R.string.schedule_update_calendar), button.text.toString())
        button.performClick()
        assertEquals(listOf("Fitness check with Mere"), calendars.events.values.map { it.getAsString(CalendarContract.Events.TITLE) })

        // With the AppointmentDeleted topic the button removes the event, shows a toast and hides
        // itself.
        button = open(host, task("Fitness check with Mere"), "AppointmentDeleted")
        assertEquals(host.getString(R.string.schedule_remove_calendar), button.text.toString())
        button.performClick()
        assertEquals(host.getString(R.string.common_removed_calendar), ShadowToast.getTextOfLatestToast())
        assertEquals(0, calendars.events.size)
        assertFalse(button.isShown)
    }

    private fun open(host: FragmentActivity, task: UserTask, topic: String?): TextView {
        // The old sheet is dismissed at once, so the tag lookup below finds the new one.
        host.supportFragmentManager.findFragmentByTag("TaskDialog")?.let { (it as TaskDialogFragment).dismissNow() }
        TaskDialogFragment.show(host.supportFragmentManager, task, topic)
        idle()
        return host.supportFragmentManager.findFragmentByTag("TaskDialog")!!.requireView().findViewById(R.id.button)
    }

    /** The list's rows once the calendars are read (off the main thread). */
    private fun rows(list: RecyclerView): List<View> {
        // Up to 100 tries, each running queued main-thread work and then sleeping 50 ms, about
        // five seconds in all; after that it goes on with whatever rows there are.
        for (i in 0 until 100) {
            idle()
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(50)
        }
        // Lays the list out so its children exist; only attached children are returned, and they
        // must fit in the fixed frame.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Runs every task queued on the paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
