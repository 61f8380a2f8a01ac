/*
 * Signs the seed's member in on a bare host activity, shows the dialog made by its factory, and
 * reads private fields of its zone band and chart by reflection. Each step waits on the main
 * looper: first for the dialog's view, then for the loaded zones, then for the reading that a
 * local broadcast carries. The same reading must reach both views: the band keeps the value and
 * the chart adds a point whose y is that value.
 */
package pelrovio

import android.content.Intent
import android.graphics.PointF
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.ui.CurrentHRView
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ClubServiceRule

/** The live heart-rate dialog shows the member's zones from its loader, then each broadcast reading. */
@RunWith(RobolectricTestRunner::class)
class HrWorkoutDialogFragmentTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test fun liveReadingReachesZoneBandAndChart() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        val dialog = HrWorkoutDialogFragment.Factory.create()
        dialog.show(host.supportFragmentManager, "hr")
        // Showing the dialog only queues a fragment transaction, so its view stays null until the
        // main looper has run.
        val band = waitFor { dialog.view?.findViewById<CurrentHRView>(R.id.hrWorkoutZoneBandsView) }
        val chart = dialog.requireView().findViewById<HRLineChartView>(R.id.hrWorkoutChartView)
        // The view exists before its zones do, so this second wait holds until the loader has
        // filled the band's list.
        waitFor { (field(band, "zones") as List<*>).takeIf { it.isNotEmpty() } }
        assertEquals(5, (field(band, "zones") as List<*>).size)
        assertEquals(5, (field(chart, "zones") as List<*>).size)

        // LocalBroadcastManager hands the intent to its receivers from the main looper, not during
        // this call, hence the wait below.
        LocalBroadcastManager.getInstance(host).sendBroadcast(
            Intent("com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE")
                .putExtra("com.solnotor.mywellness.sdk.android.ble.HR_VALUE", 152))
        // heartRate is null until the first reading arrives, so the wait ends exactly when the
        // band has taken it.
        waitFor { field(band, "heartRate") }
        assertEquals(152, field(band, "heartRate"))
        val points = field(chart, "points") as List<*>
        assertTrue(points.isNotEmpty())
        // The newest point is last in the list; the 0.5 tolerance absorbs the int-to-float step
        // from 152.
        assertEquals(152f, (points.last() as PointF).y, 0.5f)
    }

    /**
     * getDeclaredField looks only at the view's own class, so the field must be declared there and
     * not in a superclass.
     */
    private fun field(view: Any, name: String): Any? =
        view.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(view)

    /**
     * 100 tries of 50 ms caps each wait at about 5 s, half the shared default.
     */
    private fun <T : Any> waitFor(find: () -> T?) = testing.waitFor(100, find)
}
