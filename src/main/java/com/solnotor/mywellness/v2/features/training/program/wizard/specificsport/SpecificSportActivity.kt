/*
 * Shows the sports of a wizard selection in a grid and routes a tap to a SportClickListener. Like
 * the goal screen, it receives the selection as a JSON extra built by createIntent through
 * WizardSelection.toJson, and it parses that extra with Gson in onCreate. When the extra is
 * missing, the grid is never bound. The layout manager and the spacing decoration each state a
 * span count of 2, and the two values must match for the spacing to fall in the right columns.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.specificsport

import app.binding.SpecificSportBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.solnotor.mywellness.fijisportclub.R
import app.sport.picker.SportSelectAdapter
import extensions.addItemDecorationValue
import app.home.BaseActivity
import utils.ViewUtils
import wizard.WizardSelection
import decoration.GridSpacingItemDecoration

/**
 * Activity to choose a sport from a two-column grid.
 * @see Launcher.createIntent
 */

class SpecificSportActivity : BaseActivity() {

    private lateinit var binding: SpecificSportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SpecificSportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        supportActionBar?.title = getString(R.string.tpWizard_choose_sport)

        // Null here means the activity was started without the extra that createIntent adds.
        val jsonSelection = intent.extras?.getString(EXTRA_WIZARD_SELECTION)
        if (jsonSelection == null) {
            // Nothing to show without a wizard selection
            finishOnBackPressed()
            return
        }

        // Gson must be able to read the format that toJson writes in createIntent.
        bindSportGrid(Gson().fromJson(jsonSelection, WizardSelection::class.java))
    }

    private fun bindSportGrid(wizardSelection: WizardSelection) {
        binding.recyclerSports.apply {
            // The 2 here must equal spanCount in the decoration below, or the spacing is worked
            // out for the wrong number of columns.
            layoutManager = GridLayoutManager(context, 2)
            // Both the item list and the current selected value are read from the same
            // wizardSelection, and the listener gets that same instance plus the grid view.
            adapter = SportSelectAdapter(
                values = wizardSelection.items(),
                selected = wizardSelection.selected(),
                listener = SportClickListener(wizardSelection, this@SpecificSportActivity, binding.recyclerSports)
            )
            // The spacing comes from R.dimen.element_spacing in pixels, and includeEdge = true is
            // passed so the decoration may also space the outer edges.
            addItemDecorationValue(
                GridSpacingItemDecoration(
                    spanCount = 2,
                    spacing = ViewUtils.getDimensionPixelSize(
                        view = binding.recyclerSports,
                        resId = R.dimen.element_spacing
                    ),
                    includeEdge = true
                )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes directly, and other items fall through to BaseActivity.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    companion object Launcher {
        private const val EXTRA_WIZARD_SELECTION = "extra_wizard_selection"

        /**
         * Writes the extra that onCreate reads, so the key and the JSON format must stay in step
         * with that method.
         */
        fun createIntent(context: Context, wizardSelection: WizardSelection): Intent {
            return Intent(context, SpecificSportActivity::class.java).putExtra(
                EXTRA_WIZARD_SELECTION,
                wizardSelection.toJson()
            )
        }
    }
}
