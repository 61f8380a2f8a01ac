/*
 * Decides which facility the user is sent to and starts JoinFacilityActivity for it. onCreate
 * reads the custom-app flag. Non-custom apps load the user's complete facility list. Custom apps
 * load the public profile for the configured chain id and, for a chain, search facilities by that
 * chain id. A single usable result is joined automatically, while other outcomes show either the
 * FindFacilityPagerFragment picker or the FindFacilityRouter fragment. Router callbacks and the
 * view model's selected-facility LiveData also end in startJoinFacility, which always starts the
 * join screen under the same request code.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import resource.ResultCallback
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import extensions.gone
import extensions.visible
import app.barcode.FindFacilityRepository
import utils.isEmptyOrNull

class FindFacilityActivity : BaseActivity(), FindFacilityRouter.Listener {

    companion object {
        private const val REQUEST_CODE_JOIN_FACILITY = 116
    }

    private val viewModel: FindFacilityViewModel by lazy {
        ViewModelProvider(this).get(FindFacilityViewModel::class.java)
    }

    /**
     * Set only when the user picks a facility through the router, and never cleared. After that,
     * every later return from the join screen in a non-custom app opens the default facility.
     */
    private var facilitySelected: Boolean = false

    /**
     * Read from resources in onCreate before any load starts. It picks the start path and decides
     * how onNoFacilityFound and onActivityResult behave.
     */
    private var isCustomApp = false

    /**
     * Custom apps fall back to the unrestricted picker (userOnly false). Other apps go straight to
     * the fixed default facility.
     */
    override fun onNoFacilityFound() {
        if (isCustomApp) {
            showFacilityPicker(userOnly = false)
        } else {
            openDefaultFacility()
        }
    }

    /**
     * A router selection is auto-joined, and the join screen gets a close icon. The flag set here
     * lets onActivityResult follow up when that screen returns.
     */
    override fun onFacilitySelected(facilityItem: Facility3) {
        facilitySelected = true
        startJoinFacility(facilityId = facilityItem.id, canGoBack = true, autoJoin = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code is handled the same way here, whether the join screen finished with OK
        // or was cancelled.
        if (requestCode == REQUEST_CODE_JOIN_FACILITY) {
            // if it's not a custom app, we want to show the DEFAULT facility
            if (facilitySelected && !isCustomApp) {
                openDefaultFacility()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_facility)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbarDefaultTint(toolbar, withTextColor = false, withBackArrowColor = false, withDisplayHomeAsUpEnabled = true)
        actionBar?.elevation = 0F

        // Registered before any load starts. Each non-null pair emitted by the view model starts a
        // join without auto-join, and the pair's flag is used as canGoBack.
        viewModel.getSelectedFacility().observe(this) {
            handleSelectedFacility(this, it)
        }

        isCustomApp = resources.getBoolean(R.bool.is_custom_app)

        if (!isCustomApp) {
            loadFacilities()
        } else {
            loadFacilityProfile(canGoBack = false)
        }
    }

    /**
     * A chain profile leads to a facility search by its chain id. Any other profile opens the join
     * screen for the configured chain id itself, with auto-join. canGoBack only changes which
     * error message the retry dialog shows.
     */
    private fun loadFacilityProfile(canGoBack: Boolean) {
        val chainId = getString(R.string.chain_id)
        viewModel.getFacilityPublicProfile(this, chainId).observe(
            this,
            object : ResultCallback<FacilityPublicProfile>() {
                override fun onLoading() {
                    findViewById<View>(R.id.pageLoading).visible()
                    findViewById<View>(R.id.container).gone()
                }

                override fun onError(data: FacilityPublicProfile?, message: String) {
                    // An error that still carries a profile is handled exactly like a success.
                    // Only a missing profile shows the retry dialog.
                    if (data != null) {
                        onSuccess(data)
                    } else {
                        MwAlertDialog.newInstance(
                            MwAlertDialog.Params()
                                .setTitle(getString(R.string.app_name))
                                .setMessage(
                                    if (canGoBack) getString(R.string.common_generic_error)
                                    else getString(R.string.common_failure_connection_unavailable)
                                )
                                .setMainActionText(getString(R.string.common_retry))
                                .setFallbackIconResId(R.drawable.ic_cloud)
                        ).setListener(Listener(this@FindFacilityActivity))
                            .show(supportFragmentManager, "DIALOG_NO_INTERNET_CONNECTION")
                    }
                }

                override fun onSuccess(data: FacilityPublicProfile) {
                    if (data.isChain()) {
                        Log.d(getLogTag(), "Should be here")
                        searchFacilityList(data.getChainId())
                    } else {
                        Log.d(getLogTag(), "Should not be here")
                        startJoinFacility(
                            getString(R.string.chain_id),
                            canGoBack = false,
                            autoJoin = true
                        )
                    }
                }
            }
        )
    }

    private fun loadFacilities() {
        viewModel.getUserFacilities(context = this, loadCompleteList = true)
            .observe(this, object : ResultCallback<List<FacilityItem>>() {
                override fun onLoading() {
                    findViewById<View>(R.id.pageLoading).visible()
                    findViewById<View>(R.id.container).gone()
                }

                // On failure the router fragment replaces the content, and the loading view is
                // swapped for the container.
                override fun onError(data: List<FacilityItem>?, message: String) {
                    this@FindFacilityActivity.replaceFragment(
                        FindFacilityRouter.newInstance()
                    )
                    findViewById<View>(R.id.pageLoading).gone()
                    findViewById<View>(R.id.container).visible()
                }

                override fun onSuccess(data: List<FacilityItem>) {
                    // Exactly one facility is joined directly. Zero facilities, or two or more,
                    // open the picker limited to the user's facilities; for example, a list of 3
                    // goes to showFacilityPicker(userOnly = true).
                    if (data.size == 1) {
                        val facilityItem = data[0]
                        // A single entry without a facility id cannot be passed to the join
                        // screen, so the router is shown instead.
                        if (facilityItem.facilityId.isEmptyOrNull()) {
                            this@FindFacilityActivity.replaceFragment(
                                FindFacilityRouter.newInstance()
                            )
                            return
                        }
                        startJoinFacility(
                            facilityItem.facilityId,
                            canGoBack = false,
                            autoJoin = true
                        )
                    } else {
                        showFacilityPicker(userOnly = true)
                    }
                }
            })
    }

    /**
     * On failure the retry dialog's Listener restarts from loadFacilityProfile, not from this
     * search.
     */
    private fun searchFacilityList(query: String) {
        viewModel.searchFacilities(this, query).observe(
            this,
            object : ResultCallback<List<FacilityItem>>() {
                override fun onLoading() {
                    findViewById<View>(R.id.pageLoading).visible()
                    findViewById<View>(R.id.container).gone()
                }

                override fun onError(data: List<FacilityItem>?, message: String) {
                    MwAlertDialog.newInstance(
                        MwAlertDialog.Params()
                            .setTitle(getString(R.string.app_name))
                            .setMessage(getString(R.string.common_failure_connection_unavailable))
                            .setMainActionText(getString(R.string.common_retry))
                            .setFallbackIconResId(R.drawable.ic_cloud)
                    ).setListener(Listener(this@FindFacilityActivity))
                        .show(supportFragmentManager, "DIALOG_NO_INTERNET_CONNECTION")
                }

                override fun onSuccess(data: List<FacilityItem>) {
                    // No match shows the router prefilled with the query. One match is joined
                    // automatically, and two or more open the picker limited to the user's
                    // facilities.
                    if (data.isEmpty()) {
                        this@FindFacilityActivity.replaceFragment(
                            FindFacilityRouter.newInstance(query)
                        )
                    } else if (data.size == 1) {
                        startJoinFacility(data[0].facilityId, canGoBack = false, autoJoin = true)
                    } else {
                        showFacilityPicker(userOnly = true)
                    }
                }
            })
    }

    /**
     * Opens the join screen for a fixed facility id, with no auto-join and no close icon.
     */
    private fun openDefaultFacility() {
        startJoinFacility(
            facilityId = "bd879bcd-ae46-46d1-8f8f-25f53505e46b",
            canGoBack = false,
            autoJoin = false
        )
    }

    /**
     * Null values are ignored. Otherwise the pair's first item supplies the facility id, and its
     * second decides whether the join screen gets a close icon.
     */
    private fun handleSelectedFacility(activity: FindFacilityActivity, pair: Pair<FacilityItem, Boolean>?) {
        pair?.let {
            activity.startJoinFacility(
                facilityId = it.first.facilityId,
                canGoBack = it.second,
                autoJoin = false
            )
        }
    }

    /**
     * After the pager fragment is swapped in, the loading state set by onLoading is undone.
     */
    private fun showFacilityPicker(userOnly: Boolean) {
        replaceFragment(
            FindFacilityPagerFragment.newInstance(userOnly)
        )
        findViewById<View>(R.id.pageLoading).gone()
        findViewById<View>(R.id.container).visible()
    }

    /**
     * canGoBack maps to the close drawable, or to 0 for no icon. The result comes back to
     * onActivityResult under REQUEST_CODE_JOIN_FACILITY.
     */
    private fun startJoinFacility(facilityId: String, canGoBack: Boolean, autoJoin: Boolean) {
        startActivityForResult(
            JoinFacilityActivity.newIntent(
                this,
                facilityId,
                if (canGoBack) R.drawable.solnotor_close else 0,
                "",
                autoJoin
            ),
            REQUEST_CODE_JOIN_FACILITY
        )
    }

    /**
     * Shared by both retry dialogs. The main action always restarts at loadFacilityProfile with
     * canGoBack false, and the secondary action does nothing.
     */
    private class Listener(private val activity: FindFacilityActivity) :
        MwAlertDialog.NoOpActionListener() {
        override fun onMainActionClicked(action: String?) {
            activity.loadFacilityProfile(false)
        }

        override fun onSecondaryActionClicked(action: String?) {
        }
    }
}
