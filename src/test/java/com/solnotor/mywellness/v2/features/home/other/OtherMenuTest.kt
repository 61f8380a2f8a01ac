/*
 * Opens SettingsActivity directly with an itemId extra that picks which menu it shows, then
 * inspects the rows in otherContainer and the intents and dialogs they produce. Before each test,
 * ReflectionFactory is released, a login runs against the rule's service, and Suva is set as the
 * facility. The first test switches the facility partway through to show the payments gate. The
 * rows helper waits for the container to fill, and title gives a row's text, or null for a row
 * without that text view.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import app.factory.ReflectionFactory
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.auth.logout.LogoutActivity
import com.solnotor.mywellness.v2.features.payments.user.UserSubscriptionListActivity
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ClubServiceRule
import testing.waitFor

/** More menu (DefaultOther) shown by SettingsActivity: account entries behind the payments gate, notification switches, logout. */
@RunWith(RobolectricTestRunner::class)
class OtherMenuTest {
    /**
     * The rule is built with its defaults, and start() does the logging in itself.
     */
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        ReflectionFactory.release() // a fresh app process: no menu implementation cached by earlier tests
        // Logs in through LoginRepository with fixed credentials. It must run before any screen is
        // opened in the test.
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        // The facility set here decides which account entries appear, and
        // accountEntriesOnlyWhereTheClubTakesPayments relies on Suva being set first.
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
    /**
     * The itemId picks the menu: "myClubs" the account entries, "settings" the settings menu,
     * "notificationsSettings" the switches.
     */
    private fun open(itemId: String) = open(Intent(context, SettingsActivity::class.java).putExtra("itemId", itemId))
    /**
     * Collects the children by index after waiting for a non-empty container, so an empty menu
     * times out in waitFor instead of returning an empty list.
     */
    private fun rows(screen: SettingsActivity): List<View> =
        waitFor { screen.findViewById<LinearLayout>(R.id.otherContainer).takeIf { it.childCount > 0 } }
            .let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
    /**
     * The nullable lookup maps a row with no textItemOther view to null instead of throwing.
     */
    private fun title(row: View) = row.findViewById<TextView?>(R.id.textItemOther)?.text?.toString()

    @Test
    fun accountEntriesOnlyWhereTheClubTakesPayments() {
        val account = open("myClubs").get()
        val rows = rows(account)
        // There are three rows, subscriptions, credit and feedback, and rows[0] is the
        // subscriptions entry clicked next.
        assertEquals(listOf(R.string.payment_section_subscription_title, R.string.payment_section_credit_title, R.string.feedback_title)
            .map { context.getString(it) }, rows.map { title(it) })
        rows[0].performClick()
        assertEquals(UserSubscriptionListActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)

        Constants.setFacility("fac-nadi", "Fiji Sport Club Nadi") // eligible, but payments are off there
        val nadi = open("myClubs").get()
        // With payments off, the account screen finishes itself instead of showing rows, and the
        // wait passes only once isFinishing is true.
        waitFor { nadi.isFinishing.takeIf { it } }
    }

    @Test
    fun notificationSwitchesAreSavedOnTheService() {
        val settings = open("settings").get()
        // The notifications row starts another screen rather than changing this one, and its
        // intent is read and relaunched below.
        rows(settings).first { title(it) == context.getString(R.string.menu_notifications) }.performClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals("notificationsSettings", next.getStringExtra("itemId"))
        val controller = open(next)
        // Waits for all 11 rows. Nine of them carry a switch, and mapNotNull drops the two that do
        // not. Row order fixes switches[0] as classes and switches[1] as coach.
        val switches = waitFor { rows(controller.get()).takeIf { it.size == 11 } }.mapNotNull { it.findViewById<Switch?>(R.id.switchItemOther) }
        assertEquals(9, switches.size)
        assertTrue(switches[0].isChecked) // push: classes, stored on the service
        assertFalse(switches[1].isChecked) // push: coach
        switches[1].performClick()
        // The screen is paused before the check. Then the service's stored settings are polled
        // until mwc_pushnotification_coaches reads true.
        controller.pause()
        waitFor {
            club.user()
                .getAsJsonObject("settings")["mwc_pushnotification_coaches"]?.asBoolean?.takeIf { it }
        }
    }

    @Test
    fun logoutOnlyAfterConfirmation() {
        val settings = open("settings").get()
        // single() also checks that the settings menu holds exactly one RoundButton.
        val logout = rows(settings).filterIsInstance<RoundButton>().single()
        assertEquals(context.getColor(R.color.accent_colour), logout.currentTextColor) // readable on its main-colour fill
        logout.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals(context.getString(R.string.menu_logout_confirm), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // button2 is the dialog's negative button. After the main looper is idled, no activity has
        // been started, so cancelling keeps the member signed in.
        dialog.findViewById<Button>(android.R.id.button2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(settings).nextStartedActivity)

        logout.performClick()
        dialog = ShadowDialog.getLatestDialog()
        // button1, the positive button, confirms, and LogoutActivity is then the next started
        // activity.
        dialog.findViewById<Button>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LogoutActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

}
