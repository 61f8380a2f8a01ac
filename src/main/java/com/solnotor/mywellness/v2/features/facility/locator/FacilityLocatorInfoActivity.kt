/*
 * Shows the public profile of one facility: its picture, name, location, opening times,
 * description, contacts, website and a static map pin, plus a favourite toggle and a join button.
 * The facility id comes from the launching intent, and onCreate loads the profile through
 * FindFacilityRepository. The success callback fills the views and sets up the map, and that step
 * also stores facilityProfile, which the favourite and join actions need before they do anything.
 * Joining runs as a chain of observed requests: an optional key check, then a membership and
 * privacy check, then a facility change, and finally the home screen opens.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.support.AppBarLayoutListener
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityPrivacyActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.utils.extension.callPhoneNumber
import app.analytics.Analytics
import app.home.BaseActivity
import config.Constants
import app.binding.FacilityLocatorInfoBinding
import app.location.GeoPoint
import app.map.MapMarkerManager
import android.location.Location
import facilitychange.ChangeFacilityResult
import app.factory.ReflectionFactory
import navigation.NavigationLauncher
import org.json.JSONArray
import org.json.JSONException
import resource.ResultCallback
import app.delegates.ThemeApplier
import extensions.hide
import extensions.show
import app.ui.extensions.getFacilityColor
import app.ui.extensions.isTabletLayout
import app.ui.extensions.tintMenuIcon
import app.barcode.FindFacilityRepository

class FacilityLocatorInfoActivity : BaseActivity() {

    /**
     * Assigned only in loadFacility, which onCreate calls, so it is ready before the framework
     * calls onCreateOptionsMenu, which uses it.
     */
    private lateinit var viewModel: FindFacilityRepository
    /**
     * Built before any view binding because bindFacility reads its textColor and setupMap reads
     * its mapStyle, and reading a lateinit early would throw.
     */
    private lateinit var lightDarkHelper: ThemeApplier
    private lateinit var binding: FacilityLocatorInfoBinding
    /**
     * Stays null until setupMap runs on a successful load, so favourite clicks and joinFacility do
     * nothing before then.
     */
    private var facilityProfile: FacilityPublicProfile? = null
    /**
     * Mirrors the repository's answer for the current facility and selects which request the
     * favourite click sends.
     */
    private var isFavorite: Boolean = false

    // Falls back to the loaded profile id, then to the selected facility id.
    private fun getFacilityIdFromIntent(): String {
        // A null extra, which newIntent stores when given a null id, also yields the default. A
        // missing extras bundle falls through the outer elvis to the selected facility id.
        return intent.extras?.getString(EXTRA_FACILITY_ID, facilityProfile?.id ?: Constants.SELECTED_FACILITY_ID)
            ?: Constants.SELECTED_FACILITY_ID
    }

    /**
     * The order matters here: binding, then theme helper, then map creation with the saved state,
     * then the toolbar, and only then the load that fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FacilityLocatorInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupLightDarkHelper()
        binding.map.createMap(savedInstanceState)
        setupToolbar()
        // The loading layout is driven only through setLoading, so gesture refreshes are turned
        // off.
        binding.facilityLoadingLayout.isEnabled = false
        loadFacility(getFacilityIdFromIntent())
        Analytics.getInstance().logEvent("ClubInfo")
    }

    /**
     * The favourite icon's tint follows the app bar: the facility colour when collapsed and the
     * accent colour when expanded. currentColor keeps the latest of these so later icon swaps keep
     * matching.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_facility_locator_info, menu)
        val item: MenuItem? = menu.findItem(R.id.action_favorite)
        item?.tintMenuIcon(getFacilityColor())
        var currentColor = getFacilityColor()
        val toolbarColorListener = object : AppBarLayoutListener() {
            override fun onCollapsed() {
                currentColor = getFacilityColor()
                binding.toolbar.setTitleTextColor(currentColor)
                item?.icon?.setTint(currentColor)
            }

            // When expanded, titles become transparent so no text is drawn over the header image,
            // and the collapsed title colour is preset for the next collapse.
            override fun onExpanded() {
                currentColor = ContextCompat.getColor(this@FacilityLocatorInfoActivity, R.color.accent_colour)
                binding.collapsingToolbar.setCollapsedTitleTextColor(getFacilityColor())
                binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
                binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
                item?.icon?.setTint(currentColor)
            }
        }
        binding.appBar.addOnOffsetChangedListener(toolbarColorListener)
        // Each tap sends the opposite of isFavorite, and only the success callback flips the flag
        // and swaps the icon. A failed request leaves both unchanged.
        item?.setOnMenuItemClickListener { menuItem ->
            facilityProfile?.let {
                if (isFavorite) {
                    viewModel.removeFavoriteFacility(this, it.id)
                        .observe(this, object : ResultCallback<Set<String>>() {
                            override fun onSuccess(data: Set<String>) {
                                // The returned set replaces the repository's cached favourite ids
                                // so other observers see the change.
                                viewModel.getFavoriteIds().update(data)
                                isFavorite = false
                                menuItem.setIcon(R.drawable.ic_favorite)
                                menuItem.icon?.setTint(currentColor)
                            }
                        })
                } else {
                    viewModel.addFavoriteFacility(this, it.id)
                        .observe(this, object : ResultCallback<Set<String>>() {
                            override fun onSuccess(data: Set<String>) {
                                viewModel.getFavoriteIds().update(data)
                                isFavorite = true
                                menuItem.setIcon(R.drawable.ic_favorite_fill)
                                menuItem.icon?.setTint(currentColor)
                            }
                        })
                }
            }
            // Returning false leaves the click unconsumed, so it still reaches the normal
            // options-item handling.
            false
        }
        // Sets the starting icon. Before the profile has loaded, the id comes from the intent or
        // the selected-facility fallback.
        viewModel.isFavoriteFacility(this, getFacilityIdFromIntent())
            .observe(this, object : ResultCallback<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    isFavorite = data
                    item?.setIcon(if (isFavorite) R.drawable.ic_favorite_fill else R.drawable.ic_favorite)
                    item?.icon?.setTint(currentColor)
                }
            })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Final step of joining. Progress shows while the change runs, then the result goes to the
     * facility interface from ReflectionFactory, and the home screen opens only once that
     * follow-up emits a non-null value.
     */
    private fun observeFacilityChanges() {
        viewModel.changeFacility(this, getFacilityIdFromIntent())
            .observe(this, object : ResultCallback<ChangeFacilityResult>() {
                override fun onLoading() {
                    binding.joinFacilityButton.showProgress()
                }

                override fun onError(data: ChangeFacilityResult?, message: String) {
                    binding.joinFacilityButton.hideProgress()
                }

                override fun onSuccess(data: ChangeFacilityResult) {
                    // The change is treated as finished only after this second LiveData emits. A
                    // null emission leaves the progress indicator running.
                    ReflectionFactory.getFacilityInterface(this@FacilityLocatorInfoActivity).onSuccessChangeFacility(
                        this@FacilityLocatorInfoActivity,
                        data
                    )
                        .observe(this@FacilityLocatorInfoActivity, Observer<ChangeFacilityResult> { info ->
                            if (info != null) {
                                binding.joinFacilityButton.hideProgress()
                                // Home opens at its default page, on a first access to the facility
                                // too (HomeActivity has no separate welcome flow).
                                HomeActivity.openDefaultPage(this@FacilityLocatorInfoActivity)
                            }
                        })
                }
            })
    }

    /**
     * Decides whether the user can switch straight away. Someone not yet in the facility who has
     * not accepted its privacy terms is sent to the privacy screen, and the chain stops there.
     * Every other case goes on to the facility change.
     */
    private fun observeJoinState() {
        viewModel.checkUserInFacility(this, getFacilityIdFromIntent())
            .observe(this, object : ResultCallback<Boolean>() {
                override fun onLoading() {
                    binding.joinFacilityButton.showProgress()
                }

                override fun onError(data: Boolean?, message: String) {
                    binding.joinFacilityButton.hideProgress()
                }

                override fun onSuccess(data: Boolean) {
                    // Runs only from the join flow, which returns early when facilityProfile is
                    // null.
                    if (!data && !facilityProfile!!.isPrivacyAccepted) {
                        startActivity(
                            JoinFacilityPrivacyActivity.createIntent(
                                this@FacilityLocatorInfoActivity,
                                getFacilityIdFromIntent()
                            )
                        )
                        return
                    }
                    observeFacilityChanges()
                }
            })
    }

    /**
     * With a non-blank join code on a tablet layout, the key is checked first: true goes straight
     * to the facility change and false falls back to the membership check. All other cases go
     * straight to the membership check.
     */
    private fun joinFacility() {
        val facility = facilityProfile ?: return
        if (!facility.joinCode.isBlank() && isTabletLayout()) {
            viewModel.checkFacilityKey(this, facility.joinCode, facility.id)
                .observe(this, object : ResultCallback<Boolean>() {
                    override fun onError(data: Boolean?, message: String) {
                        binding.joinFacilityButton.hideProgress()
                        Toast.makeText(
                            this@FacilityLocatorInfoActivity,
                            R.string.common_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onLoading() {
                        binding.joinFacilityButton.showProgress()
                    }

                    override fun onSuccess(data: Boolean) {
                        if (data) {
                            observeFacilityChanges()
                        } else {
                            observeJoinState()
                        }
                    }
                })
        } else {
            observeJoinState()
        }
    }

    /**
     * Each callback state drives the refresh spinner. Only success binds views and sets up the
     * map, so after an error the screen stays in its inflated state.
     */
    private fun loadFacility(facilityId: String) {
        setLoading(true)
        // ViewModelProvider returns the same instance across configuration changes of this
        // activity.
        viewModel = ViewModelProvider(this).get(FindFacilityRepository::class.java)
        viewModel.getFacilityPublicProfile(this, facilityId, false)
            .observe(this, object : ResultCallback<FacilityPublicProfile>() {
                override fun onLoading() {
                    super.onLoading()
                    setLoading(true)
                }

                override fun onError(data: FacilityPublicProfile?, message: String) {
                    setLoading(false)
                }

                override fun onSuccess(data: FacilityPublicProfile) {
                    setLoading(false)
                    bindFacility(data)
                    setupMap(data)
                }
            })
    }

    /**
     * Tints the body and the phone row with the theme's colours, and gives the separator the
     * theme's text colour.
     */
    private fun setupLightDarkHelper() {
        lightDarkHelper = ThemeApplier(this, binding.containerBody)
        lightDarkHelper.tintChildren(binding.containerBody)
        lightDarkHelper.tintChildren(binding.contactsPhoneLayout)
        binding.separator.setBackgroundColor(lightDarkHelper.textColor)
    }

    private fun setupToolbar() {
        resetStatusBarColor()
        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        // Titles start empty, and the real name is set once the profile arrives.
        supportActionBar?.title = ""
        binding.collapsingToolbar.setTitle("")
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindFacility(facility: FacilityPublicProfile) {
        Picasso.with(this).load(facility.pictureUrl)
            .placeholder(R.drawable.place_holder_card_image)
            .error(R.drawable.place_holder_card_image)
            .into(binding.facilityImage)

        // Location text example: city "Suva" with country "Fiji" gives "Suva, Fiji". A blank city
        // gives only the country, with no leading comma.
        if (facility.name.isNotEmpty()) {
            supportActionBar?.title = facility.name
            binding.facilityTitle.text = facility.name
            binding.facilityLocation.text = StringBuilder().apply {
                append(facility.city)
                if (!(facility.country.isBlank() || facility.city.isBlank())) {
                    append(", ")
                }
                append(facility.country)
            }.toString()
        } else {
            binding.facilityTitle.hide()
            binding.facilityLocation.hide()
        }

        // Join is offered only when this facility is not the selected one and the repository
        // allows joining.
        if (!Constants.isSelectedFacility(getFacilityIdFromIntent()) && viewModel.canJoinFacility()) {
            binding.joinFacilityButton.show()
            binding.joinFacilityButton.setOnClickListener {
                joinFacility()
            }
        } else {
            binding.joinFacilityButton.hide()
        }
        // Opening times
        if (facility.properties.containsKey("mwc_openingtimes")) {
            binding.openingTimesTitle.show()
            binding.openingLayout.show()
            try {
                // The property holds a JSON array of objects with DayDescription and
                // TimeDescription. Both columns are built in the same loop so that line i of each
                // belongs to the same entry.
                val openingTimesJson = JSONArray(facility.properties["mwc_openingtimes"] as String)
                val days = StringBuilder()
                val times = StringBuilder()
                for (i in 0 until openingTimesJson.length()) {
                    // Every entry, the first included, is prefixed with a newline, so both texts
                    // start with an empty line.
                    days.append("\n" + openingTimesJson.getJSONObject(i).getString("DayDescription"))
                    times.append(
                        "\n" + openingTimesJson.getJSONObject(i).getString("TimeDescription")
                    )
                }
                binding.openingDayDescription.text = days.toString()
                binding.openingDayDescription.setTextColor(lightDarkHelper.textColor)
                binding.openingTimeDescription.text = times.toString()
                binding.openingTimeDescription.setTextColor(lightDarkHelper.textColor)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            binding.openingTimesTitle.hide()
            // The separator is hidden only when there are no opening times.
            binding.separator.hide()
        }

        // About
        if (facility.description.isNotEmpty()) {
            binding.aboutDescription.text = facility.description
        } else {
            binding.aboutTitle.hide()
            binding.aboutDescription.hide()
        }


        if (!facility.contactDetail.isBlank()) {
            binding.contactsLine1.text = facility.contactDetail
        } else {
            binding.contactsLine1.hide()
        }
        val builderContacts = StringBuilder()
        // Address example: "1 Main St", "Suva", "Fiji" gives "1 Main St Suva, Fiji". With a blank
        // city it gives "1 Main St Fiji". With all three blank the line is hidden.
        builderContacts.append(facility.address)
        if (!facility.address.isBlank() && (!facility.city.isBlank() || !facility.country.isBlank())) builderContacts.append(
            " "
        )
        builderContacts.append(facility.city)
        if ((!facility.city.isBlank() && !facility.country.isBlank())) builderContacts.append(
            ", "
        )
        builderContacts.append(facility.country)
        val address = builderContacts.toString()
        if (!address.isBlank()) {
            binding.contactsLine2.text = address
        } else {
            binding.contactsLine2.hide()
        }
        if (!facility.phoneNumber.isBlank()) {
            // The label comes from a format string given an empty argument, and the number itself
            // goes in the detail view.
            binding.contactsPhone.text =
                getString(R.string.club_details_phone, "")
            binding.contactsPhoneDetail.text = facility.phoneNumber
            binding.contactsPhoneLayout.setOnClickListener {
                callPhoneNumber(facility.phoneNumber)
            }
        } else {
            binding.contactsPhoneLayout.hide()
        }
        // The contacts heading is hidden only when the contact detail, the address and the phone
        // are all blank.
        if ((facility.contactDetail.isBlank() && address.isBlank() && facility.phoneNumber
                .isBlank())
        ) binding.contactsTitle.hide()
        if (!facility.website.isBlank()) {
            binding.contactWebsite.setOnClickListener {
                try {
                    var webpage = facility.website
                    if (!webpage.startsWith("http://") && !webpage.startsWith("https://")) {
                        webpage = "http://$webpage"
                    }
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(webpage)
                        )
                    )
                } catch (e: NullPointerException) {
                    Log.e(
                        simpleName,
                        "setWebSite",
                        e
                    )
                } catch (e: ActivityNotFoundException) {
                    Log.e(
                        simpleName,
                        "setWebSite, no url",
                        e
                    )
                }
            }
        } else {
            binding.contactWebsite.hide()
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.facilityLoadingLayout.setRefreshing(loading)
    }

    /**
     * Stores the profile before the test-facility check, so test facilities still get working
     * favourite and join actions even though their map is hidden.
     */
    private fun setupMap(facility: FacilityPublicProfile) {
        facilityProfile = facility
        val facilityLatLng = GeoPoint(facility.latitude, facility.longitude)

        val isTestFacility = Constants.isTestFacility(facility.id)
        if (isTestFacility) {
            binding.map.hide()
            return
        }

        val mapView = binding.map
        // The map is static: every gesture is off, padding is zero and the style follows the
        // current theme. Each setting waits until the map view publishes its manager.
        mapView.getBehaviorManagerLiveData().observe(this) { behavorManager ->
            behavorManager.setAllGesturesEnabled(false)
            behavorManager.setPadding(0, 0, 0, 0)
            behavorManager.setMapStyle(lightDarkHelper.mapStyle)
        }
        mapView.getElementManagerLiveData().observe(this) { elementManager ->
            elementManager.addMarker(MapMarkerManager.MarkerOptionsData {
                position = facilityLatLng
                title = facility.name
                icon = getDrawable(R.drawable.ic_pin)?.apply {
                    setTint(Constants.secondaryColor)
                }
            })
        }
        mapView.getCameraManagerLiveData().observe(this) { cameraManager ->
            cameraManager.moveTo(facilityLatLng)
        }

        mapView.setOnClickListener {
            // A tap hands the coordinates to the navigation launcher as an android Location with
            // an empty provider name.
            NavigationLauncher.navigateTo(this, Location("").apply { latitude = facilityLatLng.latitude; longitude = facilityLatLng.longitude })
        }
    }

    override fun onDestroy() {
        // The map is destroyed before super.onDestroy, while the binding and view are still alive.
        binding.map.destroyMap()
        super.onDestroy()
    }

    /**
     * These overrides pass each lifecycle event on to the map view, which does not observe the
     * activity itself.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.lowMemoryMap()
    }

    override fun onPause() {
        super.onPause()
        binding.map.pauseMap()
    }

    override fun onResume() {
        super.onResume()
        binding.map.resumeMap()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map saves its state into the same bundle that onCreate later passes to createMap.
        binding.map.saveMapState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.map.startMap()
    }

    override fun onStop() {
        super.onStop()
        binding.map.stopMap()
    }

    companion object {
        private const val EXTRA_FACILITY_ID = "extra_facility_id"

        /**
         * A null facilityId is stored as a null extra, so getFacilityIdFromIntent falls back to
         * its defaults.
         */
        fun newIntent(context: Context, facilityId: String?): Intent =
            Intent(context, FacilityLocatorInfoActivity::class.java)
                .putExtra(EXTRA_FACILITY_ID, facilityId)
    }
}
