/*
 * Lists lifestyle tracker apps and lets the user connect, switch or clear the selected tracker. An
 * implementation of LifestylesAppsInterface, fetched from ReflectionFactory in onCreate and
 * cleared in onDestroy, supplies the list, the select call and the disconnect check; each returns
 * an observable result whose callbacks toggle the shared view model's loading flag and refresh the
 * adapter. A tap goes through onItemClick either to a confirmation dialog or to a direct connect,
 * and Google Fit and S Health codes pass through helper connect flows before selectLifestyle runs.
 * Results from the web view activity come back through onActivityResult into handleConnectResult,
 * which reloads, asks to confirm the tracker, or checks a disconnect.
 */
package com.solnotor.mywellness.v2.features.thirdparties.lifestyle

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ErrorDialogFragment
import app.binding.ThirdPartiesLifestyleBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.shared.integrations.IntegrationsWorker
import com.solnotor.mywellness.v2.features.shared.integrations.SamsungHealthHelper
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesWebViewActivity
import com.solnotor.mywellness.v2.features.thirdparties.lifestyle.data.LifestylesAppsInterface
import app.delegates.viewBinding
import utils.ActivityThemeUtils
import app.factory.ReflectionFactory
import com.solnotor.mywellness.v2.features.shared.integrations.GoogleFitHelper
import com.solnotor.mywellness.v2.features.shared.integrations.NotificationListener
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.IThirdPartiesItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesAppItem
import resource.ResultCallback
import viewmodel.ThirdPartiesViewModel

class ThirdPartiesLifestyleFragment : ErrorDialogFragment(), ThirdPartiesAdapter.OnItemClickListener {

    companion object {
        /**
         * onActivityResult only singles out the Google Fit code; any other request code, including
         * this one, is treated as a web view result.
         */
        private const val REQUEST_CODE_THIRDPARTIES_WEBVIEW = 1
        private const val REQUEST_CODE_GOOGLE_FIT_CONNECT = 125
    }

    private var binding by viewBinding<ThirdPartiesLifestyleBinding>()
    /**
     * Scoped to the activity, so the loading flag is the same instance seen by any other fragment
     * of that activity asking for ThirdPartiesViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(ThirdPartiesViewModel::class.java)
    }

    /**
     * Assigned in onCreateView before the first load, because loadLifestylesApps writes its
     * results into it.
     */
    private lateinit var adapter: ThirdPartiesAdapter

    /**
     * Stays null until onCreate; every call goes through a safe call, so while it is null nothing
     * is loaded or selected.
     */
    private var lifestylesAppsInterface: LifestylesAppsInterface? = null

    /**
     * Holds the Google Fit helper so onActivityResult can forward request code 125 to it.
     */
    private var notificationListener: NotificationListener? = null
    private var samsungHealthHelper: SamsungHealthHelper? = null

    /**
     * The region comes from the view model; on success the list is copied into a mutable list for
     * the adapter and the loading flag is cleared.
     */
    private fun loadLifestylesApps() {
        val region = viewModel.getRegion(requireContext())
        lifestylesAppsInterface?.getLifestylesApps(requireContext(), region)
                ?.observe(viewLifecycleOwner, object : ResultCallback<List<IThirdPartiesItem>>() {
                    override fun onLoading() {
                        viewModel.loading.value = true
                    }

                    override fun onSuccess(data: List<IThirdPartiesItem>) {
                        adapter.updateItems(data.toMutableList())
                        viewModel.loading.value = false
                    }
                })
    }

    /**
     * If the disconnected code is the tracker currently selected, the selection is reset to
     * "none", whose success path reloads the list; otherwise the list is only reloaded.
     */
    private fun observeDisconnectedLifestyle(disconnectedLifestyleCode: String) {
        lifestylesAppsInterface?.isDisconnectedLifestyleCodeTheSameSelectedAsLifestyleTracker(requireActivity(), disconnectedLifestyleCode)
                ?.observe(viewLifecycleOwner, object : ResultCallback<Boolean>() {
                    override fun onError(data: Boolean?, message: String) {
                        super.onError(data, message)
                    }

                    override fun onSuccess(data: Boolean) {
                        if (data) {
                            selectLifestyle("none")
                        } else {
                            loadLifestylesApps()
                        }
                    }
                })
    }

    /**
     * Logs two events with the app code, or an empty string when it is null. When the interface
     * asks to override the click (false if the interface is null), the app is opened in place;
     * otherwise the web view starts with the URL, or an empty string, and its result arrives with
     * code 1.
     */
    private fun onThirdPartyClicked(item: ThirdPartiesAppItem) {
        Analytics.getInstance().logEvent("connectThirdParty", mapOf("name" to (item.code ?: "")))
        Analytics.getInstance().logEvent("tappedOnOtherApps", mapOf("type" to (item.code ?: "")))
        val shouldOverride = lifestylesAppsInterface?.shouldOverrideItemClicked(requireContext(), item) ?: false
        if (shouldOverride) {
            openLifestyle(item.lifestyleCode, item.code)
        } else {
            startActivityForResult(ThirdPartiesWebViewActivity.newIntent(requireContext(), item.url
                    ?: "", item.lifestyleCode, true), REQUEST_CODE_THIRDPARTIES_WEBVIEW)
        }
    }

    /**
     * appCode is compared with string resources, so a null appCode, as passed from
     * showTrackerAlert, always falls through to selectLifestyle.
     */
    private fun openLifestyle(lifestyleCode: String, appCode: String?) {
        when {
            appCode == getString(R.string.gft) -> {
                connectGoogleFit(lifestyleCode)
            }
            appCode == getString(R.string.shl) -> {
                connectSHealth(lifestyleCode)
            }
            else -> {
                selectLifestyle(lifestyleCode)
            }
        }
    }

    /**
     * On success the view model is told a lifestyle was removed and the integrations worker is
     * enqueued, except when the new code is Google Fit or S Health; the list is reloaded in every
     * success case.
     */
    private fun selectLifestyle(lifestyleCode: String) {
        lifestylesAppsInterface?.select(requireActivity(), lifestyleCode)
                ?.observe(viewLifecycleOwner, object : ResultCallback<Boolean>() {
                    override fun onLoading() {
                        viewModel.loading.value = true
                    }

                    override fun onError(data: Boolean?, message: String) {
                        super.onError(data, message)
                        viewModel.loading.value = false
                    }

                    override fun onSuccess(data: Boolean) {
                        viewModel.loading.value = false

                        // neither Google Fit nor S Health was selected
                        if (lifestyleCode != getString(R.string.lifestyle_code_googlefit) && lifestyleCode != getString(R.string.lifestyle_code_shealth)) {
                            viewModel.onLifestyleRemoved(requireContext())
                            IntegrationsWorker.enqueue(requireContext())
                        }
                        loadLifestylesApps()
                    }
                })
    }

    /**
     * The result is observed before connect is called; a true value marks Google Fit connected and
     * then selects the lifestyle, while false or null shows the error dialog.
     */
    private fun connectGoogleFit(lifestyleCode: String) {
        Analytics.getInstance().logEvent("tappedOnLifestyle", mapOf("type" to "GoogleFit"))

        viewModel.loading.value = true
        val listener = GoogleFitHelper(requireActivity())
        listener.result()
                .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                    viewModel.loading.value = false
                    if (it == true) {
                        viewModel.onGoogleFitConnected(requireContext())
                        selectLifestyle(lifestyleCode)
                    } else {
                        ActivityThemeUtils.showAlertDialog(requireActivity(), "", getString(R.string.google_fit_error), getString(R.string.common_ok))
                    }
                })
        listener.connect(activity)
        // Kept so a later result with request code 125 reaches this helper.
        notificationListener = listener
    }

    private fun connectSHealth(lifestyleCode: String) {
        Analytics.getInstance().logEvent("tappedOnLifestyle", mapOf("type" to "SHealth"))

        viewModel.loading.value = true
        // connect can return null, and then no observer is attached; on Success the view model is
        // updated before selecting, on Failure the result shows its own message.
        samsungHealthHelper = SamsungHealthHelper(requireContext()).apply {
            connect(activity)?.observe(viewLifecycleOwner, Observer { result ->
                viewModel.loading.value = false
                when (result) {
                    is SamsungHealthHelper.ConnectResult.Success -> {
                        viewModel.onSHealthConnected(requireContext())
                        selectLifestyle(lifestyleCode)
                    }
                    is SamsungHealthHelper.ConnectResult.Failure -> {
                        result.show(requireActivity())
                    }
                }
            })
        }
    }

    /**
     * Confirm routes into openLifestyle directly, skipping the analytics and web view of
     * onThirdPartyClicked; cancel does nothing.
     */
    private fun showServiceAlert(item: ThirdPartiesAppItem) {
        ActivityThemeUtils.showDialog(requireContext(),
                R.string.lifestyle_service_alert_title,
                R.string.lifestyle_service_alert_message,
                R.string.common_confirm,
                { openLifestyle(item.lifestyleCode, item.code) },
                R.string.common_cancel,
                {}
        )
    }

    /**
     * Cancel reloads the list so it reflects whatever changed in the web view.
     */
    private fun showTrackerAlert(lifestyleCode: String, appCode: String?) {
        ActivityThemeUtils.showDialog(requireContext(),
                R.string.lifestyle_tracker_alert_title,
                R.string.lifestyle_tracker_alert_message,
                R.string.common_confirm,
                { openLifestyle(lifestyleCode, appCode) },
                R.string.common_cancel,
                { loadLifestylesApps() }
        )
    }

    /**
     * Connected items and the none, tgapp, Google Fit and S Health codes need confirmation first;
     * any other item goes straight to onThirdPartyClicked.
     */
    override fun onItemClick(item: ThirdPartiesAppItem) {
        if (item.isConnected
                || item.lifestyleCode == getString(R.string.lifestyle_code_none)
                || item.lifestyleCode == getString(R.string.lifestyle_code_tgapp)
                || item.lifestyleCode == getString(R.string.lifestyle_code_googlefit)
                || item.lifestyleCode == getString(R.string.lifestyle_code_shealth)
        ) {
            showServiceAlert(item)
        } else {
            onThirdPartyClicked(item)
        }
    }

    /**
     * A null intent yields an empty code and a false flag, which only reloads the list. For
     * example, code "x" with is_connection true shows the tracker alert, and confirming calls
     * selectLifestyle("x").
     */
    fun handleConnectResult(data: Intent?) {
        val lifestyleCode: String = data?.getStringExtra("lifestyle_code_extra") ?: ""
        val isConnection: Boolean = data?.getBooleanExtra("is_connection_extra", false)
                ?: false

        when {
            lifestyleCode.isEmpty() -> {
                loadLifestylesApps()
            }
            isConnection -> {
                showTrackerAlert(lifestyleCode, null)
            }
            else -> {
                observeDisconnectedLifestyle(lifestyleCode)
            }
        }
    }

    /**
     * resultCode is not checked, so a cancelled web view still goes through handleConnectResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_GOOGLE_FIT_CONNECT) notificationListener?.handleRequestResult(requestCode)
        else handleConnectResult(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with clearLifestylesApp in onDestroy.
        lifestylesAppsInterface = ReflectionFactory.getLifestylesAppsInterface(requireContext())

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ThirdPartiesLifestyleBinding.inflate(inflater, container, false)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // Scrolling is left to the parent layout.
        binding?.recyclerView?.isNestedScrollingEnabled = false

        binding?.apply {
            adapter = ThirdPartiesAdapter(recyclerView, mutableListOf(), this@ThirdPartiesLifestyleFragment)
            recyclerView.adapter = adapter

            // The first load runs once the adapter is attached, since its success callback updates
            // the adapter.
            loadLifestylesApps()

        }

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what the factory handed out in onCreate.
        ReflectionFactory.clearLifestylesApp()
    }

}
