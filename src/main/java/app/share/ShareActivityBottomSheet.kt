/*
 * Bottom sheet that pages through share cards for one activity. It lets the user send the current
 * card as an image. The arguments from create or createFromBundle go whole to SharePagerAdapter,
 * along with one of three inspirational strings picked at random. Pressing share renders the
 * current page's view to a bitmap and writes it as a PNG in the app's external pictures folder. It
 * then offers the file through the system share chooser. The sheet dismisses itself only when that
 * chooser returns RESULT_OK.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import app.binding.FragmentShareActivityBinding
import app.delegates.viewBinding
import utils.DateFormatter as DateUtils
import app.ui.extensions.applyDefaultCustomizations
import app.ui.extensions.compressToBytes as compressToBytesWithDefaults
import app.ui.extensions.getDrawingCacheBitmap
import app.util.FileUtils
import app.ui.util.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.fijisportclub.R
import java.io.File
import java.util.Date

class ShareActivityBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. Accesses are null-safe throughout.
     */
    private var binding by viewBinding<FragmentShareActivityBinding>()

    companion object {
        // These keys are read back by SharePageFragment. Duration is in seconds, since the page
        // splits it by 60 into minutes and seconds.
        fun create(activityId: String, imageUrl: String, title: String, moves: Int, calories: Int, duration: Double): ShareActivityBottomSheet{
            return ShareActivityBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_ACTIVITY_ID", activityId)
                    putString("EXTRA_ACTIVITY_IMAGE", imageUrl)
                    putString("EXTRA_ACTIVITY_TITLE", title)
                    putInt("EXTRA_ACTIVITY_MOVES", moves)
                    putInt("EXTRA_ACTIVITY_CALORIES", calories)
                    putDouble("EXTRA_ACTIVITY_DURATION", duration)
                }
            }
        }

        // The bundle is used as it stands, so it must already hold the EXTRA_ACTIVITY_* keys.
        fun createFromBundle(extras: Bundle): ShareActivityBottomSheet {
            return ShareActivityBottomSheet().apply {
                arguments = extras
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShareActivityBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // random() runs on each view creation, so a recreated view may show a different line.
        val inspirational = listOf(
            getString(R.string.share_activity_inspirational_1),
            getString(R.string.share_activity_inspirational_2),
            getString(R.string.share_activity_inspirational_3)
        )

        // Built on childFragmentManager, so the page fragments live inside this sheet.
        val adapter = SharePagerAdapter(
            childFragmentManager,
            requireArguments(),
            inspirational.random()
        )

        binding?.pager?.apply {
            this.adapter = adapter
            // The page margin is converted to pixels from the dimension resource.
            pageMargin = ViewUtils.getDimensionPx(this, R.dimen.element_spacing_medium)
        }

        binding?.shareButton
            ?.applyDefaultCustomizations()
            ?.setOnClickListener {
                // Nothing happens when the adapter has no current page.
                adapter.currentFragment()?.let {
                    // Only pages reporting isCustomMode true are shared. On other pages the user
                    // gets a prompt instead.
                    if (it.isCustomMode()) {
                        // Skipped if the page has no view yet.
                        it.view?.let { v ->
                            shareBitmap(bitmap = v.getDrawingCacheBitmap())
                        }
                    } else {
                        Toast.makeText(context, R.string.please_select, Toast.LENGTH_SHORT).show()
                    }
                }
            }
    }

    private fun shareBitmap(bitmap: Bitmap) {
        try {
            // Any exception from saving the file or starting the chooser ends in an error toast.
            // Request code 33 is matched again in onActivityResult.
            startActivityForResult(Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/*"
                // A FileProvider content URI, so the receiving app can read the file through the
                // grant.
                putExtra(Intent.EXTRA_STREAM, saveBitmapToFile(bitmap))
            }.let { Intent.createChooser(it, getString(R.string.common_share)) }, 33)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.common_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun saveBitmapToFile(bitmap: Bitmap): Uri {
        // The name is the app label without spaces plus a minute-resolution stamp. For example,
        // "My App" gives MyApp-<yyyyMMddHHmm>.png, so two shares in the same minute use the same
        // file name.
        val fileName = getString(
            requireContext().applicationInfo.labelRes
        ).replace(" ", "") + "-${DateUtils.format(
            date = Date(),
            pattern = "yyyyMMddHHmm"
        )}.png"

        val file = File(
            (context
                ?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)),
            fileName
        )

        // The bitmap is encoded with the extension's default settings before being written.
        FileUtils.writeBytes(file, bitmap.compressToBytesWithDefaults())

        // Same authority string resource that ImagePicker uses.
        return FileProvider.getUriForFile(
            requireActivity(),
            getString(R.string.authority_file_provider),
            file
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code with RESULT_OK closes the sheet. Cancelling the chooser leaves it
        // open.
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            dismiss()
        }
    }
}
