/*
 * Hosts the third-party apps list. onCreate gets a ThirdPartiesAppsInterface from
 * ReflectionFactory, and onCreateView builds the RecyclerView with an empty adapter and starts
 * loading the apps through that interface. A tap on an app's connect label connects it, or, if it
 * is already connected, asks for confirmation and then disconnects it. Each path goes through the
 * interface when it claims the item, and through ThirdPartiesWebViewActivity otherwise. Loading
 * state and scroll requests go to a ThirdPartiesViewModel shared at activity scope.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.binding.ThirdPartyAppsBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesWebViewActivity
import com.solnotor.mywellness.v2.features.thirdparties.apps.data.ThirdPartiesAppsInterface
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.IThirdPartiesItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesAppItem
import app.delegates.viewBinding
import app.dialog.ErrorDialogFragment
import app.factory.ReflectionFactory
import resource.ResultCallback
import utils.ActivityThemeUtils
import viewmodel.ThirdPartiesViewModel

class ThirdPartiesAppsFragment : ErrorDialogFragment(), ThirdPartiesAppsAdapter.Listener {

    /**
     * Null until onCreate. If it stays null, no list is loaded and connect and disconnect always
     * fall back to the web view.
     */
    private var appsInterface: ThirdPartiesAppsInterface? = null

    /**
     * Scoped to the activity, so other observers in the same activity see loading and
     * scrollRequest.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(ThirdPartiesViewModel::class.java)
    }

    private var binding: ThirdPartyAppsBinding?
        by viewBinding()

    /**
     * Assigned in onCreateView before loadThirdPartiesApps runs, because onSuccess writes into it.
     */
    private lateinit var adapter: ThirdPartiesAppsAdapter

    /**
     * Logs two analytics events keyed by the item code, with an empty string when the code is
     * null. The `== true` test sends a null interface, or a null answer, to the web view path with
     * request code 1.
     */
    private fun connectAccount(item: ThirdPartiesAppItem) {

        Analytics.getInstance().logEvent(
            "connectThirdParty", mapOf(Pair("name", item.code ?: ""))
        )
        Analytics.getInstance().logEvent(
            "tappedOnOtherApps", mapOf(Pair("type", item.code ?: ""))
        )

        if (appsInterface?.shouldOverrideItemClicked(item) == true) {
            appsInterface?.connect(requireActivity(), item)
        } else {

            val intent = ThirdPartiesWebViewActivity.newIntent(
                requireContext(),
                item.url ?: "",
                item.lifestyleCode,
                true
            )

            startActivityForResult(intent, 1)
        }
    }

    /**
     * Same routing as connectAccount, but it uses disconnectUrl and passes false where connect
     * passes true.
     */
    private fun disconnectAccount(item: ThirdPartiesAppItem) {

        if (appsInterface?.shouldOverrideItemClicked(item) == true) {
            appsInterface?.disconnect(requireActivity(), item)
        } else {

            val intent = ThirdPartiesWebViewActivity.newIntent(
                requireContext(),
                item.disconnectUrl ?: "",
                item.lifestyleCode,
                false
            )

            startActivityForResult(intent, 1)
        }
    }

    /**
     * removeMessageRes must be non-null for any connected item, or the !! throws while building
     * the message. Cancel does nothing.
     */
    private fun showRemoveAlert(item: ThirdPartiesAppItem) {

        ActivityThemeUtils.showConfirmationDialog(
            requireContext(),
            getString(R.string.lifestyle_tracker_remove_alert_title),
            getString(
                R.string.lifestyle_tracker_remove_alert_message,
                getString(item.removeMessageRes!!)
            ),
            getString(R.string.common_confirm),
            { _, _ -> disconnectAccount(item) },
            getString(R.string.common_cancel),
            { _, _ -> }
        )
    }

    private fun loadThirdPartiesApps() {

        // Observed with the view lifecycle, so callbacks stop once the view is destroyed. The
        // loading flag is cleared when the list arrives or the load fails.
        appsInterface?.getThirdPartiesApps(requireContext())
            ?.observe(viewLifecycleOwner, object : ResultCallback<List<IThirdPartiesItem>>() {

                override fun onLoading() {
                    viewModel.loading.value = true
                }

                override fun onSuccess(data: List<IThirdPartiesItem>) {
                    adapter.setItems(data.toMutableList())
                    viewModel.loading.value = false
                }

                override fun onError(data: List<IThirdPartiesItem>?, message: String) {
                    viewModel.loading.value = false
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set here so the interface exists before onCreateView starts the first load.
        appsInterface = ReflectionFactory.getThirdPartiesAppsInterface(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = ThirdPartyAppsBinding.inflate(inflater, container, false)

        binding?.recyclerView?.apply {

            layoutManager = LinearLayoutManager(this@ThirdPartiesAppsFragment.context)
            setNestedScrollingEnabled(false)
            adapter = ThirdPartiesAppsAdapter(this, mutableListOf(), this@ThirdPartiesAppsFragment)
                .also { this@ThirdPartiesAppsFragment.adapter = it }

            loadThirdPartiesApps()
        }

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the ReflectionFactory lookup in onCreate.
        ReflectionFactory.clearThirdPartiesApp()
    }

    /**
     * Connected items need a confirmed disconnect, and all other items connect straight away.
     */
    override fun onItemClicked(item: ThirdPartiesAppItem) {

        if (item.isConnected) {
            showRemoveAlert(item)
        } else {
            connectAccount(item)
        }
    }

    /**
     * Results for request code 1 only reach super. No reload happens here; callers use refreshApps
     * for that.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * After 100 ms, publishes a pair of the RecyclerView's y in its parent and the row's y inside
     * the list. Together they place the expanded row relative to the list's container. The
     * captured binding is the one current when the callback was posted.
     */
    override fun onChildScrolled(childY: Float) {

        binding?.let { currentBinding ->
            Handler().postDelayed({
                viewModel.scrollRequest.value = Pair(currentBinding.recyclerView.y, childY)
            }, 100)
        }
    }

    /**
     * Starts a fresh load, which publishes loading state again and replaces the adapter's items on
     * success.
     */
    fun refreshApps() {

        loadThirdPartiesApps()
    }

    companion object
}
