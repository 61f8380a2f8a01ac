/*
 * Shows the barcode input dialog for a facility, types a number and submits it. It then checks two
 * effects: the test service stored the number on the member, and the barcode image sheet opened
 * showing the same text.
 */
package app.home.tiles

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class FacilityBarcodeInputDialogFragmentTest {
    @get:Rule val club = ClubServiceRule()

    @Test
    fun typedCodeIsStoredForTheMemberAndShownAsTheBarcode() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(activity, LoginCache(activity), LoginConfig(activity)).login("test", "test1234")
        FacilityBarcodeInputDialogFragment.newInstance("Check-in", "fac-suva", "Suva", false)
            .show(activity.supportFragmentManager, "input")
        shadowOf(Looper.getMainLooper()).idle()
        val input = activity.supportFragmentManager.findFragmentByTag("input")!!.requireView()
        val submit = input.findViewById<TextView>(R.id.btnBarcodeInputNumberSubmitView)
        // Submit starts disabled while the input is empty.
        assertFalse(submit.isEnabled)

        input.findViewById<EditText>(R.id.barcodeInputNumberInputView).setText("4455667788")
        // Idling lets the text change be handled before the click, so any enabling of submit has
        // already taken effect.
        shadowOf(Looper.getMainLooper()).idle()
        submit.performClick()
        // The sheet is found by the tag it is shown with; 100 is the limit passed to the shared
        // polling helper.
        val shown = waitFor(100) { activity.supportFragmentManager.findFragmentByTag("FacilityBarcodeImageBottomSheetDialogFragment") }

        assertEquals("4455667788", club.user()["barcode"].asString)
        assertEquals("4455667788", shown.requireView().findViewById<TextView>(R.id.barcodeTextView).text.toString())
    }

}
