/*
 * Shows the goals of a wizard selection as a vertical list and hands each click to a
 * GoalClickListener. The selection travels as a JSON string extra: createIntent writes it with
 * WizardSelection.toJson, and onCreate reads it back with Gson before binding the list. Whatever
 * toJson produces must therefore be parseable by Gson as a WizardSelection. If the extra is
 * absent, onCreate calls finishOnBackPressed and returns before any list is bound.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.specificgoal

import app.binding.SpecificGoalBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.solnotor.mywellness.fijisportclub.R
import app.home.BaseActivity
import wizard.WizardSelection
import goals.GoalSelectAdapter

class SpecificGoalActivity : BaseActivity() {

    private lateinit var binding: SpecificGoalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SpecificGoalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        supportActionBar?.title = getString(R.string.tpWizard_choose_goal)

        // The result is null both when the intent has no extras and when the extras lack the key
        // written by createIntent.
        val jsonSelection = intent.extras?.getString(EXTRA_WIZARD_SELECTION)
        if (jsonSelection == null) {
            // Nothing to show without a wizard selection
            finishOnBackPressed()
            return
        }

        // Gson parses the string produced by toJson in createIntent, so the two must stay
        // compatible.
        bindGoalList(Gson().fromJson(jsonSelection, WizardSelection::class.java))
    }


    private fun bindGoalList(wizardSelection: WizardSelection) {
        binding.goalsList.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter's items and the click listener come from the same wizardSelection
            // instance, and the listener also gets this activity and the list view.
            adapter = GoalSelectAdapter(
                items = wizardSelection.items(),
                listener = GoalClickListener(wizardSelection, this@SpecificGoalActivity, binding.goalsList)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen, and any other menu item goes to BaseActivity's
        // handling.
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
         * This is the only shown place that writes EXTRA_WIZARD_SELECTION, so callers should
         * launch through it for onCreate to find the selection.
         */
        fun createIntent(context: Context, wizardSelection: WizardSelection): Intent {
            return Intent(context, SpecificGoalActivity::class.java).putExtra(
                EXTRA_WIZARD_SELECTION,
                wizardSelection.toJson()
            )
        }
    }
}
