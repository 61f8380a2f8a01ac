/*
 * Robolectric tests that show ShareActivityBottomSheet over a bare AppCompatActivity and follow a
 * share from tap to chooser. The first test reads the workout page's stats, then taps share and
 * checks for a chooser that wraps an ACTION_SEND whose stream names a non-empty file in the app's
 * Pictures folder. The second test switches to the custom page and checks that share is refused
 * until a photo is picked. It then drives the picker dialog, answers the gallery pick with a real
 * JPEG and shares. The main looper is idled after steps that post work, so queued fragment and
 * dialog work has run before the checks.
 */
package app.share

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareActivityBottomSheetTest {

    // FileProvider keeps its roots in a static cache, while Robolectric gives each test new files folders.
    @Before
    fun forgetFileProviderRoots() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /** The sheet for a 5:30 "Morning run" (320 moves, 410 kcal), shown over [host]. */
    private fun showSheet(host: AppCompatActivity): ShareActivityBottomSheet {
        // The 330.0 duration is what the page shows as 05:30, that is 5 × 60 + 30 seconds, next to
        // 320 moves and 410 kcal.
        ShareActivityBottomSheet.create("act-1", "", "Morning run", 320, 410, 330.0)
            .show(host.supportFragmentManager, "ShareActivityFragment")
        // show() commits its transaction asynchronously, so the looper must be idled before the
        // tag lookup can find the sheet.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no fragment was added under this tag, failing the test at once.
        return host.supportFragmentManager.findFragmentByTag("ShareActivityFragment") as ShareActivityBottomSheet
    }

    @Test
    fun showsTheWorkoutAndSharesItsPictureThroughTheChooser() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = showSheet(host)
        // The sheet's child manager holds several SharePageFragment pages, so the workout page is
        // picked by its EXTRA_ACTIVITY_TITLE argument rather than by position.
        val page = sheet.childFragmentManager.fragments.filterIsInstance<SharePageFragment>()
            .first { it.requireArguments().getString("EXTRA_ACTIVITY_TITLE") == "Morning run" }.requireView()

        assertEquals("320", page.findViewById<TextView>(R.id.textValueMoves).text.toString())
        assertEquals("410", page.findViewById<TextView>(R.id.textValueCal).text.toString())
        assertEquals("05:30", page.findViewById<TextView>(R.id.textValueDuration).text.toString())

        sheet.requireView().findViewById<View>(R.id.buttonShare).performClick()
        // nextStartedActivity takes the oldest intent the host started and removes it from the
        // queue; it is null if nothing was started.
        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI's last path segment is read as a file name inside the external Pictures
        // folder, so a non-zero length shows the picture was written before the chooser started.
        assertTrue(File(host.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), image.lastPathSegment!!).length() > 0)
    }

    @Test
    fun customPageShowsThePickedPhotoAndSharesIt() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = showSheet(host)
        // A ViewPager by default keeps only the current page and its neighbours, so selecting
        // index 2 makes the custom page exist before it is looked up by EXTRA_ACTIVITY_CUSTOM.
        sheet.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pagerShare).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val page = sheet.childFragmentManager.fragments.filterIsInstance<SharePageFragment>()
            .first { it.requireArguments().getBoolean("EXTRA_ACTIVITY_CUSTOM") }.requireView()

        // nothing to share before a photo is picked
        sheet.requireView().findViewById<View>(R.id.buttonShare).performClick()
        assertNull(shadowOf(host).nextStartedActivity)
        // The refusal is shown as a toast with the please_select string instead of starting any
        // activity.
        assertEquals(host.getString(R.string.please_select), ShadowToast.getTextOfLatestToast())

        page.findViewById<View>(R.id.buttonGallery).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The photo source picker opens as a dialog, and the gallery row inside it is tapped.
        val pickerSheet = ShadowDialog.getLatestDialog()
        pickerSheet.findViewById<View>(R.id.layoutGallery).performClick()
        // The test application starts activities only when an installed app answers them, so this
        // pick only succeeds because it registers a gallery for ACTION_PICK.
        val pick = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        // A 40 × 30 bitmap compressed to JPEG at quality 90 gives a real, decodable photo in the
        // cache folder.
        val photo = File(host.cacheDir, "photo.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The pick result is delivered back to the host as if the gallery had returned this file
        // URI.
        shadowOf(host).receiveResult(pick, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()

        // After the pick the page shows its content, hides the gallery button and closes the
        // picker, so sharing now goes through.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.layoutContent).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.buttonGallery).visibility)
        assertFalse(pickerSheet.isShowing)
        sheet.requireView().findViewById<View>(R.id.buttonShare).performClick()
        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val image = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(File(host.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), image.lastPathSegment!!).length() > 0)
    }
}
