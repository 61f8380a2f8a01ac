/*
 * Joins the user to a facility after showing its privacy settings. onCreate reads the facility id
 * from the launch intent and loads the facility's public profile. On success, bindProfile loads
 * the privacy policies, adds one switch per setting and shows the content. A join button click
 * checks that every mandatory switch is on, submits the switch states, fetches the join result,
 * hands it to facilityInterface and then navigates. switchStates is written by addSwitchView and
 * the switch listener, and is read by areMandatoryAccepted and submitJoin.
 */
package com.solnotor.mywellness.v2.features.facility.join

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import resource.ResultCallback
import app.util.format.ColorUtils
import com.solnotor.mywellness.facility.FacilityPrivacyPolicyActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.model.PrivacyConfiguration
import com.solnotor.mywellness.sdk.android.core.model.PrivacySettingConfiguration
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.support.view.InfoSwitchView
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.facility.data.FacilityInterface
import com.solnotor.mywellness.v2.features.home.HomeActivity
import app.binding.JoinFacilityPrivacyBinding
import app.factory.ReflectionFactory
import model.JoinFacilityResult
import app.barcode.FindFacilityRepository
import app.ui.util.ViewUtils

class JoinFacilityPrivacyActivity : BaseActivity() {

    private lateinit var binding: JoinFacilityPrivacyBinding

    private lateinit var viewModel: FindFacilityRepository
    private var facilityInterface : FacilityInterface? = null

    /**
     * Holds the intent extra after onCreate. The later !! reads rely on onCreate having returned
     * early when the extra is null or blank.
     */
    private var facilityId: String? = ""
    private var trainingProgramId: String = ""
    /**
     * Empty until the policies load, so any earlier areMandatoryAccepted call returns true.
     */
    private var privacySettings: List<PrivacySettingConfiguration> = mutableListOf()
    /**
     * Maps each setting key to its switch state. Optional settings are included, and the whole map
     * is sent to submitJoin.
     */
    private val switchStates = mutableMapOf<String, Boolean>()

    companion object Launcher {
        // The extra keys must match the ones onCreate reads. The empty default makes
        // notifyJoinSuccess skip the training-program branch.
        fun createIntent(context: Context, facilityId: String, trainingProgramId: String = ""): Intent =
            Intent(context, JoinFacilityPrivacyActivity::class.java)
                .putExtra("facilityId", facilityId)
                .putExtra("trainingProgramId", trainingProgramId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JoinFacilityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbarBinding.toolbar, true, true, false)

        // Content stays hidden until the privacy policies arrive in bindProfile.
        showLoading()
        ViewUtils.hide(binding.content)

        facilityId = intent.getStringExtra("facilityId")
        // binding is already inflated here, which matters because exitWithoutJoin reads
        // binding.joinButton.
        if (facilityId.isNullOrBlank()) {
            exitWithoutJoin()
            return
        }

        trainingProgramId = intent.getStringExtra("trainingProgramId") ?: ""

        facilityInterface = ReflectionFactory.getFacilityInterface(this)

        viewModel = ViewModelProvider(this)[FindFacilityRepository::class.java]
        viewModel.getFacilityPublicProfile(this, facilityId!!, true)
            .observe(this, object : ResultCallback<FacilityPublicProfile>() {
                override fun onSuccess(data: FacilityPublicProfile) {
                    bindProfile(data)
                    // The click listener is set only once the profile has loaded, so joinFacility
                    // always receives a loaded profile.
                    binding.joinButton.setOnClickListener {
                        // A click is ignored without feedback while any mandatory switch is off.
                        if (areMandatoryAccepted().not()) return@setOnClickListener
                        joinFacility(data)
                    }
                }

                override fun onLoading() {
                    ViewUtils.show(binding.loadingBinding.root)
                    ViewUtils.hide(binding.content)
                }
            })

        val primaryColor = ContextCompat.getColor(this, R.color.color_facility_primary)
        val secondaryColor = ContextCompat.getColor(this, R.color.color_facility_secondary)

        binding.joinButton.setCustomizations(
            RoundButton.newCustomizations()
                .customColors(true)
                .primaryColor(primaryColor).primaryLightColor(ColorUtils.withAlpha(primaryColor, "28"))
                .secondaryColor(secondaryColor).secondaryLightColor(ColorUtils.withAlpha(secondaryColor, "28"))
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including after the early exit in onCreate, before
        // getFacilityInterface was called.
        ReflectionFactory.clearFacility()
    }

    private fun bindProfile(data: FacilityPublicProfile) {
        // Header
        supportActionBar?.let {
            it.setTitle(data.name)
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Data
        viewModel.getPrivacyPolicies(this, facilityId!!)
            .observe(this, object : ResultCallback<PrivacyConfiguration>() {
                override fun onSuccess(data: PrivacyConfiguration) {
                    // A null or empty list adds no switches, and the content is still shown.
                    // On Boolean keys, true sorts above false, so mandatory settings come first.
                    // The sort is stable, so each group keeps the server's order.
                    privacySettings = data.privacySettingsConfiguration.orEmpty().sortedByDescending { it.isMandatory }
                    privacySettings.forEach {
                        addSwitchView(it)
                    }

                    // link
                    binding.privacyInfo.setOnClickListener {
                        // Both links open the same activity, one with the policy text and one with
                        // the terms text.
                        startActivity(FacilityPrivacyPolicyActivity.createIntent(this@JoinFacilityPrivacyActivity, data.privacyPolicy, 1))
                    }
                    binding.termsInfo.setOnClickListener {
                        startActivity(FacilityPrivacyPolicyActivity.createIntent(this@JoinFacilityPrivacyActivity, data.termsOfUse, 2))
                    }

                    hideLoading()
                    ViewUtils.show(binding.content)
                }
            })
    }

    private fun addSwitchView(item: PrivacySettingConfiguration) {
        // add SwitchView
        switchStates[item.key] = false
        val switchView = InfoSwitchView(this).apply {
            // The tag lets the single shared listener tell which setting a switch belongs to.
            setTag(R.id.facility_privacy_setting, item)
            hideIcon()
            val content = SpannableStringBuilder(item.description)
            if (item.isMandatory) {
                // Example: for the description "Share data", start is 10. The span runs from 10 to
                // the end after appending, so it bolds the space and the required label.
                val start = content.length
                content.append(" ")
                    .append(getString(R.string.common_required))
                    .setSpan(StyleSpan(Typeface.BOLD), start, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            setContent(content)

            setOnInfoSwitchListener(switchListener)
        }

        binding.privacyContainer.addView(switchView)
    }

    /**
     * This one listener is shared by all switches. As a property it is initialised during
     * construction, before onCreate adds any switch.
     */
    private val switchListener = object : InfoSwitchView.OnInfoSwitchListener {
        override fun onCheckedChanged(view: InfoSwitchView, isChecked: Boolean) {
            // If the tag is missing or has another type, an error toast is shown and no state
            // changes.
            view.getTag(R.id.facility_privacy_setting).takeIf { it is PrivacySettingConfiguration }?.let {
                val setting = it as PrivacySettingConfiguration
                switchStates[setting.key] = isChecked
                // The enabled state is recomputed after each toggle, from all settings.
                binding.joinButton.isEnabled = areMandatoryAccepted()
            } ?: run {
                Toast.makeText(applicationContext, R.string.common_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun joinFacility(profile: FacilityPublicProfile) {
        // The button animation also makes exitWithoutJoin return without finishing, so back
        // presses are ignored while a join is in flight.
        binding.joinButton.showLoading()

        viewModel.submitJoin(this, facilityId!!, switchStates)
            .observe(this@JoinFacilityPrivacyActivity, object : ResultCallback<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    // A false result goes to the same error path with a blank message, so the
                    // generic error text is shown.
                    if (data.not()) {
                        onError(data, "")
                        return
                    }

                    // The join result is requested only after submitJoin has reported true.
                    viewModel
                        .getJoinResult(this@JoinFacilityPrivacyActivity, facilityId!!)
                        .observe(this@JoinFacilityPrivacyActivity, object : ResultCallback<JoinFacilityResult>() {
                            override fun onSuccess(data: JoinFacilityResult) {
                                notifyJoinSuccess(profile, data)
                            }

                            override fun onError(data: JoinFacilityResult?, message: String) {
                                binding.joinButton.hideLoading()
                                // A blank server message falls back to the generic error string.
                                val safeMessage = message.ifBlank { getString(R.string.common_generic_error) }
                                Toast.makeText(this@JoinFacilityPrivacyActivity, safeMessage, Toast.LENGTH_SHORT).show()
                            }
                        })
                }

                override fun onError(data: Boolean?, message: String) {
                    binding.joinButton.hideLoading()
                    val safeMessage = message.ifBlank { getString(R.string.common_generic_error) }
                    Toast.makeText(this@JoinFacilityPrivacyActivity, safeMessage, Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun notifyJoinSuccess(data: FacilityPublicProfile, joinResult: JoinFacilityResult) {
        // Null emissions are skipped, and the button keeps loading until a non-null result
        // arrives.
        facilityInterface?.onSuccessJoinFacility(this, true, data, joinResult)?.let { call ->
            call.observe(this) { joinResult ->
                if (joinResult == null) return@observe
                binding.joinButton.hideLoading()

                // A training program passed at launch takes priority. Otherwise shouldOpenHome
                // picks between the default page and the landing page.
                if (trainingProgramId.isNotBlank())
                    HomeActivity.openTrainingProgram(this@JoinFacilityPrivacyActivity, trainingProgramId)
                else if (joinResult.shouldOpenHome())
                    HomeActivity.openDefaultPage(this@JoinFacilityPrivacyActivity)
                else HomeActivity.openLandingPage(this@JoinFacilityPrivacyActivity, "FendaVia")
            }
        }
    }

    override fun onBackPressed() {
        exitWithoutJoin()
    }

    private fun exitWithoutJoin() {
        // When called from onCreate's early exit, no animation has started yet, so the activity
        // always finishes.
        if (binding.joinButton.isAnimating()) return

        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Example: mandatory A on, mandatory B off and optional C off map to [true, false, null]. That
     * filters to [true, false], which contains false, so the result is false. A mandatory key with
     * no map entry gives null and counts as accepted.
     */
    private fun areMandatoryAccepted() = privacySettings.map { if (it.isMandatory) switchStates[it.key] else null }.filterNotNull().contains(false).not()

}
