/*
 * Tests the home shell with the club service. One test lands on a tab named by the intent,
 * switches tabs, then refreshes the facility area after the service gains a tile. Two tests follow
 * push messages through the splash screen, built by homeFromPush from the launcher intent the
 * splash hands on. ReflectionFactory is released before each test. This class's waitFor runs the
 * main looper's queued work up to 200 times and reports the last text snapshot, kept in last, on
 * timeout.
 */
package com.solnotor.mywellness.v2.features.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mymovement.MyMovementFragment
import cache.LoginCache
import app.factory.ReflectionFactory
import com.google.gson.JsonParser
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.facility.webview.FacilityWebViewActivity
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import config.Constants
import config.LoginConfig
import fendavia.FendaViaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Home shell: bottom tabs of DefaultHome, landing tab from the "type" extra, facility area pull-to-refresh. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Before
    fun startService() {
        ReflectionFactory.release() // a fresh app process: no home implementations cached by earlier tests
    }

    @Test
    fun landingTabFromTypeThenFacilityAreaRefreshesItsTiles() {
        val context = RuntimeEnvironment.getApplication()
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        // MyMovement is the second of the three tabs. Each tab's fragment is tagged
        // "homefragment_" plus the tab id.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createLandingIntent(context, "MyMovement")).setup()
        val home = controller.get()
        val tabs = home.findViewById<MyWellnessNavigationView>(R.id.navigation)
        assertEquals(listOf("FendaVia", "MyMovement", "More"), tabs.items.map { it.id })
        // takeIf isVisible keeps the wait going until the fragment is actually shown, not merely
        // added.
        val myMovement = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_MyMovement")?.takeIf { it.isVisible } }
        assertTrue(myMovement is MyMovementFragment)

        tabs.items[0].view.performClick()
        val area = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_FendaVia")?.takeIf { it.isVisible } }
        // After tapping tab 0, the old fragment is hidden but not removed, so the same MyMovement
        // instance reports isHidden.
        assertTrue(area is FendaViaFragment && myMovement.isHidden)
        // Storing each snapshot in last lets a timeout message show what the area displayed.
        waitFor { texts(area.requireView()).also { last = it }.takeIf { "Classes" in it } }

        // The club adds a tile; pulling the facility area down shows it.
        service.db.getAsJsonObject("tiles").getAsJsonObject("fac-suva").getAsJsonArray("FendaVia").add(JsonParser.parseString(
            """{"id":"tile-yoga","type":"ClassTimetable","name":"yoga","title":"Yoga week","subtitle":"Book a mat"}"""))
        val swipe = area.requireView().findViewById<SwipeRefreshLayout>(R.id.facility_area_content)
        // The listener is private, so reflection is used, as in the equipment test; onRefresh
        // stands in for a pull.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { texts(area.requireView()).also { last = it }.takeIf { "Yoga week" in it } }
        // By the time the new tile shows, the spinner must already be off.
        assertTrue(!swipe.isRefreshing)
        controller.destroy()
    }

    /** The home screen that tapping a push message leads to: the launcher with the message's extras, through the splash. */
    private fun homeFromPush(extras: Intent.() -> Unit): HomeActivity {
        val context = RuntimeEnvironment.getApplication()
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        // ACTION_MAIN carrying the extras mimics a launch from a tapped notification.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).apply(extras)).setup().get()
        // Started intents for other screens are skipped until the splash starts HomeActivity.
        // component!! expects that intent to be explicit.
        val next = waitFor { shadowOf(splash).nextStartedActivity?.takeIf { it.component!!.className == HomeActivity::class.java.name } }
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
    }

    @Test
    fun privatePushMessageOpensItsLinkInTheClubsWebView() {
        service.db.getAsJsonArray("pushNotifications").add(JsonParser.parseString("""{"id":"push-1","type":"private","url":"fijisportclub.example/offers"}"""))
        val home = homeFromPush { putExtra("push_notification_id", "push-1") }
        val page = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(FacilityWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://fijisportclub.example/offers", page.getStringExtra("url"))
    }

    @Test
    fun wonChallengeMessageShowsThePrize() {
        // With 86,400,000 ms in a day, the challenge runs from 30 days ago to yesterday, so it has
        // ended. u-test's score of 90 beats 80, matching the prize at position 1.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val now = System.currentTimeMillis()
        service.db.getAsJsonArray("challenges").add(JsonParser.parseString("""{"id":"ch-won","facilityId":"fac-suva","name":"Autumn Run",
            "startDate":"${day.format(Date(now - 30 * 86_400_000L))}","endDate":"${day.format(Date(now - 86_400_000))}","participantsType":"Individual",
            "entries":[{"userId":"u-test","score":90},{"userId":"u-rival","score":80}],"participants":2,"prizes":[{"name":"Free month","position":1}]}"""))
        val home = homeFromPush { putExtra("show_challenge_details", true); putExtra("Id", "ch-won"); putExtra("microtopic_extra", "UserWinAChallengeNotification") }
        // The prize dialog is found by the tag "NO DATA". The nullable cast yields null while no
        // fragment has that tag.
        val prize = waitFor { home.supportFragmentManager.findFragmentByTag("NO DATA") as MwAlertDialog? }
        assertTrue(home.getString(R.string.challenge_get_prize) in texts(prize.requireDialog().window!!.decorView))
    }

    /**
     * Holds the latest snapshot recorded by a wait, for the timeout message.
     */
    private var last: Any? = null
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * idle runs the looper's tasks that are due without moving its clock; the real-time sleeps
     * total at most about 10 s. The first non-null result is returned.
     */
    private fun <T : Any> waitFor(find: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out; last=$last")
    }
}
