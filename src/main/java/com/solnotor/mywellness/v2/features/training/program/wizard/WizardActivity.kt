/*
 * Hosts the training program wizard, a paged set of steps backed by WizardViewModel, whose
 * filterState holds the user's choices. Each finished step advances the pager until the last one,
 * where the target type decides which suggestions screen receives filterState. The toolbar close
 * icon ends the wizard. The menu starts a workout wall QR scan whose result can open a training
 * program. A back press steps back through the pager before leaving.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import trainingapi.TrainingProgramApiClient
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.scan.ScanViewModel
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.specificgoal.SpecificGoalActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.specificsport.SpecificSportActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager.ProgressViewPager
import com.solnotor.mywellness.v2.utils.extension.applyStatusBarColor
import com.solnotor.mywellness.v2.utils.extension.getTintedDrawable
import com.solnotor.mywellness.v2.utils.extension.tintMenuIcons
import app.binding.WizardBinding
import app.player.PlayerLibraryInfo
import trainingrepository.TrainingProgramRepository

class WizardActivity : AppCompatActivity(), WizardStepFragment.OnStepInteraction {

    private lateinit var viewModel: WizardViewModel
    private lateinit var binding: WizardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is created first because setupToolbar and setupViewPager both read it, and
        // reading a lateinit too early throws.
        binding = WizardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ViewModelProvider keeps the same WizardViewModel across configuration changes, but
        // initialize runs on every onCreate, so the repository is rebuilt and both requests start
        // again.
        this.viewModel = ViewModelProvider(this).get(WizardViewModel::class.java)
        // Starts loading filters and aspirations through the training program repository, backed by local storage
        // and the training program API.
        viewModel.initialize(this, TrainingProgramRepository(TrainingProgramStorage(this), TrainingProgramApiClient(this, PlayerLibraryInfo)))

        setupToolbar()
        setupViewPager()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        applyStatusBarColor(0)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            // The accent-tinted close icon replaces the up arrow; tapping it goes to the
            // android.R.id.home branch, which finishes the wizard.
            it.setHomeAsUpIndicator(getTintedDrawable(R.drawable.ic_close, R.color.accent_colour))
            it.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            direction = ProgressViewPager.Direction.LEFT
            adapter = WizardPagerAdapter(supportFragmentManager)
        }

        binding.indicatorPager.setViewPager(binding.viewPager)
    }

    /**
     * On the last step, opens the suggestions screen matching the chosen target type;
     * otherwise moves to the next step.
     */
    override fun onStepFinished() {
        // The last step is found by position: with N WizardStep values the final page is index N
        // minus one, for example 3 when there are 4.
        if (binding.viewPager.currentItem == WizardStep.values().size - 1) {

            // Each branch logs a type code (3 for sports, 2 for wellness, 1 for any other target)
            // and passes the current filterState to its suggestions screen.
            when (viewModel.filterState.targetType) {
                UserTrainingTargetTypes.Sports -> {
                    Analytics.getInstance()
                        .logEvent("tpWizardSuggestions", mapOf("type" to 3))
                    startActivity(SpecificSportActivity.createIntent(this, viewModel.filterState))
                }

                UserTrainingTargetTypes.Wellness -> {
                    Analytics.getInstance()
                        .logEvent("tpWizardSuggestions", mapOf("type" to 2))
                    startActivity(SpecificGoalActivity.createIntent(this, viewModel.filterState))
                }

                else -> {
                    Analytics.getInstance()
                        .logEvent("tpWizardSuggestions", mapOf("type" to 1))
                    startActivity(SuggestedProgramsActivity.createIntent(this, viewModel.filterState))

                }
            }
        } else {
            // On any earlier step the pager simply moves forward one page.
            binding.viewPager.goToNextPage()
        }
    }

    /**
     * Create the options menu
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_my_movement, menu)
        menu.tintMenuIcons(ContextCompat.getColor(this, R.color.accent_colour))

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.scan_qr -> {
                Analytics.getInstance().logEvent("scanQrCodeTpWizard")
                // The scan result comes back through onActivityResult.
                ScanActivity.start(this, false, ScanViewModel.ScanMode.WORKOUT_WALL)
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Opens the training program returned by the workout wall scan
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request and result code pair is handled, and both extras must be non-empty or
        // nothing opens; super is still called for every result.
        if (requestCode == 80 && resultCode == 16) {
            val programId = data?.getStringExtra("result_workout_wall_training_program_id")
            val planFacilityId = data?.getStringExtra("result_workout_wall_facility_id")
            if (!programId.isNullOrEmpty() && !planFacilityId.isNullOrEmpty()) {
                TrainingProgramActivity.start(this, programId, planFacilityId)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }



    override fun onBackPressed() {
        // Back first returns to the previous wizard page; the default behavior, which closes the
        // activity, runs only when navigateBack returns false.
        if (!binding.viewPager.navigateBack()) {
            super.onBackPressed()
        }
    }

}
