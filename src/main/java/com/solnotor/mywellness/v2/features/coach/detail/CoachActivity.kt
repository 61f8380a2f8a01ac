/*
 * Shows a coach's profile header with image, name and subtitle. onCreate reads the coach id from
 * the extra written by createIntent and loads the Coach through CoachViewModel. bindCoach then
 * fills in the image and the name and makes a second request for the detail subtitle. Both
 * requests treat an error that still carries data as a success, and they show an error only when
 * no data came back.
 */
package com.solnotor.mywellness.v2.features.coach.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import resource.ResultCallback
import app.binding.ActivityCoachBinding
import com.solnotor.mywellness.fijisportclub.R
import details.CoachDetail
import app.ui.extensions.loadImage
import model.Coach
import app.ui.extensions.getSecondaryColor
import ui.navigateUp
import viewmodel.CoachViewModel

class CoachActivity : BaseActivity() {


    // Data
    private lateinit var coachViewModel: CoachViewModel

    // Binding
    private lateinit var binding: ActivityCoachBinding

    private fun bindCoach(coach: Coach) {
        // The color is read once and reused for both the title and the asynchronously loaded
        // subtitle.
        val secondaryColor = getSecondaryColor()

        // Bind image / name
        binding.imageProfile.loadImage(coach.imageUrl, R.drawable.placeholder_avatar)

        val fullName = coach.firstName + " " + coach.lastName
        binding.textProfileTitle.text = fullName
        binding.textProfileTitle.setTextColor(secondaryColor)

        // Bind details
        coachViewModel.fetchCoach(this, coach.userId)
            .observe(this, object : ResultCallback<CoachDetail>() {

                override fun onLoaded(data: CoachDetail) {
                    binding.textProfileSubtitle.text = data.subtitle
                    binding.textProfileSubtitle.setTextColor(secondaryColor)
                }

                // If an error still comes with data, such as a stale copy, the data is bound as if
                // loaded. Only an error with no data shows the load error.
                override fun onError(data: CoachDetail?, message: String) {
                    if (data != null) {
                        onLoaded(data)
                    } else {
                        showLoadError()
                    }
                }
            })
    }

    // _____ LIFECYCLE _____

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding
        binding = ActivityCoachBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar
        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        // The title is cleared so the toolbar shows no text. The name appears in the profile
        // header instead.
        supportActionBar?.title = null

        // Handle intent
        val coachId = intent.getStringExtra("coachId") ?: ""
        // showError is called, but onCreate continues, so loadCoach below still runs with the
        // blank id.
        if (coachId.isBlank()) {
            showError()
        }

        // Bind to view model data
        coachViewModel = ViewModelProvider(this).get(CoachViewModel::class.java)

        // Bind complete coach object
        coachViewModel.loadCoach(this@CoachActivity, coachId, true)
            .observe(this@CoachActivity, object : ResultCallback<Coach>() {

                override fun onLoaded(data: Coach) {
                    bindCoach(data)
                }

                // Same fallback as for the detail: usable data is bound, and only an error with no
                // data shows the error state.
                override fun onError(data: Coach?, message: String) {
                    if (data != null) {
                        onLoaded(data)
                    } else {
                        showError()
                    }
                }
            })

        // Tapping the privacy layout leaves the screen through up navigation.
        binding.layoutPrivacy.setOnClickListener { navigateUp() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_coach_chat, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // _____ COMPANION _____

    companion object IntentFactory {

        fun createIntent(context: Context, coachUserId: String): Intent {
            // The id goes under "coachId", the extra that onCreate reads. If the extra is missing,
            // onCreate treats it as blank.
            return Intent(context, CoachActivity::class.java)
                .putExtra("coachId", coachUserId)
        }
    }
}
