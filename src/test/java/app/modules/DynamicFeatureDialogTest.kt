/*
 * Calls openMeasures on a plain activity whose module is not installed. It checks that a
 * DynamicFeatureDialog is showing with a title naming the module_myprogress string, and that no
 * activity was started.
 */
package app.modules

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** An optional module that is not installed is requested from Play feature delivery first; its screen does not open yet. */
@RunWith(RobolectricTestRunner::class)
class DynamicFeatureDialogTest {
    @Test
    fun missingModuleShowsTheDownloadSheet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.openMeasures()
        // Idling lets the dialog be shown before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if a different kind of dialog was shown last.
        val sheet = ShadowDialog.getLatestDialog() as DynamicFeatureDialog
        assertTrue(sheet.isShowing)
        val module = activity.getString(R.string.module_myprogress)
        assertEquals("Downloading $module feature...", sheet.findViewById<TextView>(R.id.textProgressTitle)!!.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
