/*
 * One page of the share pager. It shows an activity's image, title, moves, calories, duration and
 * a logo, all taken from its arguments. Non-custom pages show their content at once and count as
 * ready to share. Custom pages hide the content behind a gallery button. That button opens a
 * camera/gallery bottom sheet backed by an ImagePicker, and the page becomes shareable only after
 * an image arrives. ShareActivityBottomSheet reads isCustomMode to decide whether the page may be
 * shared. Activity and permission results are passed on to the picker.
 */
package app.share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import app.binding.SharePageBinding
import app.delegates.viewBinding
import app.dialog.ErrorDialogFragment
import app.ui.extensions.format
import app.ui.extensions.load
import app.util.DeviceUtils
import app.ui.util.ViewUtils
import app.util.RoundedCornersTransformation
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R

class SharePageFragment : ErrorDialogFragment() {

    private var binding by viewBinding<SharePageBinding>()

    /**
     * Assigned only in onViewCreated, on the custom branch.
     */
    private lateinit var picker: ImagePicker
    /**
     * True means the page may be shared. It is set true at once for non-custom pages, and for
     * custom pages only after an image has been picked.
     */
    private var customMode = false

    fun isCustomMode() = customMode
    fun setCustomMode(customMode: Boolean){
        this.customMode = customMode
    }

    companion object {
        fun newInstance(args: Bundle, inspirational: String? = null, custom: Boolean = false): SharePageFragment {
            return SharePageFragment().apply {
                // The bundle is cloned, so putting per-page keys does not change the bundle handed
                // to the other pages.
                arguments = args.clone() as Bundle
                arguments?.putBoolean("EXTRA_ACTIVITY_CUSTOM", custom)

                // An inspirational line replaces the title and clears the image URL, so the page
                // falls back to the placeholder image.
                if (!inspirational.isNullOrEmpty()) {
                    arguments?.putString("EXTRA_ACTIVITY_IMAGE", null)
                    arguments?.putString("EXTRA_ACTIVITY_TITLE", inspirational)
                }
            }
        }

        /**
         * Called from the camera row of the picker dialog. The picker checks the camera permission
         * before launching.
         */
        private fun onCameraClicked(fragment: SharePageFragment, view: View) {
            fragment.picker.takePhotoWithPermission()
        }

        private fun onGalleryClicked(fragment: SharePageFragment, view: View) {
            fragment.picker.pickFromGallery()
        }

        private fun onShowDialogClicked(dialog: BottomSheetDialog, view: View) {
            dialog.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SharePageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing is bound when the fragment has no arguments.
        arguments?.let {
            val custom = it.getBoolean("EXTRA_ACTIVITY_CUSTOM", false)

            // A null or empty URL shows the placeholder. Custom pages load the URL through Picasso
            // with RoundedCornersTransformation using 15; others use the load extension.
            it.getString("EXTRA_ACTIVITY_IMAGE").let { url ->
                if (url.isNullOrEmpty()) {
                    binding?.imageActivity?.setImageResource(R.drawable.placeholder_activity_detail)
                } else {
                    if(custom){
                        Picasso
                            .with(requireContext())
                            .load(url)
                            .transform(
                                RoundedCornersTransformation(requireContext(), 15)
                            ).into(binding?.imageActivity)
                    } else {
                        binding?.imageActivity?.load(url)
                    }
                }
            }

            // getInt yields 0 when a key is missing.
            binding?.textTitle?.text = it.getString("EXTRA_ACTIVITY_TITLE")
            binding?.textValueMoves?.text = it.getInt("EXTRA_ACTIVITY_MOVES").toString()
            binding?.textValueCal?.text = it.getInt("EXTRA_ACTIVITY_CALORIES").toString()

            // Duration is in seconds, and 0.0 hides both the separator and the duration block.
            // minutes is not truncated: 125.0 gives minutes 2.083… and seconds 5.0, and the shown
            // text depends on how format renders those.
            it.getDouble("EXTRA_ACTIVITY_DURATION").let { duration ->
                if (duration == 0.0) {
                    binding?.separator2?.let { v -> ViewUtils.hide(v) }
                    binding?.layoutDuration?.let { v -> ViewUtils.hide(v) }
                } else {
                    val minutes = duration / 60
                    val seconds = duration % 60

                    binding?.textValueDuration?.text =
                        "${minutes.format(2, 2, 0, 0)}:${seconds.format(2, 2, 0, 0)}"
                }
            }

            // DeviceUtils.isTablet selects which of two logo drawables is shown.
            binding?.imageLogo?.setImageResource(
                if (DeviceUtils.isTablet(this)) R.drawable.facility_share_logo
                else R.drawable.share_logo
            )

            // Non-custom pages show their content and need no picker.
            if (!custom) {
                binding?.layoutContent?.visibility = View.VISIBLE
                binding?.buttonGallery?.visibility = View.GONE
                customMode = true
            } else {
                binding?.layoutContent?.visibility = View.GONE
                binding?.buttonGallery?.visibility = View.VISIBLE
                customMode = false

                // A new dialog is built on each view creation. Its camera and gallery rows start
                // the matching picker flows.
                val pickerDialog = BottomSheetDialog(requireContext())
                pickerDialog.setContentView(R.layout.layout_picker_gallery_camera)

                pickerDialog.findViewById<LinearLayout>(R.id.layoutCamera)?.setOnClickListener {
                    onCameraClicked(this, it)
                }

                pickerDialog.findViewById<LinearLayout>(R.id.layoutGallery)?.setOnClickListener {
                    onGalleryClicked(this, it)
                }

                pickerDialog.setCancelable(true)

                // On success, the picked image replaces the hidden content, rotated by the EXIF
                // degrees. The dialog closes and the page becomes shareable.
                picker = ImagePicker(this, object : ImagePicker.Callback {
                    override fun onImageSelected(imageUri: Uri, rotation: Int) {
                        binding?.layoutContent?.visibility = View.VISIBLE
                        binding?.buttonGallery?.visibility = View.GONE
                        Picasso
                            .with(context)
                            .load(imageUri)
                            .rotate(rotation.toFloat())
                            .into(binding?.imageActivity)
                        pickerDialog.dismiss()
                        setCustomMode(true)
                    }

                    override fun onError() {
                        Toast.makeText(context, R.string.common_generic_error, Toast.LENGTH_SHORT)
                            .show()
                    }
                })

                // Both the gallery button and the whole page view open the picker dialog.
                val showPickerDialog = View.OnClickListener { v ->
                    onShowDialogClicked(pickerDialog, v)
                }

                binding?.buttonGallery?.setOnClickListener(showPickerDialog)
                view.setOnClickListener(showPickerDialog)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker acts only on RESULT_OK under REQUEST_CODE_PICKER, or on the error result
        // code. Other results just clear its pending URI.
        picker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The picker needs these answers to start the camera or the chooser once the user
        // responds.
        picker.onRequestPermissionsResult(requestCode, grantResults)
    }
}
