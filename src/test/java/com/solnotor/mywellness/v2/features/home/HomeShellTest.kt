package com.solnotor.mywellness.v2.features.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mymovement.MyMovementFragment
import cache.LoginCache
import app.factory.ReflectionFactory
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView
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
        val controller = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createLandingIntent(context, "MyMovement")).setup()
        val home = controller.get()
        val tabs = home.findViewById<MyWellnessNavigationView>(R.id.navigation)
        assertEquals(listOf("FendaVia", "MyMovement", "More"), tabs.items.map { it.id })
        val myMovement = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_MyMovement")?.takeIf { it.isVisible } }
        assertTrue(myMovement is MyMovementFragment)

        tabs.items[0].view.performClick()
        val area = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_FendaVia")?.takeIf { it.isVisible } }
        assertTrue(area is FendaViaFragment && myMovement.isHidden)
        waitFor { texts(area.requireView()).also { last = it }.takeIf { "Classes" in it } }

        // The club adds a tile; pulling the facility area down shows it.
        service.db.getAsJsonObject("tiles").getAsJsonObject("fac-suva").getAsJsonArray("FendaVia").add(JsonParser.parseString(
            """{"id":"tile-yoga","type":"ClassTimetable","name":"yoga","title":"Yoga week","subtitle":"Book a mat"}"""))
        val swipe = area.requireView().findViewById<SwipeRefreshLayout>(R.id.facility_area_content)
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { texts(area.requireView()).also { last = it }.takeIf { "Yoga week" in it } }
        assertTrue(!swipe.isRefreshing)
        controller.destroy()
    }

    private var last: Any? = null
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : Any> waitFor(find: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out; last=$last")
    }
}
