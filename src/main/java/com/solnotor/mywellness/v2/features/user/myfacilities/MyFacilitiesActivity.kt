/*
 * An activity that lists the user's facilities and lets them switch to one, open one's settings,
 * or add one through a facility code. When the list comes back empty, it falls back to the
 * find-facility map or to logout. Startup shows the refresh spinner, loads the chain facilities,
 * then force-fetches the facility list; facilitiesObserver feeds that list into the adapter. The
 * spinner also works as a busy flag: the add button, item taps and settings taps are ignored while
 * it is refreshing. Choosing another facility calls changeFacility and then facilityApi before
 * going to the home screen. A retry from the no-club dialog asks for location access, or loads the
 * nearest facility and opens the join screen for it.
 */
package com.solnotor.mywellness.v2.features.user.myfacilities

import app.adapter.SectionAdapter
import app.analytics.Analytics
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.BaseActivity
import app.barcode.FindFacilityRepository
import com.mywellness.facilitycode.FacilityCodeActivity
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.model.FacilityInfo
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.features.auth.logout.LogoutActivity
import com.solnotor.mywellness.v2.features.facility.data.FacilityInterface
import com.solnotor.mywellness.v2.features.facility.find.FindFacilityMapActivity
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import common.AppExecutors
import resource.ResultCallback
import config.Constants
import app.binding.MyFacilitiesBinding
import extensions.getDimension
import extensions.isDarkTheme
import extensions.isPermissionGranted
import app.valsavel.FacilitiesViewModel
import facility.MyFacilityItem
import facilitychange.ChangeFacilityResult
import app.factory.ReflectionFactory
import location.FacilityLocationViewModel
import app.session.AppDataCleaner
import spans.CenteredImageSpan
import startup.AppInitializer
import app.delegates.ThemeApplier
import app.util.format.ColorUtils

class MyFacilitiesActivity : BaseActivity(),
    MyFacilityItem.FacilityListener,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: MyFacilitiesBinding

    /**
     * This is created lazily on first use, which is the loadChain call in onCreate.
     */
    private val chainViewModel by lazy { ViewModelProvider(this).get(FindFacilityRepository::class.java) }
    private lateinit var viewModel: FacilitiesViewModel
    private val facilitiesAdapter: SectionAdapter<MyFacilityItem> =
        SectionAdapter<MyFacilityItem>()
    /**
     * It is set in onCreate and released in onDestroy. Calls on it use safe calls, so a null value
     * means no navigation happens after a facility change.
     */
    private var facilityApi: FacilityInterface? = null
    private lateinit var lightDarkUtils: ThemeApplier
    /**
     * This holds the nearest-facility LiveData while a lookup is pending. joinOrNotify sets it
     * back to null, so the next request starts a new lookup.
     */
    private var locationResult: LiveData<FacilityInfo>? = null
    /**
     * onBackPressed passes the press on to the default handling only while this is false.
     */
    private var backBlocked = false

    /**
     * A null holder is ignored. On success the home screen opens through createFendaViaIntent;
     * otherwise the default home page opens.
     */
    private fun handleChangeFacility(result: ChangeFacilityResult) {
        facilityApi?.onSuccessChangeFacility(this, result)
            ?.observe(this, Observer { homeConfigurationHolder ->
                homeConfigurationHolder?.let {
                    if (it.isSuccess)
                        startActivity(HomeActivity.createFendaViaIntent(this))
                    else
                        HomeActivity.openDefaultPage(this)
                }
            })
    }

    private fun setupAddFacilityButton() {
        // Set add facility round button
        val addButtonSpannableString =
            SpannableString("   " + getString(R.string.add_facility_title))
        val startDrawable = CenteredImageSpan(this, R.drawable.ic_add_white)
        startDrawable.drawable.setTint(lightDarkUtils.secondaryColor)
        // The span covers only the first of the three leading spaces and replaces it with the
        // tinted plus icon. The remaining two spaces leave a gap before the label.
        addButtonSpannableString.setSpan(startDrawable, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.aroundMeButton.setCustomizations(
            RoundButton.builder()
                .withTextColor(lightDarkUtils.textColor)
                .withCornerRadius(
                    if (lightDarkUtils.darkMode)
                        this.getDimension(R.dimen.card_button_round_corner_width)
                    else
                        0
                )
                .withBorderColor(lightDarkUtils.textColor)
                .withBackgroundColor(lightDarkUtils.secondaryColor)
                .withText(addButtonSpannableString)
        )
        binding.aroundMeButton.setOnClickListener {
            if (!binding.swipeRefresh.isRefreshing) {
                FacilityCodeActivity.start(this, fromMyFacilities = true)
            }
        }
    }

    private fun setupRecyclerView() {
        // Setup RecyclerView for club list
        binding.clubList.setHasFixedSize(true)
        val myLayoutManager = LinearLayoutManager(this)
        binding.clubList.layoutManager = myLayoutManager
        binding.clubList.isNestedScrollingEnabled = false
        // The section adapter is wrapped by ColorUtils.buildAdapter, and that wrapper is what the
        // list shows.
        val adapter = ColorUtils.buildAdapter(
            facilitiesAdapter
        )
        binding.clubList.adapter = adapter
        (binding.clubList.itemAnimator)?.apply {
            addDuration = 500
            removeDuration = 500
            moveDuration = 500
            changeDuration = 500
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        lightDarkUtils.applyToolbarTheme(binding.toolbar)
        supportActionBar?.setTitle(this.getString(R.string.menu_change_your_club))
    }

    /**
     * The observer is kept as a field so joinOrNotify can remove the same instance it was attached
     * as.
     */
    private val facilityObserver = Observer<FacilityInfo> { facilityItem -> joinOrNotify(facilityItem) }

    private fun launchFindFacility() {
        // App data is wiped off the main thread, and navigation is then posted back to the main
        // executor. NEW_TASK together with CLEAR_TASK removes this activity from the back stack.
        AppExecutors.instance.backgroundExecutor.execute {
            AppDataCleaner.instance.wipeAppData(this, false)
            AppExecutors.instance.mainExecutor.execute {
                val intent = FindFacilityMapActivity.createIntent(this, false)
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
    }

    /**
     * For an empty list, the user goes to the find map when no chain is selected and is logged out
     * when one is; the early return leaves the adapter unchanged. Otherwise the rows are built
     * with the current selected id and this activity as their listener.
     */
    private fun handleFacilities(result: List<FacilityItem>) {
        if (result.isEmpty()) {
            if (!Constants.isFacilityChainSelected()) {
                // If no facilities and not in chain mode, launch find map to add
                launchFindFacility()
            } else {
                logout()
            }
            return
        }
        facilitiesAdapter.setItems(
            MyFacilityItem.create(
                result,
                Constants.SELECTED_FACILITY_ID,
                this
            )
        )
    }

    /**
     * Each refresh observes a new LiveData from fetchFacilities with the shared
     * facilitiesObserver.
     */
    override fun onRefresh() {
        viewModel.fetchFacilities(this, forceRefresh = true)
            .observe(this, facilitiesObserver)
    }

    private fun logout() {
        this.startActivity(LogoutActivity.createIntent(this))
    }

    /**
     * The spinner is stopped and the lookup observer is detached first. The dialog appears when
     * there is no result, when the result is the facility already selected, or when privacy is
     * hidden and the result's chain differs from the selected chain. Because && binds tighter than
     * ||, the chain check applies only when privacy is hidden.
     */
    private fun joinOrNotify(result: FacilityInfo?) {
        binding.swipeRefresh.setRefreshing(false)
        this.locationResult?.removeObserver(facilityObserver)
        this.locationResult = null
        if (result == null || result.id == Constants.SELECTED_FACILITY_ID || Constants.isPrivacyHidden() && result.chainId != Constants.SELECTED_FACILITY_CHAIN_ID) {
            MwAlertDialog.showDialog(
                supportFragmentManager, MwAlertDialog.Params()
                    .setFallbackIconResId(
                        if (this.isDarkTheme) 2131231086 else R.drawable.animated_cloud
                    )
                    .setTitle(this.getString(R.string.aroundme_noclub_title))
                    .setMessage(this.getString(R.string.aroundme_noclub_message))
                    .setMainActionText(this.getString(R.string.common_retry))
            )
                .setListener(object : MwAlertDialog.NoOpActionListener() {
                    override fun onMainActionClicked(action: String?) {
                        requestLocationAndLoad()
                    }
                })
        } else {
            this.startActivity(JoinFacilityActivity.newIntent(this, result.id, R.drawable.ic_round_close))
        }
    }

    /**
     * This only runs when no chain is selected or privacy is hidden. Without fine-location
     * permission, it just requests the permission with code 301 and does not load.
     */
    private fun requestLocationAndLoad() {
        if (!Constants.isFacilityChainSelected() || Constants.isPrivacyHidden()) {
            if (!this.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION))
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    301
                )
            else {
                binding.swipeRefresh.setRefreshing(true)
                // chainId is set only in chain mode; otherwise the elvis below passes an empty
                // string.
                var chainId: String? = null
                if (Constants.isFacilityChainSelected()) {
                    chainId = Constants.SELECTED_FACILITY_CHAIN_ID
                }
                val viewModel = ViewModelProvider(this)[FacilityLocationViewModel::class.java]
                // A pending lookup is reused instead of being started again. Observing it again
                // with the same owner and observer is ignored by LiveData.
                if (this.locationResult == null) {
                    this.locationResult = viewModel.loadNearestFacility(
                        chainId ?: "", context = this.applicationContext
                    )
                }
                this.locationResult!!.observe(this, this.facilityObserver)
            }
        }
    }

    /**
     * An error that still carries a list is handled as a success, so cached results are shown.
     * With no list, a toast appears and the spinner stops.
     */
    private val facilitiesObserver = object : ResultCallback<List<FacilityItem>>() {
        override fun onLoading() {
            binding.swipeRefresh.setRefreshing(true)
        }

        override fun onError(result: List<FacilityItem>?, message: String) {
            if (result != null) onSuccess(result) else {
                Toast.makeText(
                    this@MyFacilitiesActivity,
                    R.string.common_error,
                    Toast.LENGTH_SHORT
                ).show()
                binding.swipeRefresh.setRefreshing(false)
            }
        }

        override fun onSuccess(result: List<FacilityItem>) {
            handleFacilities(result)
            binding.swipeRefresh.setRefreshing(false)
        }
    }

    /**
     * An empty chain_id resource is passed as null. completed runs on every emission of the
     * returned LiveData.
     */
    private fun loadChain(completed: () -> Unit) {
        val chainId = getString(R.string.chain_id)
        chainViewModel.loadChainFacilities(
            this,
            if (chainId.isNotEmpty()) chainId else null
        ).observe(this, Observer { completed() })
    }

    /**
     * Request code 109 pairs this launch with the 109 branch in onActivityResult. The privacy view
     * type is passed only when privacy is hidden.
     */
    override fun onActionsClicked(item: FacilityItem) {
        Analytics.getInstance().logEvent("viewClubDetails")
        if (!binding.swipeRefresh.isRefreshing) {
            this.startActivityForResult(
                MyFacilitySettingsActivity.createIntent(
                    this, item, if (Constants.isPrivacyHidden()) "view_type_hide_privacy" else null
                ), 109
            )
        }
    }

    override fun onItemClicked(item: FacilityItem) {
        Analytics.getInstance().logEvent("selectClub")
        // Tapping the facility already selected simply closes the screen. Any other facility is
        // switched only when no refresh is running, and the spinner is turned on first so further
        // taps are ignored.
        if (item.id == Constants.SELECTED_FACILITY_ID) {
            finish()
        } else if (!binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.setRefreshing(true)
            val id = item.id
            viewModel.changeFacility(this, id)
                .observe(this, object : ResultCallback<ChangeFacilityResult>() {
                    override fun onLoading() {
                        super.onLoading()
                        binding.swipeRefresh.setRefreshing(true)
                    }

                    override fun onSuccess(result: ChangeFacilityResult) {
                        binding.swipeRefresh.setRefreshing(false)
                        handleChangeFacility(result)
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When settings returns result 97, a returned id equal to the selected facility leads to
        // the find-facility flow after wiping data; any other id just refreshes the list.
        if (requestCode == 109 && resultCode == 97) {
            val deletedId = data?.getStringExtra("")
            if (Constants.SELECTED_FACILITY_ID == deletedId) {
                launchFindFacility()
            } else onRefresh()
        } else if (requestCode == 999) {
            // For request code 999, the join screen opens only if AppInitializer holds a pending
            // facility id.
            val facilityId = AppInitializer.getPendingFacilityId(this)
            if (facilityId != null)
                this.startActivity(JoinFacilityActivity.newIntent(this, facilityId, R.drawable.solnotor_close))
        }
    }

    override fun onBackPressed() {
        if (!backBlocked) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyFacilitiesBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(FacilitiesViewModel::class.java)
        facilityApi = ReflectionFactory.getFacilityInterface(this)
        // ThemeApplier needs the inflated binding. It must also exist before setupToolbar and
        // setupAddFacilityButton, which both read it.
        lightDarkUtils = ThemeApplier(this, binding.contentLayout)
        setupToolbar()
        setupAddFacilityButton()
        setupRecyclerView()
        this.binding.swipeRefresh.setOnRefreshListener(this)
        // The spinner is shown before loading starts, so taps are blocked until facilitiesObserver
        // stops it.
        binding.swipeRefresh.setRefreshing(true)
        this.loadChain {
            viewModel.fetchFacilities(this, forceRefresh = true)
                .observe(this, facilitiesObserver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases what ReflectionFactory handed out in onCreate.
        ReflectionFactory.release()
    }
}
