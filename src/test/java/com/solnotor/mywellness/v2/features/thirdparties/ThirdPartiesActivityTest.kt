/*
 * Walks from the home screen through the More tab and settings into the connected-apps screen,
 * then checks two lists there. A partner row's Connect control is clicked and the web activity is
 * built from the started intent. The URL its web view loaded must carry the account's access
 * token. The test then picks the third tracker row, confirms the dialog, and waits for that
 * tracker to appear in the user's integrations in the service data. rows lays a list out at a
 * fixed size before reading its children, so it can be called again once more data has arrived.
 */
package com.solnotor.mywellness.v2.features.thirdparties

import androidx.appcompat.app.AlertDialog
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountHelper
import app.factory.ReflectionFactory
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.other.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ClubServiceRule
import testing.menuRow
import testing.openHome
import testing.openMore
import testing.started
import testing.waitFor

/** Connected apps, from the More tab's settings: a partner app opens signed in; after it the chosen lifestyle tracker is still stored. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartiesActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)

    @Test
    fun partnerAppOpensWithTheIssuedTokenThenTheTrackerIsSelected() {
        ReflectionFactory.release() // a fresh app process: no menu implementation cached by earlier tests
        val context = RuntimeEnvironment.getApplication()
        val home = openHome("FendaVia")
        menuRow(openMore(home), context.getString(R.string.menu_settings)).performClick()
        val menu = started(home, SettingsActivity::class.java)
        menuRow(menu.window.decorView, context.getString(R.string.menu_thirdparties)).performClick()
        val screen = started(menu, ThirdPartiesActivity::class.java)

        val apps = screen.findViewById<android.view.View>(R.id.otherapps_fragment).findViewById<RecyclerView>(R.id.recycler_view)
        // The first row labelled Connect is taken only once at least nine rows are laid out. rows
        // lays the list out again on each call.
        val fitbit = waitFor { rows(apps).firstOrNull { it.findViewById<TextView>(R.id.connect_social)?.text == "Connect" && rows(apps).size >= 9 } }
        fitbit.findViewById<TextView>(R.id.connect_social).performClick()
        // The started intent is read at once, so the click has to have started the web activity by
        // then.
        val web = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ThirdPartiesWebViewActivity::class.java.name, web.component?.className)
        val page = Robolectric.buildActivity(ThirdPartiesWebViewActivity::class.java, web).setup().get()
        val url = waitFor { shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl }
        val token = AccountHelper.getAccessToken(context, AccountHelper.getAccount(context))!!
        // The token comes from the account helper for the current account. An empty token fails
        // the check, and so does a URL that lacks it.
        assertTrue(token.isNotEmpty() && url.contains("accessToken=$token"))
        page.finish()

        // back from the partner's page, the service is still reached
        val trackers = screen.findViewById<android.view.View>(R.id.lifestyle_fragment).findViewById<RecyclerView>(R.id.recycler_view)
        // takeIf keeps waiting until exactly four tracker rows exist.
        val names = waitFor { rows(trackers).map { it.findViewById<TextView>(R.id.lifestyleAppName).text.toString() }.takeIf { it.size == 4 } }
        assertEquals(listOf("Fitbit", "Garmin", "Club app", "None"), names)
        // Index 2 is the third row, named Club app, whose stored value is checked below as tgapp.
        rows(trackers)[2].findViewById<android.view.View>(R.id.lifestyleItem).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val tracker = waitFor {
            // The safe calls give null while the integrations object or the key is missing, so the
            // wait goes on until the choice is saved.
            club.user().getAsJsonObject("integrations")?.get("mwc_active_lifestyle_tracker")?.asString
        }
        assertEquals("tgapp", tracker)
    }

    private fun rows(list: RecyclerView): List<android.view.View> {
        // The fixed 1080 by 5000 layout makes the RecyclerView create child views for the rows
        // that fit, which childCount then counts.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

}
