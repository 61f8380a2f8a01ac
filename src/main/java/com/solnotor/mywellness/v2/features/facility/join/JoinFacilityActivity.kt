/*
 * Shows a facility's public profile and lets the user join it. onCreate reads the intent extras
 * and asks the view model whether the user already belongs to the facility, and then loads the
 * profile, which bindFacility renders. A tap on continue, or an auto-join, runs onJoinClick, which
 * checks the facility key. proceedToJoin then either opens the privacy screen or calls
 * joinFacility, and a successful join reaches handleJoinResult, which navigates to home. The
 * fields facilityProfile, isJoined and isThirdParty are shared state that the earlier steps must
 * fill before the join steps read them.
 */
package com.solnotor.mywellness.v2.features.facility.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import resource.ResultCallback
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.facility.data.FacilityInterface
import com.solnotor.mywellness.v2.features.home.HomeActivity
import app.binding.JoinFacilityBinding
import app.barcode.FindFacilityRepository
import app.factory.ReflectionFactory
import app.util.format.ImageSizing
import model.JoinFacilityResult
import utils.ActivityThemeUtils
import app.ui.util.ViewUtils

class JoinFacilityActivity : BaseActivity() {

    private lateinit var binding: JoinFacilityBinding
    /**
     * Obtained lazily through ViewModelProvider, so the instance is scoped to this activity and
     * survives configuration changes.
     */
    private val viewModel: FindFacilityRepository by lazy { ViewModelProvider(this)[FindFacilityRepository::class.java] }

    /**
     * Stays empty when the extra is missing, which makes onCreate stop early.
     */
    private var facilityId = ""
    private var trainingProgramId: String = ""
    private var facilityInterface: FacilityInterface? = null
    private var facilityProfile: FacilityPublicProfile? = null
    /**
     * Set by the membership check before the profile loads, and read later by bindFacility and
     * proceedToJoin.
     */
    private var isJoined = false
    private var isCustomApp = false
    /**
     * Computed in bindFacility and later read by proceedToJoin.
     */
    private var isThirdParty = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JoinFacilityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentStatusBar()
        // The status bar is transparent, so the content is pushed down by the top inset, and the
        // insets are consumed so they go no further.
        ViewCompat.setOnApplyWindowInsetsListener(binding.facilityContent) { v, insets ->
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }
        facilityId = intent.getStringExtra(EXTRA_FACILITY_ID) ?: ""

        // Returns right away so that no listeners or requests are set up without a facility id.
        if (facilityId.isBlank()) {
            goBackFail()
            return
        }

        // set close button
        val closeResource = intent.getIntExtra(EXTRA_CLOSE_RESOURCE, 0)
        // A value of 0 means the caller supplied no icon, so the close button is hidden.
        if (closeResource != 0) {
            binding.changeButton.setImageResource(closeResource)
            binding.changeButton.setOnClickListener {
                // Taps are ignored while the continue button is animating a join in progress.
                if (!binding.continueButton.isAnimating())
                    goBackFail(false)
            }
        } else {
            ViewUtils.hide(binding.changeButton)
        }
        trainingProgramId = intent.getStringExtra(EXTRA_TRAINING_PROGRAM) ?: ""
        isCustomApp = resources.getBoolean(R.bool.is_custom_app)
        facilityInterface = ReflectionFactory.getFacilityInterface(this)
        viewModel.checkUserInFacility(this, facilityId).observe(this, object : ResultCallback<Boolean>() {

            override fun onLoading() {
                ViewUtils.show(binding.loadingView)
                ViewUtils.hide(binding.facilityContent)
            }

            // A failed membership check is treated as not joined, so the profile still loads.
            override fun onError(data: Boolean?, message: String) {
                onJoinedChecked(false)
            }

            override fun onSuccess(data: Boolean) {
                onJoinedChecked(data)
            }

            private fun onJoinedChecked(data: Boolean) {
                isJoined = data
                val profile = viewModel.getFacilityPublicProfile(this@JoinFacilityActivity, facilityId, true)
                // Only success changes the UI, so the loading view is swapped for the content only
                // when a profile arrives.
                profile.observe(this@JoinFacilityActivity, object : ResultCallback<FacilityPublicProfile>() {
                    override fun onSuccess(data: FacilityPublicProfile) {
                        ViewUtils.hide(binding.loadingView)
                        ViewUtils.show(binding.facilityContent)
                        bindFacility(data)
                    }
                })
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the facility state held by ReflectionFactory when this screen is destroyed.
        ReflectionFactory.clearFacility()
    }

    private fun handleJoinResult(result: JoinFacilityResult) {
        // Without a facility interface, nothing follows the join.
        facilityInterface?.let {
            // The non-null assertion depends on bindFacility having run, since the continue
            // listener and auto-join are both set up there.
            val liveData = it.onSuccessJoinFacility(this, false, facilityProfile!!, result)
            liveData?.observe(this, Observer { result ->
                if (result != null) {
                    binding.continueButton.hideLoading()
                    // go to training program
                    if (trainingProgramId.isNotBlank()) {
                        HomeActivity.openTrainingProgram(this, trainingProgramId)
                    } else if (result.shouldOpenHome()) {
                        HomeActivity.openDefaultPage(this)
                    } else {
                        HomeActivity.openLandingPage(this, "FendaVia")
                    }
                }
            })
        }
    }

    /**
     * Set facility info as visible on UI
     * @param data
     */
    private fun bindFacility(data: FacilityPublicProfile) {
        facilityProfile = data
        val domain = getString(R.string.third_party_login_domain)
        // True only when the app's configured domain equals THIRD_PARTY_DOMAIN and the facility's
        // domain differs from it.
        isThirdParty = THIRD_PARTY_DOMAIN == domain && THIRD_PARTY_DOMAIN != data.domain

        val trustedApp = ActivityThemeUtils.isCustomApp(this)
        // The info section appears only when the app is not custom, the user has not joined, the
        // facility is not third-party and privacy is not skipped.
        if (!trustedApp && !isJoined && !isThirdParty && !data.isPrivacySkipped) {
            ViewUtils.show(binding.facilityMyWellness)
        } else {
            ViewUtils.hide(binding.facilityMyWellness)
        }

        binding.continueButton.setOnClickListener { onJoinClick() }

        // facility name
        binding.facilityName.text = data.name

        // facility address
        var address = ""
        // addressOne
        if (data.addressOne.isNotBlank()) address = data.addressOne
        // addressTwo
        if (data.addressTwo.isNotBlank()) address += ", ${data.addressTwo}"
        // city
        if (data.city.isNotBlank()) address += ", ${data.city}"
        // country
        if (data.country.isNotBlank()) address += ", ${data.country}"
        binding.facilityAddress.text = address

        // facility icon
        val h = resources.getDimensionPixelSize(R.dimen.icon_size_72dp)
        val w = ImageSizing.getScreenWidth(this)
        // For this one facility id, outside custom apps, the placeholder drawable is shown instead
        // of the remote image.
        if (!isCustomApp && data.id == "bd879bcd-ae46-46d1-8f8f-25f53505e46b") {
            Picasso.with(this).load(R.drawable.generic_placeholder).resize(w, h).centerCrop().into(binding.facilityImage)
        } else {
            Picasso.with(this).load(data.imageUrl).resize(w, h).placeholder(R.drawable.generic_placeholder).centerCrop().into(binding.facilityImage)
        }

        // auto join facility
        if (intent.getBooleanExtra(EXTRA_AUTO_JOIN, false) && isJoined) {
            onJoinClick()
        }
    }

    private fun joinFacility() {
        // The button shows its loading state during the request; an error hides it and shows a
        // toast, and success hands the result to handleJoinResult.
        viewModel.joinFacility(this, facilityId).observe(this, object : ResultCallback<JoinFacilityResult>() {

            override fun onLoading() {
                binding.continueButton.showLoading()
            }

            override fun onError(data: JoinFacilityResult?, message: String) {
                binding.continueButton.hideLoading()
                Toast.makeText(this@JoinFacilityActivity, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(data: JoinFacilityResult) {
                handleJoinResult(data)
            }
        })
    }

    private fun proceedToJoin() {
        // The privacy screen is shown unless the user is already joined, privacy is skipped or the
        // facility is third-party. It is started on top of this activity.
        if (!isJoined && !facilityProfile!!.isPrivacySkipped && !isThirdParty) {
            startActivity(JoinFacilityPrivacyActivity.createIntent(this, facilityId, trainingProgramId))
        } else {
            joinFacility()
        }
    }

    /**
     * When the facility has a key, the key is checked before joining;
     * otherwise the join proceeds directly.
     */
    private fun onJoinClick() {
        facilityProfile?.let { facility ->
            Log.d(simpleName, "onClickFacilityBtn $facility")
            // A blank key skips the key check entirely.
            if (facility.key.isBlank()) {
                proceedToJoin()
            } else {
                viewModel.checkFacilityKey(this, facility.key, facilityId).observe(this, object : ResultCallback<Boolean>() {
                    override fun onError(data: Boolean?, message: String) {
                        Toast.makeText(this@JoinFacilityActivity, R.string.common_error, Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(data: Boolean) {
                        // A passing key check joins directly and bypasses the privacy screen; a
                        // failing one falls back to proceedToJoin.
                        if (data) joinFacility() else proceedToJoin()
                    }
                })
            }
        }
    }

    override fun onBackPressed() {
    }

    /**
     * BUILDER
     */
    companion object {

        private const val EXTRA_FACILITY_ID = "facilityId"
        private const val EXTRA_TRAINING_PROGRAM = "trainingProgramId"
        private const val EXTRA_AUTO_JOIN = "autoJoin"
        private const val EXTRA_CLOSE_RESOURCE = "closeResource"
        private const val THIRD_PARTY_DOMAIN = "com.mywellness"

        /**
         * With the defaults, the close button is hidden, navigation after joining depends on the
         * result, and no auto-join happens.
         */
        fun newIntent(context: Context, facilityId: String, closeResource: Int = 0, trainingProgramId: String = "", autoJoin: Boolean = false): Intent {
            return Intent(context, JoinFacilityActivity::class.java)
                .putExtra(EXTRA_FACILITY_ID, facilityId)
                .putExtra(EXTRA_CLOSE_RESOURCE, closeResource)
                .putExtra(EXTRA_AUTO_JOIN, autoJoin)
                .putExtra(EXTRA_TRAINING_PROGRAM, trainingProgramId)
        }
    }
}
