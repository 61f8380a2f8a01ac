package com.solnotor.mywellness.v2.features.thirdparties

import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountHelper
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ClubServiceRule
import testing.waitFor

/** Connected apps: the lifestyle trackers and partner apps are listed; choosing a tracker is stored, a partner app opens signed in. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartiesActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun trackerIsSelectedAndPartnerAppOpensWithTheIssuedToken() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        val screen = Robolectric.buildActivity(ThirdPartiesActivity::class.java, Intent(host, ThirdPartiesActivity::class.java)).setup().get()

        val trackers = screen.findViewById<android.view.View>(R.id.lifestyle_fragment).findViewById<RecyclerView>(R.id.recycler_view)
        val names = waitFor { rows(trackers).map { it.findViewById<TextView>(R.id.lifestyleAppName).text.toString() }.takeIf { it.size == 4 } }
        assertEquals(listOf("Fitbit", "Garmin", "Club app", "None"), names)
        rows(trackers)[2].findViewById<android.view.View>(R.id.lifestyleItem).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val tracker = waitFor {
            service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" }
                .getAsJsonObject("integrations")?.get("mwc_active_lifestyle_tracker")?.asString
        }
        assertEquals("tgapp", tracker)

        val apps = screen.findViewById<android.view.View>(R.id.otherapps_fragment).findViewById<RecyclerView>(R.id.recycler_view)
        val fitbit = waitFor { rows(apps).firstOrNull { it.findViewById<TextView>(R.id.connect_social)?.text == "Connect" && rows(apps).size >= 9 } }
        fitbit.findViewById<TextView>(R.id.connect_social).performClick()
        val web = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ThirdPartiesWebViewActivity::class.java.name, web.component?.className)
        val page = Robolectric.buildActivity(ThirdPartiesWebViewActivity::class.java, web).setup().get()
        val url = waitFor { shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl }
        val token = AccountHelper.getAccessToken(host, AccountHelper.getAccount(host))!!
        assertTrue(token.isNotEmpty() && url.contains("accessToken=$token"))
    }

    private fun rows(list: RecyclerView): List<android.view.View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

}
