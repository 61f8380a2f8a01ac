/*
 * Displays an AspirationMap handed over as a Gson JSON extra. The same parsed map is given to the
 * aspirations view and the descriptions view, and its last update date is formatted into a text
 * view. Gson both writes the extra in createIntent and reads it in onCreate, so the round trip
 * uses one mapper. If the extra is missing, the screen returns before any view is filled.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import app.binding.ActivityAspirationalMapBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.google.gson.Gson
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap
import app.ui.extensions.DateUtils2
import app.home.BaseActivity

class AspirationMapActivity : BaseActivity() {

    private lateinit var binding: ActivityAspirationalMapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAspirationalMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        supportActionBar?.setTitle(R.string.aspirational_map_title)

        // This key must match the one createIntent writes.
        val jsonSelection = intent.extras?.getString(EXTRA_WIZARD_ASPIRATIONS)
        if (jsonSelection == null) {
            // Nothing to show without an aspiration map
            finishOnBackPressed()
            return
        }
        // The map is parsed once, and the resulting instance is shared by both custom views and
        // the date label.
        val wizardAspiration = Gson().fromJson(jsonSelection, AspirationMap::class.java)
        binding.aspirationsView.setAspirationMap(wizardAspiration)
        // The date is formatted with applicationContext rather than the activity.
        binding.textLastUpdate.text = DateUtils2.formatDate(wizardAspiration.getLastUpdateDate(), applicationContext)
        binding.descriptionsView.setAspirationMap(wizardAspiration)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Unlike the two wizard pickers, which call finish here, the up arrow here goes
            // through onBackPressed.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object Launcher {
        private const val EXTRA_WIZARD_ASPIRATIONS = "extra_wizard_aspirations"

        /**
         * Gson serializes the map here, and onCreate reverses the step with Gson().fromJson.
         */
        fun createIntent(context: Context, aspirations: AspirationMap): Intent {
            return Intent(context, AspirationMapActivity::class.java).putExtra(
                EXTRA_WIZARD_ASPIRATIONS,
                Gson().toJson(aspirations)
            )
        }
    }
}
