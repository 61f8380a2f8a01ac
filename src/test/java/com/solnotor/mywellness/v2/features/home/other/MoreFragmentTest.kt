/*
 * Starts HomeActivity with a landing intent, switches to the More tab through openMore, and checks
 * the menu rows, the profile title and the unread badge once they have been filled in. It then
 * clicks each row, the profile header and the notifications header in turn, and reads each started
 * intent from the home's shadow. The settings intent is also launched as an activity, so its
 * logout button and calendar row can be checked. ReflectionFactory.release runs before each test,
 * so the menu is built again rather than taken from an earlier test.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.factory.ReflectionFactory
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.v2.features.about.AboutActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.NotificationsActivity
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackActivity
import com.solnotor.mywellness.v2.features.user.profile.NewProfileActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.menuRow
import testing.openMore
import testing.waitFor

/** The home's third tab: the member's header, the inbox badge and DefaultOther's menu; each entry opens its screen. */
@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {
    /**
     * The rule is built signed in and with atSuva set, and the header and badge values asserted
     * below depend on what it seeds.
     */
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun freshProcess() = ReflectionFactory.release()

    @Test
    fun thirdTabShowsTheMenuAndEachEntryOpensItsScreen() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createLandingIntent(context, "FendaVia")).setup()
        val home = controller.get()
        val more = openMore(home)
        // The container starts empty, so waitFor returns only once it has children. toList() fixes
        // their order, so rows[i] lines up with the titles asserted next.
        val rows = waitFor { more.findViewById<LinearLayout>(R.id.otherContainer).takeIf { it.childCount > 0 } }.children.toList()
        // The expected order is account block, records, settings, feedback, about: five rows,
        // indexed 0 to 4 by the clicks below.
        assertEquals(listOf(R.string.more_section_my_account_block_title, R.string.menu_records, R.string.menu_settings,
            R.string.menu_feedback, R.string.menu_about).map { context.getString(it) },
            rows.map { it.findViewById<TextView>(R.id.textItemOther).text.toString() })
        // ifEmpty { null } keeps waitFor polling while the title is still blank.
        assertEquals("Tess Tester", waitFor { more.findViewById<TextView>(R.id.textProfileTitle).text.toString().ifEmpty { null } })
        val badge = more.findViewById<TextView>(R.id.textNotifications)
        // The text is taken only while the badge is visible, so a hidden badge's text cannot
        // satisfy the wait.
        assertEquals("2", waitFor { badge.text.toString().takeIf { badge.visibility == View.VISIBLE } }) // two unread in the seed

        while (shadowOf(home).nextStartedActivity != null) Unit // what the home itself started
        // Each click is followed by a wait for the next started intent. Because the queue was
        // drained just above, the intent returned is the one this click produced.
        fun opened(view: View): Intent { view.performClick(); return waitFor { shadowOf(home).nextStartedActivity } }
        // The account row is checked only by its itemId extra, "myClubs", which OtherMenuTest uses
        // to open the account menu in SettingsActivity.
        assertEquals("myClubs", opened(rows[0]).getStringExtra("itemId"))
        assertEquals(RecordsActivity::class.java.name, opened(rows[1]).component!!.className)
        // The settings intent is launched, not only inspected, so that its own menu can be read
        // below.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened(rows[2])).setup().get()
        // Logout is the first RoundButton among the container's children, and waitFor retries
        // until it has been added.
        val logout = waitFor { settings.findViewById<LinearLayout>(R.id.otherContainer).children.filterIsInstance<RoundButton>().firstOrNull() }
        assertEquals(context.getString(R.string.menu_logout), logout.text.toString())
        val calendar = menuRow(settings.window.decorView, context.getString(R.string.device_calendar_title)) // no calendar chosen yet
        assertEquals(context.getString(R.string.device_calendar_none), calendar.findViewById<TextView>(R.id.textSubItemOther).text.toString())
        assertEquals(UserFeedbackActivity::class.java.name, opened(rows[3]).component!!.className)
        assertEquals(AboutActivity::class.java.name, opened(rows[4]).component!!.className)
        // These two header areas lie outside the row list, and each starts its own screen.
        assertEquals(NewProfileActivity::class.java.name, opened(more.findViewById(R.id.layoutProfileOther)).component!!.className)
        assertEquals(NotificationsActivity::class.java.name, opened(more.findViewById(R.id.layoutNotifications)).component!!.className)
        // Destroying the controller ends the home's lifecycle before the next test.
        controller.destroy()
    }
}
