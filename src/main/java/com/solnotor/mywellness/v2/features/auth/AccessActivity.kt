/*
 * Runs an onboarding screen that offers to connect a fitness integration, then asks for location
 * permission and closes. onCreate checks which integrations are available and picks one of four
 * layouts and click handlers. Every integration path, whether it succeeds or fails, ends in
 * requestLocationPermission. Its answer arrives in onRequestPermissionsResult, which calls
 * finishOnboarding to record completion and finish the activity. The Google Fit helper is kept in
 * a field so onActivityResult can pass results to it, and on Android 13+ a notification permission
 * request is made as soon as the screen is created.
 */
package com.solnotor.mywellness.v2.features.auth

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.binding.ActivityAccessBinding
import userapi.UserApiClient
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.features.BaseLoginActivity
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.shared.integrations.GoogleFitHelper
import com.solnotor.mywellness.v2.features.shared.integrations.SamsungHealthHelper
import com.solnotor.mywellness.v2.features.shared.integrations.SamsungHealthHelper.ConnectResult
import config.Constants
import dialogs.HealthTrackerDialog
import health.SamsungHealthDialogs
import app.player.PlayerLibraryInfo
import userrepository.UserRepository
import settings.ConnectSettings
import utils.Logger
import utils.ActivityThemeUtils
import extensions.hide

/**
 * Implements both HealthTrackerDialog callback interfaces, so the chooser dialog can ask this
 * activity to fill in its rows and can report the user's selection back to it.
 */
class AccessActivity : BaseLoginActivity(), HealthTrackerDialog.DialogResultListener,
    HealthTrackerDialog.DialogViewBinder {

    /**
     * Stays null until requestGoogleFit runs, so onActivityResult forwards nothing before that
     * point because it uses a safe call.
     */
    private var googleFitHelper: GoogleFitHelper? = null

    /**
     * Built lazily on first use, which in the shown code happens only inside finishOnboarding.
     */
    private val presenter: UserRepository by lazy {
        UserRepository(this, ConnectSettings.getInstance(this), UserStorage(this), UserApiClient(this, PlayerLibraryInfo))
    }

    private lateinit var binding: ActivityAccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // Sets the toolbar layout's top margin to the system window top inset and consumes the
        // insets, so the toolbar sits below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarLayout) { v, insets ->
            var lp = v.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }
        binding.enableButton.applyDarkButtonStyle()

        val samsungHealthText = getString(R.string.samsung_health)
        val googleFitText = getString(R.string.google_fit)
        // Google Fit counts as available only when its package is installed and GoogleFitHelper
        // also reports availability.
        val hasGoogleFit = (ActivityThemeUtils.isAppInstalled(this, "com.google.android.apps.fitness")) && GoogleFitHelper.isAvailable(this)
        // Read as (device check && resource flag) || !CHECK_SAMSUNG_HEALTH_INTEGRATION. When that
        // constant is false, Samsung Health counts as available on every device.
        val hasSamsungHealth =
            (ActivityThemeUtils.isSamsungHealthAvailable(this)) && resources.getBoolean(R.bool.samsung_health_integration)
                    || !Constants.CHECK_SAMSUNG_HEALTH_INTEGRATION

        // With both integrations present, the text names both as "Google Fit/Samsung Health" and
        // the icon is tinted with the login text colour. The enable button then opens the chooser
        // dialog instead of connecting directly.
        if (hasGoogleFit && hasSamsungHealth) {
            binding.healthText.text = getString(
                R.string.third_parties_generic_description,
                "${googleFitText}/${samsungHealthText}"
            )
            binding.healthIcon.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.login_text_color
                )
            )
            binding.enableButton.setOnClickListener { onSamsungHealthEnableClick(it) }
        } else if (hasSamsungHealth) {
            binding.healthIcon.setImageResource(R.drawable.ic_samsung)
            binding.healthIcon.colorFilter = null
            binding.healthTitle.setText(R.string.permission_shealth)
            binding.healthText.text =
                getString(R.string.third_parties_generic_description, samsungHealthText)
            binding.enableButton.setOnClickListener { onSamsungHealthClick(it) }
        } else if (hasGoogleFit) {
            binding.healthIcon.setImageResource(R.drawable.ic_google_fit)
            binding.healthIcon.colorFilter = null
            binding.healthTitle.setText(R.string.permission_google_fit)
            binding.healthText.text =
                getString(R.string.third_parties_generic_description, googleFitText)
            binding.enableButton.setOnClickListener { onGoogleFitClick(it) }
        } else {
            // With neither integration present, the health section is hidden and the weight sum is
            // set to 1 so the location section fills the container. The button goes straight to
            // the location request.
            binding.fieldsContainer.setWeightSum(1f)
            binding.enableButton.setOnClickListener { onLocationClick(it) }
            binding.healthLayout.hide()
        }

        // If no location permission is missing, the location section is hidden as well.
        if (ActivityThemeUtils.getMissingPermissions(this, Logger.locationPermissions()).isEmpty()) {
            binding.localizationPermissionLayout.hide()
            binding.fieldsContainer.weightSum = 1f
        }
        binding.toolbarActionText.setOnClickListener { onSkipClick(it) }

        // Called on every onCreate, including re-creation after a configuration change.
        requestNotificationPermission()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the geolocation request ends onboarding. The notification answer only sets a result
        // and leaves the activity open.
        when (requestCode) {
            REQUEST_GEO_LOCATION -> {
                // Only the first entry of grantResults decides the outcome, and an empty array (an
                // interrupted request) counts as denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setResult(RESULT_OK)
                } else {
                    setResult(RESULT_CANCELED)
                }
                // Reached whether or not permission was granted, because location is the last
                // step.
                finishOnboarding()
            }

            REQUEST_POST_NOTIFICATIONS -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setResult(RESULT_OK)
                } else {
                    setResult(RESULT_CANCELED)
                }
            }
        }
    }

    /**
     * Finish the onboarding step and close the activity
     */
    private fun finishOnboarding() =
        with(presenter) {
            // Marks access as completed in ConnectSettings before completing onboarding through
            // the repository. setResult runs last here, so the activity finishes with RESULT_OK
            // whatever result was set before this call.
            ConnectSettings.getInstance(this@AccessActivity).setAccessCompleted()
            completeOnboarding()
            setResult(RESULT_OK)
            finish()
        }

    /**
     * Launch the dialog to choose between fitness integrations
     */
    private fun showHealthTrackerDialog() {
        // The list offers Google Fit, Samsung Health and None, and each row uses the
        // listitem_gender layout, which onDialogBindItem fills in.
        val dialog = HealthTrackerDialog.newInstance(
            true,
            arrayListOf(HealthTrackers.GoogleFit, HealthTrackers.SamsungHealth, HealthTrackers.None),
            R.layout.listitem_gender
        )
        // Not cancelable, so the user must pick an option; every option, including None, leads on
        // to the location request.
        dialog.setCancelable(false)
        dialog.show(supportFragmentManager, TAG_HEALTH)
    }

    override fun onDialogText(tagId: String?, tag: Bundle?, item: String?) {}

    override fun onDialogBindView(tagId: String?, view: View?, item: String?) {}

    override fun onDialogBindItem(tagId: String?, view: View?, item: Parcelable?) {
        // Assumes every row view holds a TextView with id txtText; the cast throws if view is null
        // or the view is missing.
        val txt = view?.findViewById<View>(R.id.txtText) as TextView
        if (tagId == TAG_HEALTH) {
            txt.text = getTrackerName(this, item as HealthTrackers)
        }
    }

    override fun onDialogResult(tagId: String?, tag: Bundle?, item: Parcelable?) {
        if (tagId == TAG_HEALTH) {
            // The item must be a HealthTrackers value, otherwise the cast throws. None skips the
            // integrations and goes straight to location.
            val state = item as HealthTrackers
            when (state) {
                HealthTrackers.GoogleFit -> {
                    requestGoogleFit()
                }

                HealthTrackers.SamsungHealth -> {
                    requestSamsungHealth()
                }

                HealthTrackers.None -> {
                    requestLocationPermission()
                }
            }
        }
    }

    override fun onDialogDismiss(tagId: String?, tag: Bundle?) {}

    /**
     * Ask for permission to interact with Google Fit
     */
    private fun requestGoogleFit() {
        GoogleFitHelper(this).apply {
            // A granted value of null or false counts as failure and shows an error dialog whose
            // OK button continues to the location request.
            result().observe(this@AccessActivity) { granted ->
                if (granted == true) {
                    showSamsungHealthSuccess()
                    requestLocationPermission()
                } else {
                    ActivityThemeUtils.showAlertDialog(
                        this@AccessActivity, getString(R.string.common_error), getString(R.string.google_fit_error),
                        getString(R.string.common_ok), onOk = { requestLocationPermission() }
                    )
                }
            }
            // Connects after the observer is attached. The helper is then stored so
            // onActivityResult can pass it the request code from the Google Fit flow.
            connect(this@AccessActivity)
            googleFitHelper = this
        }
    }

    /**
     * Ask for permission to access location
     */
    private fun requestLocationPermission() {
        // This should be the last step of the process, so we request the permissions and save it
        // even if not fully granted.
        ActivityCompat.requestPermissions(this, Logger.locationPermissions(), REQUEST_GEO_LOCATION)
    }

    /**
     * Runs only on Android 13+
     */
    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU). On older versions no request is
        // made and no result arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_POST_NOTIFICATIONS
            )
        }
    }

    /**
     * Ask for permission to interact with SamsungHealth
     */
    private fun requestSamsungHealth() {
        val result = SamsungHealthHelper(this)
            .connect(this)

        // Every branch ends in requestLocationPermission. A Failure result shows its own UI first
        // and continues through the callback it is given.
        result.observe(this) {
            when (it) {
                is ConnectResult.Success ->
                    showSamsungHealthFailure().also { requestLocationPermission() }

                is ConnectResult.Failure ->
                    it.show(this) { requestLocationPermission() }

                else -> requestLocationPermission()
            }
        }
    }

    private fun showSamsungHealthSuccess() = SamsungHealthDialogs(this).showSuccess()

    private fun showSamsungHealthFailure() = SamsungHealthDialogs(this).showFailure()

    /**
     * Return the name of the integration provider
     */
    private fun getTrackerName(context: Context, state: HealthTrackers): String {
        // Any value other than GoogleFit or SamsungHealth, which here means None, gets the "none"
        // label.
        return when (state) {
            HealthTrackers.GoogleFit -> context.getString(R.string.permission_google_fit)
            HealthTrackers.SamsungHealth -> context.getString(R.string.permission_shealth)
            else -> context.getString(R.string.common_none)
        }
    }

    /**
     * Cancel and close the activity
     */
    private fun onSkipClick(v: View) {
        // finishOnboarding then sets RESULT_OK, which replaces the RESULT_CANCELED set here.
        setResult(Activity.RESULT_CANCELED)
        finishOnboarding()
    }

    /**
     * Handle the enable button click if there are both Google Fit and Samsung Health
     */
    private fun onSamsungHealthEnableClick(v: View) {
        (v as RoundButton).showLoading()
        // The button shows its loading state before the chooser dialog appears.
        showHealthTrackerDialog()
    }

    /**
     * Handle the enable button click if there's only Samsung Health
     */
    private fun onSamsungHealthClick(v: View) {
        (v as RoundButton).showLoading()
        // Shows the loading state, then starts the Samsung Health connection directly, with no
        // chooser.
        requestSamsungHealth()
    }

    /**
     * Handle the enable button click if there's only Google Fit
     */
    private fun onGoogleFitClick(v: View) {
        (v as RoundButton).showLoading()
        // Shows the loading state, then starts the Google Fit connection directly, with no
        // chooser.
        requestGoogleFit()
    }

    /**
     * Handle the enable button click if there are neither Google Fit nor Samsung Health
     */
    private fun onLocationClick(v: View) {
        // No loading state is shown here, unlike the other enable handlers.
        requestLocationPermission()
    }

    private fun RoundButton.applyDarkButtonStyle() {
        // Restyles the button only when the dark welcome page is on and no custom button style is
        // configured. It uses an accent background and border, no stroke, and main-colour text.
        if (resources.getBoolean(R.bool.welcome_page_dark) && !resources.getBoolean(R.bool.welcome_page_dark_custom_button)) {
            val color = ContextCompat.getColor(context, R.color.accentColour)
            setCustomizations(
                RoundButton.newCustomizations()
                    .backgroundColor(color)
                    .pressedBackgroundColor(color)
                    .strokeWidth(0)
                    .borderColor(color)
                    .textColor(ContextCompat.getColor(context, R.color.mainColour))
            )
        }
    }

    /**
     * Handle the result from GoogleFit
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is forwarded; resultCode and data are not passed to the helper.
        googleFitHelper?.handleRequestResult(requestCode)
    }

    /**
     * Utility for showing this activity
     */
    companion object Launcher {

        /**
         * Used both as the location permission request code and as the startActivityForResult code
         * in start, so the caller receives this activity's result under 444.
         */
        private const val REQUEST_GEO_LOCATION = 444
        private const val REQUEST_POST_NOTIFICATIONS = 555
        private const val TAG_HEALTH = "dialog_health"

        fun start(activity: Activity) {
            activity.startActivityForResult(
                Intent(activity, AccessActivity::class.java),
                REQUEST_GEO_LOCATION
            )
        }
    }
}
