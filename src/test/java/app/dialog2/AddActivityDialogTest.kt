/*
 * Shows AddActivityDialog on a bare BaseActivity subclass in both permission states. Each case
 * clicks the activity row and inspects what the shadow activity recorded.
 */
package app.dialog2

import android.view.View
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The results screen's add sheet: the activity catalogue when the member may add one, else a refusal. */
@RunWith(RobolectricTestRunner::class)
class AddActivityDialogTest {
    /**
     * An empty subclass gives Robolectric a concrete activity to build.
     */
    class Host : BaseActivity()

    @Test
    fun addActivityOpensTheCatalogueOnlyWhenAllowed() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val allowed = AddActivityDialog(host, true).apply { show() }
        allowed.findViewById<View>(R.id.layoutActivity)!!.performClick()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ActivitiesActivity::class.java.name, started.intent.component!!.className)
        /**
         * The request code is asserted exactly; changing it in the dialog breaks this check.
         */
        assertEquals(30, started.requestCode)
        assertFalse(allowed.isShowing)
        /**
         * Clears the recorded start, so the refused case's null check sees only what happens after
         * this point.
         */
        shadowOf(host).clearNextStartedActivities()

        val refused = AddActivityDialog(host, false).apply { show() }
        refused.findViewById<View>(R.id.layoutActivity)!!.performClick()
        assertEquals("Not allowed", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(host).nextStartedActivity)
        assertFalse(refused.isShowing)
    }
}
