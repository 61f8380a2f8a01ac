package app.share

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareActivityBottomSheetTest {

    @Test
    fun showsTheWorkoutAndSharesItsPictureThroughTheChooser() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ShareActivityBottomSheet.create("act-1", "", "Morning run", 320, 410, 330.0)
            .show(host.supportFragmentManager, "ShareActivityFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.findFragmentByTag("ShareActivityFragment") as ShareActivityBottomSheet
        val page = sheet.childFragmentManager.fragments.filterIsInstance<SharePageFragment>()
            .first { it.requireArguments().getString("EXTRA_ACTIVITY_TITLE") == "Morning run" }.requireView()

        assertEquals("320", page.findViewById<TextView>(R.id.textValueMoves).text.toString())
        assertEquals("410", page.findViewById<TextView>(R.id.textValueCal).text.toString())
        assertEquals("05:30", page.findViewById<TextView>(R.id.textValueDuration).text.toString())

        sheet.requireView().findViewById<View>(R.id.buttonShare).performClick()
        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(File(host.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), image.lastPathSegment!!).length() > 0)
    }
}
