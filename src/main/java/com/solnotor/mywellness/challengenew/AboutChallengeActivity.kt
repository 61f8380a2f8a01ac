/*
 * Shows a challenge's description and which of seven activity-tracking rules apply, all read from
 * launch intent extras. onCreate sets up the toolbar with a tinted close icon as the up indicator,
 * then calls showChallengeDetails to fill the views. The description block appears only when its
 * extra is present, and each rule view is shown or hidden from one slot of a boolean array.
 */
package com.solnotor.mywellness.challengenew

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import app.ui.extensions.getSecondaryColor
import app.ui.util.ViewUtils

class AboutChallengeActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_challenge)

        // Initialize the Toolbar
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setupToolbarDefaultTint(toolbar, true, true, true)
        supportActionBar?.setHomeAsUpIndicator(
            ViewUtils.getTintedDrawable(
                this, R.drawable.ic_close, getSecondaryColor()
            )
        )

        showChallengeDetails()
    }

    /**
     * The description is handled before the rules check, so when the rules array is missing the
     * description stays on screen, onDataError is called, and the rule views keep the visibility
     * set in the layout.
     */
    fun showChallengeDetails() {
        if (intent.hasExtra("args_challenge_description")) {
            val description = intent.getStringExtra("args_challenge_description")

            findViewById<View>(R.id.descriptionTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.challengeDescription).text = description
            findViewById<View>(R.id.challengeDescription).visibility = View.VISIBLE
        }
        val challengeRules = intent.getBooleanArrayExtra("args_challenge_rules")
        if (challengeRules == null) {
            onDataError()
            return
        }
        // Each array slot maps by position to one rule view, slot 0 through slot 6; for example an
        // array starting true, false shows the in-club automatic row and hides the manual club
        // data row.
        findViewById<View>(R.id.automaticInThisClub).visibility = if (challengeRules[0]) View.VISIBLE else View.GONE
        findViewById<View>(R.id.manualclubData).visibility = if (challengeRules[1]) View.VISIBLE else View.GONE
        findViewById<View>(R.id.automaticOutdoorAct).visibility = if (challengeRules[2]) View.VISIBLE else View.GONE
        findViewById<View>(R.id.includeCalories).visibility = if (challengeRules[3]) View.VISIBLE else View.GONE
        findViewById<View>(R.id.automaticInOthersClubs).visibility = if (challengeRules[4]) View.VISIBLE else View.GONE
        findViewById<View>(R.id.manualEverywhere).visibility = if (challengeRules[5]) View.VISIBLE else View.GONE
        findViewById<View>(R.id.automaticHrTraining).visibility = if (challengeRules[6]) View.VISIBLE else View.GONE
    }

}
