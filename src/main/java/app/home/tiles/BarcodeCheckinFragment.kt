/*
 * Shows a check-in tile that the user can dismiss, and runs a barcode check-in when the tile is
 * tapped. onCreate reads the title, description and mode from the arguments. onViewCreated opens
 * the preferences, fills the card and wires both click handlers. The close state is stored under
 * "data_store_param_is_close", so a dismissed tile stays hidden whenever the view is built again.
 * A tap asks BarcodeViewModel to check in, and BarcodeCheckinCallback then shows either a barcode
 * dialog, an input dialog or an error alert.
 */
package app.home.tiles

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.barcode.BarcodeViewModel
import app.binding.BarcodeCheckinBinding
import config.Constants
import app.delegates.viewBinding
import app.flow.FlowConverter
import app.home.base.FendaViaFragment
import app.ui.loading.LoadingOverlay
import resource.ResultCallback
import app.ui.util.ViewUtils
import utils.ActivityThemeUtils
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse

/**
 * Tile for barcode checkin to a facility area.
 */
internal class BarcodeCheckinFragment : FendaViaFragment<Unit>() {

    companion object Factory {
        /**
         * The argument keys here must match those read in onCreate. An empty title or description
         * still falls back to the string resources there.
         */
        fun newInstance(title: String, description: String, actionMode: String): BarcodeCheckinFragment {
            val fragment = BarcodeCheckinFragment()
            val bundle = Bundle().apply {
                putString("title", title)
                putString("description", description)
                putString("mode", actionMode)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The view model is created on first use, which happens on the first tap.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(BarcodeViewModel::class.java)
    }

    private lateinit var mPrefs: SharedPreferences
    private lateinit var title: String
    private lateinit var content: String
    private lateinit var actionMode: String
    /**
     * Read once, when this fragment instance is constructed, and later passed both to checkIn and
     * to the dialogs.
     */
    private val facilityId = Constants.SELECTED_FACILITY_ID
    private val facilityName = Constants.SELECTED_FACILITY_NAME
    private var binding: BarcodeCheckinBinding? by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both a missing key and an empty string fall back to the resource text. For example,
        // newInstance("", "x", m) shows barcode_tile_title with the description "x".
        title = arguments?.getString("title")?.takeIf { it.isNotEmpty() } ?: getString(R.string.barcode_tile_title)
        content = arguments?.getString("description")?.takeIf { it.isNotEmpty() } ?: getString(R.string.barcode_tile_description)
        // A missing mode becomes "", which isAutomatic treats as not automatic.
        actionMode = arguments?.getString("mode") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BarcodeCheckinBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mPrefs is lateinit and is first set here, before the close check and the click listeners
        // that use it.
        mPrefs = requireContext().getSharedPreferences("barcode_checkin_data_store", Context.MODE_PRIVATE)

        if (shouldStyleView()) {
            styleView(view)
        }
        binding?.apply {
            barcodeCardTitle.text = title
            barcodeCardDescription.text = content
        }
        // Nothing in this fragment clears the flag, so once the tile is closed it stays hidden on
        // every later view.
        if (mPrefs.getBoolean("data_store_param_is_close", false)) {
            ViewUtils.hide(view)
        }
        binding?.closeButton?.setOnClickListener {
            onCloseClicked(view, it)
        }
        // The whole root view starts a check-in. The close button has its own listener, so taps on
        // it dismiss the tile instead.
        view.setOnClickListener(::onCheckinClicked)
    }

    /**
     * On barcode close btn clicked.
     */
    private fun onCloseClicked(view: View, clickedView: View) {
        val editor = mPrefs.edit()
        editor.putBoolean("data_store_param_is_close", true)
        // apply() writes in the background, so the tile is hidden at once without waiting for the
        // write.
        editor.apply()
        ViewUtils.hide(view)
    }

    /**
     * We click on barcode view.
     * It requests the barcode for the facility through the view model.
     */
    private fun onCheckinClicked(clickedView: View) {
        // Each tap starts a new observation with a fresh callback tied to this fragment.
        FlowConverter.observe(
            viewModel.checkIn(requireActivity(), facilityId, isAutomatic()),
            this,
            BarcodeCheckinCallback(this)
        )
    }

    /**
     * Whether the action mode is automatic.
     */
    private fun isAutomatic(): Boolean {
        // The comparison ignores case, so "Automatic" and "AUTOMATIC" both give true, while "" or
        // "manual" give false.
        return actionMode.lowercase() == "automatic"
    }

    /**
     * @property fragment The current fragment.
     * @see ResultCallback
     */
    private class BarcodeCheckinCallback(private val fragment: BarcodeCheckinFragment) : ResultCallback<BarcodeResponse>() {

        /**
         * Loading barcode ...
         */
        override fun onLoading() {
            // requireActivity() throws if the fragment is no longer attached when the state
            // arrives.
            LoadingOverlay.show(fragment.requireActivity())
        }

        /**
         * Shows the barcode dialog, or the number input dialog when no barcode came back.
         */
        override fun onSuccess(data: BarcodeResponse) {
            LoadingOverlay.hide(fragment.requireActivity())
            // A null or empty code leads to the input dialog instead. The !! below holds because
            // this check excludes null.
            if (!data.code.isNullOrEmpty()) {
                FacilityBarcodeDialogFragment.newInstance(
                    fragment.title,
                    fragment.facilityId,
                    fragment.facilityName,
                    fragment.isAutomatic(),
                    data.code!!
                )
                    .show(fragment.requireActivity().supportFragmentManager,
                    "FacilityBarcodeInputNumberBottomSheetDialogFragment")
            } else {
                FacilityBarcodeInputDialogFragment.newInstance(
                    fragment.title,
                    fragment.facilityId,
                    fragment.facilityName,
                    fragment.isAutomatic()
                )
                    .show(fragment.requireActivity().supportFragmentManager,
                    "FacilityBarcodeInputNumberBottomSheetDialogFragment")
            }
        }

        /**
         * Something went wrong we display an alert to the user.
         */
        override fun onError(data: BarcodeResponse?, message: String) {
            // The overlay is hidden before the alert appears. An empty message is replaced by the
            // generic common_error text.
            val activity = fragment.requireActivity()
            LoadingOverlay.hide(activity)
            ActivityThemeUtils.showAlertDialog(activity,
                fragment.getString(R.string.common_error),
                message.ifEmpty { fragment.getString(R.string.common_error) },
                fragment.getString(R.string.common_ok)
            )
        }

    }
}
