/*
 * Shows a facility's settings screen: membership details, privacy consent switches, links to the
 * privacy and legal pages, and a way to leave the facility. onCreate hides the content and starts
 * four independent loads in loadData, each of which stores its result, sets its own slot in
 * loadedFlags and calls refreshViews. refreshViews builds the switch rows only once all four slots
 * are set, then reveals the content. Switch changes are sent back at once: facility privacy checks
 * go through updateChecks as a whole map, and custom consents go through updatePrivacyPolicy as
 * the whole list. Leaving is confirmed through the titled dialog, whose callbacks choose whether
 * machine data is deleted.
 */
package com.solnotor.mywellness.v2.features.user.myfacilities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityMyfacilitySettingsBinding
import app.home.BaseActivity
import com.solnotor.mywellness.dialogs.MwLoadingDialogFullscreen
import com.solnotor.mywellness.facility.FacilityPrivacyPolicyActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.model.exrp.person.CustomPrivacyConsent
import com.solnotor.mywellness.sdk.android.core.model.FacilityUserData
import com.solnotor.mywellness.sdk.android.core.model.PrivacyChecksResult
import com.solnotor.mywellness.sdk.android.core.model.PrivacyConfiguration
import com.solnotor.mywellness.sdk.android.core.model.PrivacySetting
import com.solnotor.mywellness.sdk.android.core.model.UserPrivacyCheck
import com.solnotor.mywellness.support.view.InfoSwitchView
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import dialog.MessageDialog.ConfirmDialogListener
import resource.ResultCallback
import utils.ActivityThemeUtils
import app.ui.util.ViewUtils
import extensions.normalizeUrl
import app.analytics.Analytics
import app.delegates.BaseViewModel
import java.text.DateFormat
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Acts as its own dialog listener, so the leave and consent-date dialogs report back through the
 * onTag callbacks below.
 */
class MyFacilitySettingsActivity : BaseActivity(), ConfirmDialogListener {
    private lateinit var binding: ActivityMyfacilitySettingsBinding
    private var facilityId = ""
    private var type: String? = null
    private var privacySettings: List<PrivacySetting> = ArrayList()
    private val userPrivacyChecks: MutableList<UserPrivacyCheck> = ArrayList()
    /**
     * One slot per request in loadData: 0 membership data, 1 privacy configuration, 2 user privacy
     * checks, 3 custom consents.
     */
    private var loadedFlags = BooleanArray(4)
    /**
     * Holds the current value of every facility privacy setting by key, in insertion order. It is
     * seeded in addPrivacyCheckView, so each update sends all keys, not only the one that changed.
     */
    private val checkedValues: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * Edited in place by the custom consent switches and then sent back as a whole list.
     */
    private val customConsents: MutableList<CustomPrivacyConsent> = ArrayList()
    private var privacyUrl = ""
    private var legalUrl = ""
    private val viewModel by lazy {
        ViewModelProvider(this).get(BaseViewModel::class.java)
    }
    /**
     * Shared by every optional facility privacy switch; the setting is read back from the view tag
     * set in addPrivacyCheckView.
     */
    private val switchListener = object : InfoSwitchView.OnInfoSwitchListener {
        override fun onCheckedChanged(view: InfoSwitchView, isChecked: Boolean) {
            val setting = view.getTag(R.id.facility_privacy_setting)
            if (setting != null && setting is PrivacySetting) {
                checkedValues[setting.key] = isChecked
                updateChecks()
            } else {
                Toast.makeText(applicationContext, R.string.common_error, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyfacilitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar.toolbar, true, true, true)
        supportActionBar?.title = intent.getStringExtra(ARG_PARAM_TITLE)
        type = intent.getStringExtra(ARG_PARAM_TYPE)
        facilityId = intent.getStringExtra(ARG_PARAM_ID) ?: ""
        // The leave row is hidden for this one hard-coded facility id, whatever view type was
        // passed.
        if (facilityId == "bd879bcd-ae46-46d1-8f8f-25f53505e46b") {
            ViewUtils.hide(binding.leaveFacilityContainer)
        }
        // Exactly one of the two privacy containers stays visible: default-app builds keep the
        // custom consent rows, others keep the standard facility rows.
        if (ActivityThemeUtils.isDefaultApp(this)) {
            ViewUtils.hide(binding.privacyContainerStandard)
        } else {
            ViewUtils.hide(binding.privacyContainerCustom)
        }
        // The content stays hidden until refreshViews sees all four loads done. applyViewType runs
        // after loadData starts, which is safe because results arrive through observers.
        showLoading()
        binding.content.visibility = View.GONE
        loadData()
        applyViewType(type)
    }

    /**
     * Only two view types do anything. VIEW_TYPE_HIDE_PRIVACY hides both the privacy and legal
     * containers; null or any other value leaves every container as onCreate set it.
     */
    private fun applyViewType(type: String?) {
        when (type) {
            VIEW_TYPE_HIDE_QUIT_BUTTON -> {
                ViewUtils.hide(binding.leaveFacilityContainer)
            }

            VIEW_TYPE_HIDE_PRIVACY -> {
                ViewUtils.hide(binding.privacyContainer)
                ViewUtils.hide(binding.legalContainer)
            }
        }
    }

    private fun refreshViews() {
        // Guards the check-then-build step, because each of the four load callbacks calls this
        // method.
        synchronized(this) {
            // Returns early until every load has finished; for example, with flags [true, true,
            // false, true], nothing is built yet.
            if (loadedFlags.contains(false)) {
                return
            }
            // A setting with no matching user check gets a fresh check set to false, so it shows
            // as unchecked and has no consent date.
            for (setting in privacySettings.sortedWith(PrivacySettingComparator())) {
                var userPrivacy = userPrivacyChecks.firstOrNull { it.key == setting.key }
                if (userPrivacy == null) {
                    userPrivacy = UserPrivacyCheck()
                    userPrivacy.value = false
                }
                addPrivacyCheckView(setting, userPrivacy)
            }
            for (consent in customConsents) {
                addCustomConsentView(consent)
            }
            // Click listeners are attached only here, after loading, so the links and the leave
            // button do nothing while the screen is loading.
            binding.legalPrivacyContainer.setOnClickListener { openPrivacyPolicy() }
            binding.legalTermsContainer.setOnClickListener { openLegalPolicy() }
            binding.leaveFacility.setOnClickListener { onLeaveClicked() }
            hideLoading()
            binding.content.visibility = View.VISIBLE
        }
    }

    private fun openPrivacyPolicy() {
        startActivity(FacilityPrivacyPolicyActivity.createIntent(this, privacyUrl, 1))
    }

    private fun openLegalPolicy() {
        startActivity(FacilityPrivacyPolicyActivity.createIntent(this, legalUrl, 2))
    }

    /**
     * Logs the analytics event before the confirmation, so it is recorded even if the user
     * cancels.
     */
    private fun onLeaveClicked() {
        Analytics.getInstance().logEvent("leaveClub")
        showLeaveDialog()
    }

    @SuppressLint("StringFormatInvalid")
    private fun addPrivacyCheckView(setting: PrivacySetting, userPrivacy: UserPrivacyCheck) {
        // A null stored value counts as not accepted.
        val checked = userPrivacy.value ?: false
        checkedValues[setting.key] = checked
        val infoSwitchLayout = InfoSwitchView(this)
        infoSwitchLayout.setTag(R.id.facility_privacy_setting, setting)
        infoSwitchLayout.hideIcon()
        infoSwitchLayout.setContent(setting.description)
        // Mandatory settings get a fixed accepted label and no switch listener, so they cannot be
        // turned off. Tapping one shows the date it was accepted instead.
        if (setting.isMandatory) {
            infoSwitchLayout.setSwitchContent(getString(R.string.privacy_required_accepted))
            infoSwitchLayout.setOnClickListener { showConsentDate(userPrivacy, it) }
        } else {
            infoSwitchLayout.setSwitchChecked(checked)
            infoSwitchLayout.setOnInfoSwitchListener(switchListener)
        }
        binding.privacyContainerStandard.addView(infoSwitchLayout)
    }

    /**
     * Shows nothing when the check has no date, which includes the unchecked placeholder built in
     * refreshViews.
     */
    private fun showConsentDate(consent: UserPrivacyCheck, clickedView: View) {
        val date = consent.date
        if (date != null) {
            val text = getString(
                    R.string.privacy_consent_onDate, DateFormat.getDateInstance(
                        DateFormat.MEDIUM, Locale.getDefault()
                    ).format(date)
                )
            val okButton = getString(R.string.common_ok)
            // The dialog uses TAG_PRIVACY, which onTagCompleted and onTagError ignore, so closing
            // it has no side effect.
            showDialog(TAG_PRIVACY, text, okButton, null, null, Bundle())
        }
    }

    /**
     * Builds one switch for a custom consent. Its text is looked up by consent id among the
     * facility privacy settings, so it depends on the privacy configuration already being loaded.
     */
    private fun addCustomConsentView(consent: CustomPrivacyConsent) {
        val currentEndPoint = getString(R.string.mywellness_service_address)
        // The normalized service address picks which id map, test or production, supplies the
        // consent ids.
        val isTest = currentEndPoint.normalizeUrl() == "https://services-test.service.example"
        val consentText = consent.value
        // Only the exact string "Si" counts as checked; any other value, including null, shows as
        // unchecked.
        val isChecked = "Si" == consentText
        val infoSwitchLayout = InfoSwitchView(this)
        infoSwitchLayout.setTag(R.id.facility_privacy_setting, consent)
        infoSwitchLayout.hideIcon()
        // Known types map to an id whose description is shown; unknown types get an empty label
        // but still get a working switch.
        when (consent.type) {
            "MARKETING" -> infoSwitchLayout.setContent(
                getContentForKey(if (isTest) testConsentIds["MARKETING"] else productionConsentIds["MARKETING"])
            )

            "PROFILAZIONE" -> {
                infoSwitchLayout.setContent(
                    getContentForKey(if (isTest) testConsentIds["PROFILAZIONE"] else productionConsentIds["PROFILAZIONE"])
                )
            }

            else -> infoSwitchLayout.setContent("")
        }
        infoSwitchLayout.setSwitchChecked(isChecked)
        infoSwitchLayout.setOnInfoSwitchListener(object : InfoSwitchView.OnInfoSwitchListener {
            override fun onCheckedChanged(view: InfoSwitchView, isChecked: Boolean) {
                // Writes the new value into the same object held in customConsents, so the next
                // updatePrivacyPolicy call sends the whole list with this change included.
                consent.value = if (isChecked) "Si" else "No"
                updatePrivacyPolicy()
            }
        })
        binding.privacyContainerCustom.addView(infoSwitchLayout)
    }

    /**
     * Starts four requests with no ordering between them; refreshViews waits for all of them.
     */
    private fun loadData() {
        //load facility user data
        viewModel.getFacilityUserData(this, facilityId).observe(this, object : ResultCallback<FacilityUserData>() {
            override fun onSuccess(result: FacilityUserData) {
                // Membership details are shown only for members outside default-app builds;
                // otherwise the container is hidden.
                if (result.isMember == true && !ActivityThemeUtils.isDefaultApp(this@MyFacilitySettingsActivity)) {
                    val addRequest = result.membership!!
                    // Falls back to the membership code when the name is null or empty.
                    binding.memberType.setContent(if (addRequest.membershipName.isNullOrEmpty()) addRequest.membershipCode else addRequest.membershipName)
                    val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                    if (addRequest.expirationDate != null) {
                        binding.memberExpirationDate.setContent(dateFormat.format(addRequest.expirationDate))
                    }
                    if (addRequest.renewalDate != null) {
                        binding.memberRenewalDate.setContent(dateFormat.format(addRequest.renewalDate))
                    }
                    binding.memberContainer.visibility = View.VISIBLE
                } else {
                    binding.memberContainer.visibility = View.GONE
                }
                loadedFlags[0] = true
                refreshViews()
            }
        })
        viewModel.getPrivacyConfiguration(this, facilityId).observe(this, object : ResultCallback<PrivacyConfiguration>() {
            override fun onSuccess(result: PrivacyConfiguration) {
                // An empty or null settings list leaves the settings and both policy URLs at their
                // initial values, but the load still counts as done.
                if (!result.privacySettingsConfiguration.isNullOrEmpty()) {
                    privacySettings = result.privacySettingsConfiguration
                    privacyUrl = result.privacyPolicy
                    legalUrl = result.termsOfUse
                }
                loadedFlags[1] = true
                refreshViews()
            }
        })
        viewModel.getUserPrivacyChecks(this, facilityId)
            .observe(this, object : ResultCallback<PrivacyChecksResult>() {
                override fun onSuccess(result: PrivacyChecksResult) {
                    if (!result.checks.isNullOrEmpty()) {
                        // Appends rather than replaces, so the list grows if this observer fires
                        // more than once.
                        userPrivacyChecks.addAll(result.checks)
                    }
                    loadedFlags[2] = true
                    refreshViews()
                }
            })
        viewModel.getUserRepository(this)
            .getFacilityUserPrivacyPolicy(this)
            .observe(this, object : ResultCallback<List<CustomPrivacyConsent>>() {
                override fun onSuccess(result: List<CustomPrivacyConsent>) {
                    customConsents.addAll(result)
                    loadedFlags[3] = true
                    refreshViews()
                }

                // Treats a failure as an empty list so that slot 3 is still set and the screen can
                // finish loading.
                override fun onError(result: List<CustomPrivacyConsent>?, error: String) { //continue without custom consents
                    onSuccess(ArrayList())
                }
            })
    }

    /**
     * Returns an empty string when the key is null or no setting has that key.
     */
    private fun getContentForKey(key: String?): String {
        return privacySettings.firstOrNull { it.key == key }?.description ?: ""
    }

    private fun showLeaveDialog() {
        val title = getString(R.string.leave_facility)
        val description = getString(R.string.leave_facility_popup_message)
        val info1 = getString(R.string.facility_popup_leave)
        val info2 = getString(R.string.facility_popup_leave_and_delete)
        val cancelButton = getString(R.string.common_cancel)
        // The two choices map to onTagCompleted (leave only) and onTagError (leave and delete),
        // and cancel maps to neither.
        showTitledDialog(TAG_LEAVE, title, description, info1, info2, cancelButton, Bundle())
    }

    override fun onTagCompleted(tag: String, extras: Bundle) {
        // Both dialog buttons leave the facility: positive ("Leave") keeps the machines' data and
        // negative ("Leave and delete") deletes it. Other tags, such as TAG_PRIVACY, are ignored.
        if (TAG_LEAVE == tag) {
            leaveFacility(false)
        }
    }

    /**
     * This is the leave-and-delete choice, so machine data is deleted.
     */
    override fun onTagError(tag: String, extras: Bundle) {
        if (TAG_LEAVE == tag) {
            leaveFacility(true)
        }
    }

    override fun onTagUpdated(tag: String, extras: Bundle) {
        //no operation is required
    }

    override fun onTagStarted(tag: String, extras: Bundle) {
        //no operation is required
    }

    /**
     * Shows a blocking full-screen loader that every path below dismisses.
     */
    private fun leaveFacility(deleteMachines: Boolean) {
        MwLoadingDialogFullscreen.showCustomFragment(supportFragmentManager)
        viewState.leaveFacility(this, facilityId, deleteMachines).observe(this, object : ResultCallback<Boolean>() {
            override fun onSuccess(result: Boolean) {
                if (result) {
                    // After a successful leave, the user profile is requested again with a true
                    // flag; the screen closes only when that succeeds.
                    viewState.getUserProfile(this@MyFacilitySettingsActivity, true)
                        .observe(this@MyFacilitySettingsActivity, object : ResultCallback<UserProfile>() {
                            override fun onSuccess(result: UserProfile) {
                                MwLoadingDialogFullscreen.dismissExisting(supportFragmentManager)
                                finish()
                            }

                            // If the profile reload fails, the loader is dismissed but the screen
                            // stays open, with no message shown.
                            override fun onError(result: UserProfile?, error: String) {
                                MwLoadingDialogFullscreen.dismissExisting(supportFragmentManager)
                            }
                        })
                } else {
                    // A false result goes through the same error path with a blank message, which
                    // becomes the generic error text.
                    onError(result, "")
                }
            }

            override fun onError(result: Boolean?, error: String) {
                var _error = error
                if (error.isBlank()) {
                    _error = getString(R.string.common_generic_error)
                }
                Toast.makeText(this@MyFacilitySettingsActivity, _error, Toast.LENGTH_SHORT).show()
                MwLoadingDialogFullscreen.dismissExisting(supportFragmentManager)
            }
        })
    }

    /**
     * An alias for viewModel, used only by leaveFacility.
     */
    private val viewState: BaseViewModel
        get() = viewModel

    /**
     * Sends every custom consent, not just the changed one. Success is silent, and failure shows a
     * toast without resetting the switch.
     */
    private fun updatePrivacyPolicy() {
        viewModel.getUserRepository(this)
            .updateFacilityUserPrivacyPolicy(this, customConsents)
            .observe(this, object : ResultCallback<Boolean>() {
                override fun onSuccess(result: Boolean) {
                    //no operation is required
                }

                override fun onError(result: Boolean?, error: String) {
                    Toast.makeText(this@MyFacilitySettingsActivity, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Sends the whole checkedValues map. A false result is handled as an error, so the user sees
     * the same toast for both cases.
     */
    private fun updateChecks() {
        viewModel.updatePrivacyChecks(this, facilityId, checkedValues)
            .observe(this, object : ResultCallback<Boolean>() {
                override fun onSuccess(result: Boolean) {
                    if (!result) {
                        onError(result, "")
                    }
                }

                override fun onError(result: Boolean?, error: String) {
                    Toast.makeText(this@MyFacilitySettingsActivity, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                }
            })
    }

    // Orders privacy settings with optional ones before mandatory ones
    private class PrivacySettingComparator : Comparator<PrivacySetting> {
        /**
         * Because false sorts before true, settings [mandatory A, optional B, mandatory C] sort to
         * [B, A, C]; sortedWith is stable, so A stays before C.
         */
        override fun compare(first: PrivacySetting, second: PrivacySetting): Int =
            compareValues(first.isMandatory, second.isMandatory)
    }

    companion object {
        private const val ARG_PARAM_ID = "id"
        private const val ARG_PARAM_TITLE = "title"
        private const val ARG_PARAM_TYPE = "type"
        private const val TAG_PRIVACY = "privacy"
        private const val TAG_LEAVE = "leave"
        private const val VIEW_TYPE_HIDE_QUIT_BUTTON = "view_type_hide_quit_button"
        private const val VIEW_TYPE_HIDE_PRIVACY = "view_type_hide_privacy"
        /**
         * Consent ids by custom consent type, used only in addCustomConsentView; the two maps have
         * the same keys.
         */
        private val testConsentIds = mapOf(
                "MARKETING" to "7aaa619d-964c-4ccb-9f51-08e1750f406f",
                "PROFILAZIONE" to "4183d9f2-0ac0-40b1-b973-333cd556e311"
        )
        private val productionConsentIds = mapOf("MARKETING" to "f06aec4b-4cd2-4905-91c7-6801b65236da",
                "PROFILAZIONE" to "15609b11-6c9d-4e7e-9c26-bc54e1ac4367")

        /**
         * The facility name becomes the toolbar title and the id drives every request.
         */
        fun createIntent(context: Context, facilityItem: FacilityItem, type: String?): Intent {
            return createIntentWithExtras(context, facilityItem.id, facilityItem.name, type)
        }

        /**
         * A null type still goes into the intent as an extra, which leaves all containers visible
         * in applyViewType.
         */
        fun createIntentWithExtras(context: Context, id: String, name: String, type: String? = null): Intent {
            return Intent(context, MyFacilitySettingsActivity::class.java).putExtra(ARG_PARAM_ID, id).putExtra(ARG_PARAM_TITLE, name).putExtra(ARG_PARAM_TYPE, type)
        }
    }
}
