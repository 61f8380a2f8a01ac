/*
 * Robolectric tests that drive AccessCodeDialog against the ClubServiceRule test service. Each
 * test signs in during setup, sets a facility, shows the dialog and idles the main looper. It then
 * polls the view until either the QR image or the error container becomes visible. The QR bitmap
 * is decoded with ZXing, so the assertion checks the encoded text rather than the pixels.
 */
package accesscode

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cache.LoginCache
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** The club access code: the code the club service issues for the member is shown as a QR code; at a club they don't belong to, an error. */
@RunWith(RobolectricTestRunner::class)
class AccessCodeDialogTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service
    private lateinit var host: AppCompatActivity

    @Before
    fun startService() {
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Signs in before every test, so the dialog's request runs as the test member.
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
    }

    private fun show(facilityId: String): View {
        // The facility is made current before the dialog is created, and the same id fills both
        // arguments.
        Constants.setFacility(facilityId, facilityId)
        val dialog = AccessCodeDialog.newInstance("Access", "Show this at the desk", facilityId)
        dialog.show(host.supportFragmentManager, "access")
        // Idling runs the pending fragment transaction, so requireView has a view to return. The
        // code may still load later, which is why the tests poll.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.requireView()
    }

    @Test
    fun memberSeesTheIssuedCodeAsQr() {
        val view = show("fac-suva")
        val image = view.findViewById<ImageView>(R.id.qrCodeView)
        // A bitmap alone is not enough: the image view must also be VISIBLE before the bitmap is
        // accepted.
        val bitmap = waitFor { (image.drawable as? BitmapDrawable)?.bitmap?.takeIf { image.visibility == View.VISIBLE } }
        assertEquals("fac-suva:4000123456789", decode(bitmap))
    }

    @Test
    fun otherClubShowsTheError() {
        val view = show("fac-nadi")
        waitFor { view.findViewById<View>(R.id.errorContainerView).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(host.getString(R.string.third_party_access_code_error), view.findViewById<TextView>(R.id.txtError).text.toString())
    }

    private fun decode(bitmap: Bitmap): String {
        // getPixels fills width × height ARGB ints row by row with stride = width, the layout
        // RGBLuminanceSource reads. For example, a 200×200 bitmap gives 40000 entries.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // HybridBinarizer reduces luminance to black and white. QRCodeReader throws when it finds
        // no code, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

}
