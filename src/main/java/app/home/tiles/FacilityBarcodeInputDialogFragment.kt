/*
 * Shows a bottom sheet where the user types a facility barcode and submits it through
 * BarcodeViewModel. Arguments written by newInstance are read once in onCreate, and the view then
 * prefills the optional barcode and keeps the submit button enabled only while the field has text.
 * A submit click hands the flow from viewModel.submit to FlowConverter together with a
 * BarcodeSubmitCallback. That callback drives a loading overlay and ends either in an error alert
 * that leaves this sheet open, or in dismissing it and opening FacilityBarcodeDialogFragment with
 * the same facility data plus the submitted code.
 */
package app.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.barcode.BarcodeViewModel
import resource.ResultCallback
import app.flow.FlowConverter
import app.delegates.viewBinding
import app.ui.extensions.textLiveData
import app.ui.loading.LoadingOverlay
import utils.ActivityThemeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.BarcodeInputNumberBinding
import com.solnotor.mywellness.fijisportclub.R

class FacilityBarcodeInputDialogFragment : BottomSheetDialogFragment() {

    private var binding: BarcodeInputNumberBinding? by viewBinding()
    private lateinit var screenTitle: String
    private lateinit var facilityId: String
    private lateinit var facilityName: String
    private var isAuto = false
    private var barcode: String? = null

    /**
     * Created on first use and scoped to this fragment, so repeated submits share one
     * BarcodeViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(BarcodeViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DefaultBottomSheetDialogTheme)
        screenTitle = requireArguments().getString(BUNDLE_TITLE, "")
        // The double-bang throws if the facility id or name is missing, but newInstance always
        // writes both from non-null parameters. The title instead falls back to an empty string,
        // which keeps the layout's default title text in onViewCreated.
        facilityId = requireArguments().getString(BUNDLE_FACILITY_ID)!!
        facilityName = requireArguments().getString(BUNDLE_FACILITY_NAME)!!
        isAuto = requireArguments().getBoolean(BUNDLE_IS_AUTO)
        // Null when newInstance got no barcode, in which case the input starts empty.
        barcode = requireArguments().getString(BUNDLE_BARCODE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BarcodeInputNumberBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (screenTitle.isNotEmpty()) {
            binding?.barcodeInputNumberTitleView?.setText(screenTitle)
        }

        binding?.btnBarcodeInputNumberCloseView?.setOnClickListener(::dismissFromClick)

        binding?.barcodeInputNumberInputView?.let { inputText ->
            barcode?.let { inputText.setText(it) }

            inputText.textLiveData().observe(this) { code ->
                binding?.btnBarcodeInputNumberSubmitView?.let { button ->
                    val isEnabled = code.isNullOrEmpty().not()
                    // For example an empty field gives isEnabled false and alpha 0.5, and one
                    // typed character restores both.
                    button.isEnabled = isEnabled
                    button.alpha = if (isEnabled) 1f else 0.5f
                }
            }
        }

        binding?.btnBarcodeInputNumberSubmitView?.setOnClickListener(::onSubmitClicked)
    }

    private fun dismissFromClick(view: View) = dismiss()

    private fun onSubmitClicked(view: View) {
        // Reads the field at click time; orEmpty turns a missing binding or text into an empty
        // string rather than null.
        val code = binding?.barcodeInputNumberInputView?.text?.toString().orEmpty()

        FlowConverter.observe(viewModel.submit(requireActivity(), facilityId, code), this, BarcodeSubmitCallback(code))
    }

    private inner class BarcodeSubmitCallback(private val submittedBarcode: String) : ResultCallback<Unit>() {
        override fun onLoading() {
            LoadingOverlay.show(requireActivity())
        }

        /**
         * Hides the overlay first so the alert is not covered, and a blank message is replaced by
         * the generic error text; the sheet stays open for another try.
         */
        override fun onError(data: Unit?, message: String) {
            LoadingOverlay.hide(requireActivity())
            ActivityThemeUtils.showAlertDialog(requireActivity(),
                title = getString(R.string.common_error),
                message = message.ifEmpty { getString(R.string.common_error) },
                button = getString(R.string.common_ok)
            )
        }

        /**
         * The code captured in submittedBarcode, not the current field text, is passed on, so the
         * next sheet shows exactly what was submitted. It is shown through the activity's fragment
         * manager because this sheet has just been dismissed.
         */
        override fun onSuccess(data: Unit) {
            LoadingOverlay.hide(requireActivity())
            dismiss()

            FacilityBarcodeDialogFragment
                .newInstance(screenTitle, facilityId, facilityName, isAuto, submittedBarcode)
                .show(requireActivity().supportFragmentManager, "FacilityBarcodeImageBottomSheetDialogFragment")
        }
    }

    companion object {
        private const val BUNDLE_TITLE = "bundle_title"
        private const val BUNDLE_FACILITY_ID = "bundle_facility_id"
        private const val BUNDLE_FACILITY_NAME = "bundle_facility_name"
        private const val BUNDLE_IS_AUTO = "bundle_is_auto"
        private const val BUNDLE_BARCODE = "bundle_barcode"

        /**
         * The barcode parameter defaults to null, which skips the prefill in onViewCreated.
         */
        fun newInstance(title: String, facilityId: String, facilityName: String, isAuto: Boolean, barcode: String? = null): FacilityBarcodeInputDialogFragment {
            return FacilityBarcodeInputDialogFragment().also { fragment ->
                fragment.arguments = bundleOf(
                    Pair(BUNDLE_TITLE, title),
                    Pair(BUNDLE_FACILITY_ID, facilityId),
                    Pair(BUNDLE_FACILITY_NAME, facilityName),
                    Pair(BUNDLE_IS_AUTO, isAuto),
                    Pair(BUNDLE_BARCODE, barcode)
                )
            }
        }
    }
}
