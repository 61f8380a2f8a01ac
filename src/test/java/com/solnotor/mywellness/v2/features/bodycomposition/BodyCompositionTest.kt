/*
 * Rebuilds the activity's two steps by hand inside a bare FragmentActivity. The scan fragment is
 * created with a height and two more values, and its state listener swaps in the details fragment,
 * passing along the listener's argument. The test feeds a partial reading through BleScaleManager,
 * reads the result rows, and checks that nothing is stored until the missing-data dialog's save
 * button is tapped. After that tap, only the values the scale measured are saved.
 */
package com.solnotor.mywellness.v2.features.bodycomposition

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.sdk.btlescale.BleScaleManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.ClubServiceRule
import testing.waitFor

/** Body composition: the scale reading goes to the results screen and is saved at the club service. */
@RunWith(RobolectricTestRunner::class)
class BodyCompositionTest {
    @get:Rule val club = ClubServiceRule(signIn = true)
    private val service get() = club.service
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var host: FragmentActivity

    @Before fun start() {
        // The scan step then the results step, as BodyCompositionActivity joins them for a member 168 cm tall.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // 168.0 is the height that the comment above names; 36 and "F" are passed as they stand.
        val scan = BodyCompositionScanFragment.newInstance(168.0, 36, "F")
        // The listener runs with the scan's result and replaces the scan with the details fragment
        // through commitNow, so the results list appears in the same content container.
        scan.setStateListener {
            host.supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, BodyCompositionDetailsFragment.newInstance("md-bodycomp", it)).commitNow()
        }
        // commitNow attaches the scan fragment before @Before returns, so the fragment is in place
        // when a test calls stepOn.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, scan).commitNow()
    }

    /**
     * Yields null while the member has no measurements array, which the test treats as nothing
     * saved yet.
     */
    private fun measurements() = service.db.getAsJsonArray("users").map { it.asJsonObject }
        .first { it.get("id").asString == "u-test" }.getAsJsonArray("measurements")

    private fun rows(): RecyclerView {
        // Waits for a list with rows, then measures and lays it out so view holders exist for
        // text().
        val list = waitFor { host.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    private fun RecyclerView.text(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test fun missingValuesAreSavedOnlyWhenChosen() {
        // Only the weight is non-zero; the three zeros are the values the scale did not measure.
        BleScaleManager.stepOn(61.5, 0.0, 0.0, 0.0)
        val list = rows()
        // The partial reading is shown ("--" where the scale measured nothing) and nothing is saved yet.
        assertEquals("--", list.text(3, R.id.txtMeasureValue))
        // The missing-data dialog is found by its tag; the cast throws if that tag holds some
        // other fragment.
        val dialog = host.supportFragmentManager.findFragmentByTag("TaskDialog") as MissingDataDialogFragment
        assertEquals(null, measurements())
        dialog.requireView().findViewById<View>(R.id.btnSave).performClick()
        // Reads while holding the service's monitor, so a writer that also locks the service
        // cannot change the database mid-read.
        val saved = waitFor { synchronized(service) { measurements()?.lastOrNull()?.asJsonObject } }
        // Only weight and BMI are saved, and BMI is derived from the weight; the three zero
        // readings are left out.
        assertEquals(setOf("UserWeight", "BMI"), saved.getAsJsonObject("values").keySet())
    }

}
