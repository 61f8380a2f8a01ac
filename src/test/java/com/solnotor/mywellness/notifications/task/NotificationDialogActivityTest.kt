/*
 * Feeds NotificationDialogActivity a raw push payload string through createIntent. A full task
 * payload shows the task dialog fragment with the task's name and facility. A payload that carries
 * only a TaskId makes the activity finish during setup.
 */
package com.solnotor.mywellness.notifications.task

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A task push payload opens the task sheet; a payload without dates closes the screen. */
@RunWith(RobolectricTestRunner::class)
class NotificationDialogActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test fun taskPayloadShowsTheTask() {
        // Both dates carry a +12:00 offset, and Topic is AppointmentCreated.
        val json = """{"TaskId":"task-1","TaskName":"Fitness assessment","StartDate":"2026-12-28T10:00:00+12:00","EndDate":"2026-12-28T10:45:00+12:00","FacilityName":"Fiji Sport Club Suva","StaffName":"Mere Tuilau","Topic":"AppointmentCreated"}"""
        val activity = Robolectric.buildActivity(NotificationDialogActivity::class.java, NotificationDialogActivity.createIntent(context, json)).setup().get()
        // The cast to DialogFragment fails the test if no fragment is tagged TaskDialog.
        val sheet = activity.supportFragmentManager.findFragmentByTag("TaskDialog") as DialogFragment
        // Pending transactions are flushed before the dialog's views are read.
        activity.supportFragmentManager.executePendingTransactions()
        val view = sheet.dialog!!.findViewById<TextView>(R.id.taskName)
        assertEquals("Fitness assessment", view.text.toString())
        assertEquals("Fiji Sport Club Suva", sheet.dialog!!.findViewById<TextView>(R.id.taskFacility).text.toString())
    }

    @Test fun payloadWithoutDatesClosesTheScreen() {
        val activity = Robolectric.buildActivity(NotificationDialogActivity::class.java, NotificationDialogActivity.createIntent(context, """{"TaskId":"task-1"}""")).setup().get()
        // isFinishing is true once finish has been called during setup.
        assertTrue(activity.isFinishing)
    }
}
