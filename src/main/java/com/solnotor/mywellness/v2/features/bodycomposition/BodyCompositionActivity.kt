/*
 * Hosts the body composition flow in one fragment container and swaps fragments in sequence: a
 * profile form if the user profile has neither height nor weight, then the scan input, then the
 * details screen. The loaded user profile decides the first step. The scan fragment's callback
 * passes its BodyMeasurement, together with the descriptor id from the launch intent, to the
 * details screen. The details screen reports back through resultListener, which sets finishOnBack
 * so that a back press closes the whole activity rather than returning to the previous step.
 */
package com.solnotor.mywellness.v2.features.bodycomposition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.BodyCompositionBinding
import resource.ResultCallback
import app.home.BaseActivity
import app.measurement.BodyMeasurement
import app.profile.BodyCompositionProfileFragment
import extensions.hide
import extensions.show
import app.delegates.BaseViewModel
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile

class BodyCompositionActivity : BaseActivity() {

    companion object {
        private const val KEY_BALANCE_ID = "balanceId"
        private const val KEY_MEASURE_DESCRIPTOR_ID = "measureDescriptorId"

        /**
         * Open BodyComposition View for a specific Measure and Balance with given Ids.
         */
        fun start(context: Context, balanceId: String, measureDescriptorId: String) {
            val intent = Intent(context, BodyCompositionActivity::class.java)
            intent.putExtra(KEY_BALANCE_ID, balanceId)
            intent.putExtra(KEY_MEASURE_DESCRIPTOR_ID, measureDescriptorId)
            context.startActivity(intent)
        }
    }

    /**
     * Built lazily, so the provider is created on its first use in onCreate, after the activity is
     * attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(BaseViewModel::class.java)
    }
    /**
     * Set by the details fragment: true once a save starts, false when the user chooses to retake
     * the measurement.
     */
    private var finishOnBack = false

    private lateinit var binding: BodyCompositionBinding

    override fun onBackPressed() {
        // While the flag is true, back closes the activity instead of returning to the scan step.
        if (finishOnBack) finish()
        else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BodyCompositionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbar, true, true, true)

        loadUserProfile()
    }

    private fun loadUserProfile() {
        viewModel.loadUserProfile(this, true).observe(this, object: ResultCallback<UserProfile>() {
            override fun onLoading() = binding.loadingView.show()
            override fun onError(data: UserProfile?, message: String) = binding.loadingView.hide()

            override fun onSuccess(data: UserProfile) {
                binding.loadingView.hide()
                // The profile form appears only when both values are missing. If only height is
                // missing, the scan starts with 180.0: for example, weight 75 with no height leads
                // to the scan with height 180.0.
                if (data.height == null && data.weight == null) showProfileFragment()
                else showMeasurementInputFragment(data.height?.value ?: 180.0, data.age, data.gender.toString())
            }

        })
    }

    private fun showBodyCompositionFragment(measureDescriptorId: String, bodyMeasurement: BodyMeasurement) {
        val fragment = BodyCompositionDetailsFragment.newInstance(measureDescriptorId, bodyMeasurement)
        // The callback's value decides whether the next back press finishes the activity.
        fragment.resultListener = { retrieve ->
            finishOnBack = retrieve
        }
        // Unlike the profile and scan steps, this call passes an extra true flag to setFragment.
        setFragment(fragment, R.id.fragment_container, true)

    }

    private fun showProfileFragment() {
        val profileFragment = BodyCompositionProfileFragment()
        // After the profile is updated, the scan step starts with the new height, age and gender.
        profileFragment.profileUpdatedListener = {
            showMeasurementInputFragment(it!!.height!!.value!!, it.age, it.gender.toString())
        }
        setFragment(profileFragment, R.id.fragment_container)
    }

    private fun showMeasurementInputFragment(height: Double, age: Int, gender: String) {
        val scanFragment = BodyCompositionScanFragment.newInstance(height, age, gender)
        scanFragment.setStateListener { bodyMeasurement ->
            val measureDescriptorId = intent.extras?.getString(KEY_MEASURE_DESCRIPTOR_ID, "") ?: ""
            showBodyCompositionFragment(measureDescriptorId, bodyMeasurement)
        }
        setFragment(scanFragment, R.id.fragment_container)
    }

}
