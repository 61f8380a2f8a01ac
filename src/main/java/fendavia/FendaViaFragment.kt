/*
 * Hosts a scrollable area of tile child fragments supplied by fendaVia, showing a loading view
 * until a tile list arrives and then swapping the tiles into a container. onActivityCreated
 * subscribes to fendaVia's tile results and starts the first load. Pull-to-refresh and
 * onLocalChanges repeat that load after calling fendaVia's onRefresh. submitTiles removes all
 * current child fragments in one transaction and adds the new tiles in a second one. It then hides
 * the spinner and shows the barcode check-in toolbar icon only when a BarcodeCheckinFragment is
 * among the tiles.
 */
package fendavia

import app.analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.base.FendaViaFragment as BaseFacilityAreaFragment
import resource.ResultCallback
import app.events.LocalChanges
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorToolbar
import com.solnotor.sdk.theme.widget.SolnotorTextView
import config.Constants
import app.binding.FendaViaBinding
import app.delegates.fragmentProperty
import extensions.logError
import extensions.setGone
import extensions.setVisible
import app.factory.ReflectionFactory
import app.ui.util.ViewUtils.getTintedDrawable
import links.DynamicLinks
import org.json.JSONObject
import app.ui.extensions.getSecondaryColor
import app.home.tiles.BarcodeCheckinFragment

class FendaViaFragment : BaseFacilityAreaFragment<Void>() {

    /**
     * Every use of binding and listener goes through a safe call, so calls made while either is
     * null do nothing.
     */
    private var binding: FendaViaBinding? by fragmentProperty()
    private var listener: OnFendaViaFragmentListener? by fragmentProperty()

    /**
     * The host activity implements this; onAttach keeps it only if it does, otherwise toolbar taps
     * reach no one.
     */
    interface OnFendaViaFragmentListener {
        fun onScanQrClicked()
        fun onBarcodeCheckinClicked()
    }

    override fun getRefreshActions() = listOf("ACTION_REFRESH_FACILITY_AREA")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onLoading hides the content and shows the loading view; submitTiles, reached from
        // onSuccess or from onError with data, restores the content.
        fendaVia?.fendaViaTiles?.observe(viewLifecycleOwner, object : ResultCallback<List<BaseFacilityAreaFragment<*>>>() {
            override fun onLoading() {
                binding?.pageLoading?.setVisible()
                binding?.fendaViaContent?.setGone()
            }

            // Partial data that comes with an error is still shown as tiles; with null data
            // another load is requested, this time with forRefresh false.
            override fun onError(data: List<BaseFacilityAreaFragment<*>>?, message: String) {
                if (null != data) {
                    submitTiles(data)
                } else {
                    /* no data on error: retry */
                    loadFendaViaTiles(false)
                }
            }

            override fun onSuccess(data: List<BaseFacilityAreaFragment<*>>) {
                submitTiles(data)
            }
        })

        // The first load uses forRefresh true, the same flag as a manual refresh.
        loadFendaViaTiles(true)
    }

    private fun loadFendaViaTiles(forRefresh: Boolean) {
        // When fendaVia is null nothing is loaded, and the loading view and callbacks never fire.
        fendaVia?.loadFendaViaTiles(requireActivity(), forRefresh)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FendaViaFragment.OnFendaViaFragmentListener) {
            listener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FendaViaBinding.inflate(inflater, container, false)

        DynamicLinks.getDynamicLink(requireContext())
                ?.let {
                    // A pending dynamic link is handed to fendaVia together with the activity.
                    fendaVia?.onDynamicLinkAvailable(requireActivity(), it)
                }

        // Cancelled only after any pending link has been read and passed to fendaVia.
        DynamicLinks.cancelPendingDynamicLinks(requireContext())

        // The root is passed explicitly because this.view is still null inside onCreateView, and
        // the default argument would make updateFacilityName return early.
        updateFacilityName(binding?.root)

        binding?.toolbar?.apply {
            addIconResource(R.drawable.ic_barcode, R.id.barcode_checkin)
            addIconResource(R.drawable.ic_qr_code, R.id.scan_qr)
            // The barcode icon starts hidden; submitTiles shows it once a BarcodeCheckinFragment
            // tile is present.
            hideViewById(R.id.barcode_checkin)
            setOnMyWellnessToolbarListener(object : SolnotorToolbar.ToolbarListenerAdapter() {

                override fun onIconClick(id: Int) {
                    when (id) {
                        R.id.scan_qr -> {
                            // Only the QR tap logs an analytics event; the barcode tap is
                            // forwarded without one.
                            Analytics.getInstance().logEvent("fendaViaScanQr")
                            listener?.onScanQrClicked()
                        }
                        R.id.barcode_checkin -> {
                            listener?.onBarcodeCheckinClicked()
                        }
                    }
                }
            })
        }

        binding?.root?.findViewById<SolnotorTextView>(R.id.mywellness_fendavia_facility_name)?.setOnClickListener {
            fendaVia?.onFacilityTitleClicked(requireContext())
        }

        // Same steps as onLocalChanged: notify fendaVia, then reload with forRefresh true. The
        // spinner is cleared in submitTiles.
        binding?.fendaViaContent?.setOnRefreshListener {
            fendaVia?.onRefresh(requireContext())
            loadFendaViaTiles(true)
        }

        val pushNotificationPayload ="{\n" +
                " \"aps\": {\n" +
                "  \"content-available\" : 1,\n" +
                "  \"badge\": 1,\n" +
                "  \"sound\": \"default\",\n" +
                "  \"alert\": \"Gestione Push Marketing Notification\",\n" +
                "  \"category\": \"custom\"\n" +
                " },\n" +
                " \"Topic\":\"Custom\",\n" +
                " \"MacroTopic\":\"Content\",\n" +
                " \"Link_Url\": \"www.google.com\",\n" +
                " \"Link_Type\": \"public\"\n" +
                "}"
        val jsonObject = JSONObject(pushNotificationPayload)
        return binding?.root
    }

    override fun onLocalChanges(localChanges: LocalChanges) {
        fendaVia?.onRefresh(requireContext())
        loadFendaViaTiles(true)
    }

    @Synchronized
    private fun submitTiles(tiles: List<BaseFacilityAreaFragment<*>>) {
        val childFragmentManager = childFragmentManager
        try {
            val transaction = childFragmentManager.beginTransaction()

            //residui
            val allFragments = childFragmentManager.fragments
            for (fragment in allFragments) {
                try {
                    transaction.remove(fragment)
                } catch (e: Exception) {
                    transaction.logError("tile fragment remove error [" + fragment.javaClass.simpleName + "] :: " + e.message)
                }
            }
            transaction.commit()
        } catch (e: Exception) {
            childFragmentManager.logError("error while remove fragments error " + e.message)
        }

        try {

            //new
            val transaction = childFragmentManager.beginTransaction()
            for (fragment in tiles) {
                try {
                    // Each tile is tagged with its class name, so two tiles of the same class
                    // share a tag.
                    transaction.add(R.id.facility_area_container, fragment, fragment.javaClass.name)
                } catch (e: Exception) {
                    transaction.logError("tile fragment add error [" + fragment.javaClass.simpleName + "] :: " + e.message)
                }
            }
            transaction.commit()
        } catch (e: Exception) {
            childFragmentManager.logError("error while adding tile fragment " + e.message)
        }

        // Scrolls to the top, ends both loading states (the initial view and the pull-to-refresh
        // spinner) and reveals the content.
        binding?.scrollView?.smoothScrollTo(0, 0)
        binding?.pageLoading?.setGone()
        binding?.fendaViaContent?.apply {
            isRefreshing = false
            setVisible()
        }
        // The icon is hidden again when a later tile list no longer contains a
        // BarcodeCheckinFragment.
        if (tiles.any { it is BarcodeCheckinFragment }) {
            binding?.toolbar?.showViewById(R.id.barcode_checkin)
        } else {
            binding?.toolbar?.hideViewById(R.id.barcode_checkin)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ReflectionFactory.release()
    }

    /**
     * The view argument only guards against null and supplies the context; the text is always set
     * on the view found under binding's root.
     */
    private fun updateFacilityName(view: View? = this.view, text: String = Constants.SELECTED_FACILITY_NAME) {
        view ?: return
        // A changeable facility shows the find-club label instead of the facility name.
        binding?.root?.findViewById<SolnotorTextView>(R.id.mywellness_fendavia_facility_name)?.text = if (Constants.isFacilityChangeable()) {
            getString(R.string.find_club_button_find)
        } else {
            text
        }

        // Right arrow only when the facility is changeable and no chain is selected. For example,
        // changeable with a chain selected gives the down arrow, as does a fixed facility.
        val iconId = when {
            Constants.isFacilityChangeable() && !Constants.isFacilityChainSelected() -> R.drawable.ic_arrow_right_new
            else -> R.drawable.ic_arrow_down_new
        }
        val d = getTintedDrawable(
                view.context,
                iconId,
                view.context.getSecondaryColor()
        )
        // The tinted arrow is placed as the end drawable, so it follows the layout direction.
        binding?.root?.findViewById<SolnotorTextView>(R.id.mywellness_fendavia_facility_name)?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, d, null)
    }
}
