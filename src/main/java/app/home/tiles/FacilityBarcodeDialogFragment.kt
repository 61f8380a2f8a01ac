/*
 * Shows a bottom sheet with a facility's name, a Code 128 barcode image drawn from the barcode
 * string, and that string as text. Factory.newInstance packs the five values into arguments, and
 * onCreate reads them back under the same keys. onViewCreated then fills the binding from those
 * fields. The option button swaps this sheet for FacilityBarcodeInputDialogFragment, handing over
 * the same values.
 */
package app.home.tiles

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.delegates.viewBinding
import extensions.dp
import extensions.logError
import app.player.BarcodeGenerator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import app.binding.BarcodeImageBinding
import com.solnotor.mywellness.fijisportclub.R

class FacilityBarcodeDialogFragment : BottomSheetDialogFragment() {
    private lateinit var barcode: String
    private lateinit var screenTitle: String
    private lateinit var facilityId: String
    private lateinit var facilityName: String
    private var isAuto: Boolean = false
    private var binding: BarcodeImageBinding? by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DefaultBottomSheetDialogTheme)
        screenTitle = requireArguments().getString("bundle_title", "")
        // These keys have no default, so a fragment not built through newInstance throws here on
        // the !!. The key strings must stay identical to those in newInstance, including the
        // upper-case barcode key.
        facilityId = requireArguments().getString("bundle_facility_id")!!
        facilityName = requireArguments().getString("bundle_facility_name")!!
        isAuto = requireArguments().getBoolean("bundle_is_auto")
        barcode = requireArguments().getString("BUNDLE_BARCODE")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BarcodeImageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty title leaves whatever text the layout already holds.
        if (screenTitle.isNotEmpty()) {
            binding?.barcodeImageTitleView?.text = screenTitle
        }
        binding?.btnBarcodeImageOptView?.setOnClickListener {
            onEnterNumberClicked(it)
        }
        binding?.barcodeImageClubNameView?.text = facilityName
        val barcodeImage = createBarcodeBitmap(barcode)
        // When encoding fails the image view keeps its layout content, but the barcode text below
        // is still set.
        if (barcodeImage != null) {
            binding?.barcodeImageView?.setImageBitmap(barcodeImage)
        }
        binding?.barcodeTextView?.text = barcode
    }
    
    private fun onEnterNumberClicked(v: View) {
        // The next sheet goes on the activity's fragment manager because this fragment is being
        // dismissed and its own child manager goes with it.
        dismiss()
        FacilityBarcodeInputDialogFragment.newInstance(screenTitle, facilityId, facilityName, isAuto, barcode)
            .show(requireActivity().supportFragmentManager, "FacilityBarcodeInputNumberBottomSheetDialogFragment")
    }

    /**
     * Sizes are given in dp and converted to pixels by dp(), so the bitmap is 228 by 115 dp on any
     * screen density. Any exception from the encoder is logged with its message, or an empty
     * string when it has none, and turns into null.
     */
    fun createBarcodeBitmap(barcode: String): Bitmap? {
        return try {
            BarcodeGenerator.encode(
                barcode,
                BarcodeFormat.CODE_128, dp(228),
                dp(115)
            )
        } catch (ex: Exception) {
            logError(ex.message ?: "")
            null
        }
    }

    companion object Factory {
        fun newInstance(title: String, facilityId: String, facilityName: String, isAuto: Boolean, barcode: String): FacilityBarcodeDialogFragment {
            val newFragment = FacilityBarcodeDialogFragment()
            val args = Bundle()
            args.putString("bundle_title", title)
            args.putString("bundle_facility_id", facilityId)
            args.putString("bundle_facility_name", facilityName)
            args.putBoolean("bundle_is_auto", isAuto)
            args.putString("BUNDLE_BARCODE", barcode)

            newFragment.arguments = args

            return newFragment
        }
    }
}
