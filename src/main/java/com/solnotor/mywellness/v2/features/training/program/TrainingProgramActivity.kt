/*
 * Hosts a training program screen. It reads the program and facility ids from the intent, passes
 * them to the view model and shows the overview fragment. From then on it reacts to the view
 * model's LiveData: the loading flag swaps a loading view with the fragment container, and a
 * selected workout pushes the workout fragment. Any error logs an analytics event and opens the
 * home screen. The status bar is made transparent.
 */
package com.solnotor.mywellness.v2.features.training.program

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.binding.TrainingProgramBinding
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import config.Constants
import app.analytics.Analytics
import app.ui.util.ViewUtils
import trainingprogram.TrainingProgramViewModel

class TrainingProgramActivity : BaseActivity() {

    /**
     * Set in onCreate from the intent extras; it falls back to "" when an extra or the whole
     * bundle is missing.
     */
    private lateinit var trainingProgramId: String
    private lateinit var facilityId: String
    private lateinit var binding: TrainingProgramBinding
    private val viewModel: TrainingProgramViewModel by lazy {
        ViewModelProvider(this)[TrainingProgramViewModel::class.java]
    }

    companion object {
        fun start(activity: Activity, tpId: String, facilityId: String) {
            activity.startActivity(Intent(activity, TrainingProgramActivity::class.java).apply {
                putExtra("trainingProgramId", tpId)
                putExtra("facilityId", facilityId)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrainingProgramBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The translucent-status flag is cleared first, because the window ignores statusBarColor
        // while that flag is set.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = Color.TRANSPARENT

        trainingProgramId = intent.extras?.getString("trainingProgramId", "") ?: ""
        facilityId = intent.extras?.getString("facilityId", "") ?: ""

        // The ids reach the view model before its observers are attached.
        viewModel.setTrainingProgram(trainingProgramId, facilityId)
        observeViewModel()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, TrainingOverviewFragment.newInstance(trainingProgramId, facilityId))
            .commit()
    }

    private fun observeViewModel() {
        // A null value is ignored, so both views keep their current visibility.
        viewModel.loading.observe(this) { loading ->
            loading?.let {
                if (it) {
                    ViewUtils.show(binding.loadingView)
                    ViewUtils.hide(binding.fragmentContainer)
                    } else {
                    ViewUtils.hide(binding.loadingView)
                    ViewUtils.show(binding.fragmentContainer)
                }
            }
        }

        // The emitted value is not read, so every emission pushes a fresh WorkoutProgramFragment.
        // The back stack entry lets the back button return to the previous fragment.
        viewModel.selectedWorkoutId.observe(this) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    WorkoutProgramFragment.newInstance(trainingProgramId, facilityId)
                )
                .addToBackStack(WorkoutProgramFragment::class.java.name)
                .commit()
        }

        // The message itself is not shown; any emission sends the user home.
        viewModel.errorMessage.observe(this) {
            navigateToHome()
        }
    }

    private fun navigateToHome() {
        Analytics.getInstance().logEvent(Constants.TRAINING_PROGRAM)
        startActivity(HomeActivity.createLandingIntent(this, "MyMovement"))
    }

    /**
     * Flips bits in the window flags, for example flags 0b1010 with bits 0b0010 and on false gives
     * 0b1000. Reassigning attributes applies the change to the window.
     */
    private fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }
}
