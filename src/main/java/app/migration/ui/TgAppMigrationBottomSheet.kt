/*
 * A bottom sheet that sends the user to a store or download link for the facility. Tapping the
 * redirect button logs an analytics event, shows a loading overlay and observes facility data from
 * MigrationViewModel for Constants.SELECTED_FACILITY_ID. When that data yields a URL it is opened
 * with an ACTION_VIEW intent; otherwise an error alert is shown. In onStart the sheet container is
 * stretched to full height, and a posted task then sets the peek height to the content's measured
 * height.
 */
package app.migration.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.analytics.Analytics
import app.binding.StoreRedirectBinding
import config.Constants
import resource.errorMessage
import app.data.extensions.getUrl
import app.delegates.viewBinding
import app.migration.MigrationViewModel
import app.ui.dialogs.showAlert
import app.ui.dialogs.showAlertText
import app.ui.loading.LoadingOverlay
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.fijisportclub.R

class TgAppMigrationBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: MigrationViewModel by viewModels()

    private var binding: StoreRedirectBinding? by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StoreRedirectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The non-null assertion throws if the dialog has no view with this Material id.
            it.findViewById<View>(R.id.design_bottom_sheet)!!.layoutParams.height =
                ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Posting defers the measurement until after the pending layout pass; before a view is
        // measured, measuredHeight reads 0.
        view?.let { rootView -> rootView.post { expandSheetToContent(this, rootView) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.imageClose?.setOnClickListener {
            dismiss()
        }

        binding?.btnRedirectToStore?.setOnClickListener {
            Analytics.getInstance().logEvent("facilityCodeDownloadTgApp")
            LoadingOverlay.show(requireActivity())

            // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
            // It hides the overlay on every emission.
            viewModel.getFacilityLiveData(requireContext(), Constants.SELECTED_FACILITY_ID)
                .observe(viewLifecycleOwner) { result ->
                    LoadingOverlay.hide(requireActivity())
                    result.getUrl()?.let { url ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            requireActivity().showAlert(
                                message = R.string.unable_open_link,
                                positiveButton = R.string.common_ok
                            )
                        }
                    } ?: run {
                        // The common_error text is passed as the fallback message, and a null
                        // result becomes an empty alert text.
                        requireContext().showAlertText(
                            message = result.errorMessage(getString(R.string.common_error)) ?: "",
                            positiveButton = getString(R.string.common_ok)
                        )
                    }
                }
        }
    }

    companion object {
        fun newInstance(): TgAppMigrationBottomSheet {
            return TgAppMigrationBottomSheet()
        }

        private fun expandSheetToContent(
            sheet: TgAppMigrationBottomSheet,
            rootView: View
        ) {
            // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
            val dialog = sheet.dialog as BottomSheetDialog
            val intrinsicHeight = rootView.measuredHeight

            // The sheet starts expanded to exactly its content height, while the container may
            // grow to the full height set in onStart.
            dialog.behavior.peekHeight = intrinsicHeight
        }

    }
}
