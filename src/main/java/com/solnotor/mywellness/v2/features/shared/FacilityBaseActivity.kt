/*
 * Restores the selected facility, held in Constants, before the activity is created, applies
 * facility colors to the theme, and sends the user to logout when a login check fails. On
 * creation, the facility fields are refilled from the saved Bundle if they are empty. With no
 * saved state, the custom-app flag is read from resources and a facility load is started through
 * FacilityRepository. onSaveInstanceState writes the same keys back, so save and restore match. On
 * each resume, subclasses that keep requiresLogin true observe an IsLoggedLiveData, and a
 * NotLogged result opens a dialog that cannot be closed and whose button starts LogoutActivity.
 */
package com.solnotor.mywellness.v2.features.shared

import android.os.Bundle
import androidx.lifecycle.Observer
import facilityapi.FacilityApiClient
import app.home.BaseActivity
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.auth.logout.LogoutActivity
import com.solnotor.mywellness.v2.features.shared.IsLoggedLiveData.IsLoggedResult
import config.Constants
import app.player.PlayerLibraryInfo
import facilityrepository.FacilityRepository
import utils.ActivityThemeUtils

/**
 * Base activity that restores the selected facility and applies its custom theme colors
 */
abstract class FacilityBaseActivity : BaseActivity() {

    /**
     * Reacts only to NotLogged; any other result leaves the screen as it is.
     */
    private val isLoggedObserver = Observer<IsLoggedResult> { result ->
        if (IsLoggedResult.NotLogged == result) showInvalidLoginDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the Constants values are filled in before the base class
        // runs, including isCustomApp, which is checked on the next line.
        restoreSelectedFacility(savedInstanceState)
        // Colors are applied only to custom apps in light theme; in dark theme the builder is
        // never touched. The primary color fills both the primary and accent slots, and the
        // secondary color fills both secondary slots.
        if (Constants.isCustomApp && !ActivityThemeUtils.isDarkTheme(this)) {
            val themeBuilder = solnotorTheme()
            themeBuilder.setPrimaryColor(ActivityThemeUtils.getColorCompat(this, R.color.color_facility_primary))
            themeBuilder.setAccentColor(ActivityThemeUtils.getColorCompat(this, R.color.color_facility_primary))
            themeBuilder.setSecondaryColor(ActivityThemeUtils.getColorCompat(this, R.color.color_facility_secondary))
            themeBuilder.setSecondaryAccentColor(ActivityThemeUtils.getColorCompat(this, R.color.color_facility_secondary))
        }
        super.onCreate(savedInstanceState)
    }

    /** This class's own observer (gated by [requiresLogin]) stands for the base class's one. */
    override fun shouldObserveLogin(): Boolean = false

    override fun onResume() {
        super.onResume()
        // A new IsLoggedLiveData is observed on every resume, tied to this activity's lifecycle;
        // subclasses returning false from requiresLogin skip the check.
        if (requiresLogin()) {
            IsLoggedLiveData(this).observe(this, isLoggedObserver)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            super.onSaveInstanceState(outState)
            // Keys are written only when a facility is selected, so restoreSelectedFacility can
            // use the presence of SELECTED_FACILITY_ID to tell saved state apart from a fresh
            // start.
            if (Constants.SELECTED_FACILITY_ID.isNotBlank()) {
                outState.putBoolean("IS_CUSTOM_APP", Constants.isCustomApp)
                outState.putString("SELECTED_FACILITY_ID", Constants.SELECTED_FACILITY_ID)
                outState.putString("SELECTED_FACILITY_NAME", Constants.SELECTED_FACILITY_NAME)
                outState.putString("SELECTED_FACILITY_CHAIN_ID", Constants.SELECTED_FACILITY_CHAIN_ID)
                outState.putString("SELECTED_FACILITY_CHAIN_NAME", Constants.SELECTED_FACILITY_CHAIN_NAME)
                outState.putInt("FACILITY_PRIMARY_COLOR", Constants.primaryColor)
                outState.putInt("FACILITY_SECONDARY_COLOR", Constants.secondaryColor)
            }
        } catch (ignore: Exception) { }
    }

    /**
     * Subclasses for screens that work without a session override this to return false.
     */
    protected open fun requiresLogin(): Boolean = true

    private fun restoreSelectedFacility(bundle: Bundle?) {
        // Refills only when the in-memory ID is empty, for example when the static state starts
        // blank; a live selection is never overwritten from the Bundle.
        if (Constants.SELECTED_FACILITY_ID.isEmpty()) {
            if (bundle != null && bundle.containsKey("SELECTED_FACILITY_ID")) {
                Constants.isCustomApp = bundle.getBoolean("IS_CUSTOM_APP")
                // Missing strings become empty strings rather than null.
                Constants.SELECTED_FACILITY_ID = bundle.getString("SELECTED_FACILITY_ID") ?: ""
                Constants.SELECTED_FACILITY_NAME = bundle.getString("SELECTED_FACILITY_NAME") ?: ""
                Constants.SELECTED_FACILITY_CHAIN_ID = bundle.getString("SELECTED_FACILITY_CHAIN_ID") ?: ""
                Constants.SELECTED_FACILITY_CHAIN_NAME = bundle.getString("SELECTED_FACILITY_CHAIN_NAME") ?: ""
                Constants.primaryColor = bundle.getInt("FACILITY_PRIMARY_COLOR")
                Constants.secondaryColor = bundle.getInt("FACILITY_SECONDARY_COLOR")
            } else {
                // Without saved state the facility is loaded instead; the LiveData value is not
                // read here, and FacilityObserver only keeps the request observed.
                Constants.isCustomApp = resources.getBoolean(R.bool.is_custom_app)
                FacilityRepository(FacilityApiClient(this, PlayerLibraryInfo), FacilityStorage(this))
                        .loadFacility().observe(this, FacilityObserver())
            }
        }
    }

    override fun showInvalidLoginDialog() {
        MwAlertDialog.showDialog(supportFragmentManager,
                MwAlertDialog.Params()
                        .setCloseable(false)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.common_invalidLogin))
                        .setMainActionText(getString(R.string.common_ok))
                        .setFallbackIconResId(R.drawable.other_logout)
        ).setListener(object : MwAlertDialog.NoOpActionListener() {
            // The dialog cannot be closed, so this button is the only way out, and it always
            // starts logout.
            override fun onMainActionClicked(params: String?) {
                startActivity(LogoutActivity.createIntent(this@FacilityBaseActivity))
            }
        })
    }

    protected fun showCommonError(): Unit = showToast(messageRes = R.string.common_error)

    /**
     * Keeps the facility request observed for the activity's lifecycle.
     */
    private class FacilityObserver<T> : Observer<T> {

        // Discards every value it receives.
        override fun onChanged(value: T) = Unit
    }

    companion object

}
