/*
 * Two Robolectric tests of class-related pickers. The first opens the virtual-kind picker with
 * All, checks that All is preselected, picks Live, and backs out. It then checks that the result
 * comes back as RESULT_OK and that parseVirtualType reads Live from it. The second signs in, shows
 * the Smart FTP sheet, taps advance and send, and checks that the member's record holds level 3
 * and that the sheet has closed.
 */
package com.solnotor.mywellness.v2.features.classes

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import cache.LoginCache
import calendarclass.actions.SelectSmartFtpDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.features.classes.filter.SelectCalendarEventVirtualFilterActivity
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule

/** The timetable's virtual-class filter and the Smart FTP level sheet. */
@RunWith(RobolectricTestRunner::class)
class ClassFiltersAndFtpTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun virtualFilterReturnsThePickedKind() {
        val ctx = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The kind passed to createIntent becomes the radio that starts checked.
        val screen = Robolectric.buildActivity(SelectCalendarEventVirtualFilterActivity::class.java,
            SelectCalendarEventVirtualFilterActivity.createIntent(ctx, CalendarEventFilter.VirtualType.All)).setup().get()
        assertTrue(screen.findViewById<RadioButton>(R.id.virtual_all).isChecked)
        screen.findViewById<RadioButton>(R.id.virtual_live).performClick()
        // Backing out returns the choice; no save button is tapped.
        screen.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // parseVirtualType reads the kind back from the result intent, the counterpart of
        // createIntent.
        assertEquals(CalendarEventFilter.VirtualType.Live, SelectCalendarEventVirtualFilterActivity.parseVirtualType(shadowOf(screen).resultIntent))
    }

    @Test
    fun smartFtpLevelIsSavedForTheMember() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        SelectSmartFtpDialog.show(host.supportFragmentManager)
        // Idling runs the show transaction, so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.findFragmentByTag("SelectSmartFtpDialog") as SelectSmartFtpDialog
        // Picking advance and sending is expected to store level 3.
        sheet.requireView().findViewById<View>(R.id.advance).performClick()
        sheet.requireView().findViewById<View>(R.id.btnSendFtp).performClick()
        // This is the service's own user object, so the level the sheet sends shows up in it.
        val user = service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" }
        // Gives the save and the sheet's dismissal up to 100 rounds of looper idling with 50 ms
        // sleeps.
        repeat(100) { if (!sheet.isAdded) return@repeat; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(3, user["smartFtpLevel"].asInt)
        // Sending closes the sheet.
        assertTrue(!sheet.isAdded)
    }
}
