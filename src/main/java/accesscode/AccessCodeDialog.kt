/*
 * Shows a bottom sheet that fetches an access code for one facility and draws it as a QR image, or
 * an error panel when the fetch fails or returns no code. newInstance packs title, description and
 * facility id into the arguments, and onCreate reads them back. onViewCreated then sets the
 * optional texts, covers the activity with a loading overlay and observes the view model's fetch.
 * On success, the QR side length comes from the screen width times the returned size ratio, and
 * createQrBitmap paints a square bitmap of exactly that size.
 */
package accesscode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import app.binding.ThirdPartyAccessCodeBinding
import config.Constants
import app.delegates.viewBinding
import app.livedata.observeNonNull
import app.ui.loading.LoadingOverlay
import resource.requireData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.solnotor.mywellness.fijisportclub.R

class AccessCodeDialog : BottomSheetDialogFragment() {

	private val viewModel by lazy {
		ViewModelProvider(this)[AccessCodeViewModel::class.java]
	}

	private lateinit var screenTitle: String
	private lateinit var screenDescription: String
	private lateinit var facilityId: String

	private var binding by viewBinding<ThirdPartyAccessCodeBinding>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.DefaultBottomSheetDialogTheme)

		// An empty title or description is kept as "" so that onViewCreated leaves the layout's
		// own text in place.
		screenTitle = requireArguments().getString(BUNDLE_TITLE,"")
		screenDescription = requireArguments().getString(BUNDLE_DESCRIPTION,"")
		// The facility id is required: a dialog built without it throws here, while newInstance
		// always supplies one.
		facilityId = requireArguments().getString(BUNDLE_FACILITY_ID)!!

	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = ThirdPartyAccessCodeBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onResume() {
		super.onResume()
		(dialog as? BottomSheetDialog)?.behavior?.let {
			// The sheet is expanded each time the fragment resumes, so it opens fully instead of
			// at peek height.
			it.state = BottomSheetBehavior.STATE_EXPANDED
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		if(screenTitle.isNotEmpty())
			binding?.accessCodeTitle?.text = screenTitle
		if(screenDescription.isNotEmpty())
			binding?.accessCodeDescription?.text = screenDescription

		LoadingOverlay.show(requireActivity())
		viewModel.fetchAccessCode(requireContext(), facilityId).observeNonNull(this) {
			// The overlay is hidden on every emission, success or failure, before the result is
			// inspected.
			LoadingOverlay.hide(requireActivity())
			if(it.isSuccess && !it.requireData().code.isNullOrEmpty()) {

				val displayMetrics: DisplayMetrics = requireContext().resources.displayMetrics

				// Example: a screen 1080 px wide with sizeRatio 0.6 gives a 648 px square; with no
				// ratio, 0.5 gives 540 px.
				val qrCodeDimension: Int = (displayMetrics.widthPixels.toFloat() * (it.requireData().sizeRatio?.toFloat() ?: 0.5F)).toInt()

				val bitmap = createQrBitmap(
					it.requireData().code ?: "",
					qrCodeDimension
				)

				// The view is sized to the bitmap's pixel size, so the image is shown without
				// scaling.
				binding?.qrCodeImage?.updateLayoutParams<ConstraintLayout.LayoutParams> {
					width = qrCodeDimension
					height = qrCodeDimension
				}
				binding?.qrCodeImage?.setImageBitmap(bitmap)
				binding?.qrCodeImage?.visibility = View.VISIBLE

				binding?.errorContainer?.visibility = View.GONE

				// Asks for a new layout pass so the sheet remeasures around the resized image and
				// the hidden error panel.
				view.requestLayout()

			} else {
				// INVISIBLE hides the image but keeps its space in the layout, unlike GONE used
				// for the error panel.
				binding?.qrCodeImage?.visibility = View.INVISIBLE
				binding?.errorContainer?.visibility = View.VISIBLE
				binding?.errorText?.text = requireContext().getString(R.string.third_party_access_code_error)
			}
		}

		binding?.closeButton?.setOnClickListener(this::onCloseClick)

	}

	private fun createQrBitmap(
		qrCodeContent: String,
		qrCodeDimension: Int
	): Bitmap {
		val hints: MutableMap<EncodeHintType, Any?> = hashMapOf()
		// A margin of one module gives a narrow quiet zone, so more of the requested size goes to
		// the code itself.
		hints[EncodeHintType.MARGIN] = 1

		val bitmapMatrix = com.google.zxing.qrcode.QRCodeWriter().encode(
			qrCodeContent,
			BarcodeFormat.QR_CODE,
			qrCodeDimension,
			qrCodeDimension,
			hints
		)
		val bitmap: Bitmap =
			Bitmap.createBitmap(qrCodeDimension, qrCodeDimension, Bitmap.Config.RGB_565)
		// QRCodeWriter returns a matrix at least as large as the requested size, so every index
		// here is in range; each true module becomes a black pixel in an RGB_565 bitmap, which has
		// no alpha.
		for (x in 0 until qrCodeDimension) {
			for (y in 0 until qrCodeDimension) {
				bitmap.setPixel(x, y, if (bitmapMatrix.get(x, y)) Color.BLACK else Color.WHITE)
			}
		}
		return bitmap
	}

	private fun onCloseClick(v: View) {
		dismiss()
	}

	companion object {

		private const val BUNDLE_TITLE = "bundle_title"
		private const val BUNDLE_DESCRIPTION = "bundle_description"
		private const val BUNDLE_FACILITY_ID = "bundle_facility_id"

		/**
		 * Passing the values through the arguments bundle lets onCreate read them whenever the
		 * fragment is created from these arguments.
		 */
		fun newInstance(title: String, description: String, facilityId: String) : AccessCodeDialog {
			val accessCodeDialog = AccessCodeDialog()
			val bundle = Bundle()
			bundle.apply {
				putString(BUNDLE_TITLE, title)
				putString(BUNDLE_DESCRIPTION, description)
				putString(BUNDLE_FACILITY_ID, facilityId)
			}
			accessCodeDialog.arguments = bundle
			return accessCodeDialog
		}

	}

}
