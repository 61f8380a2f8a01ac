/*
 * Collects a topic and free-text feedback, plus an optional rating taken from the launch intent,
 * and submits them through UserFeedbackViewModel. The text and spinner listeners call
 * updateSendButton, which enables and tints the send menu item only when there is text and a topic
 * other than the placeholder is selected. onCreateOptionsMenu stores the send item and calls
 * updateSendButton once; calls made before then do nothing, because sendMenuItem is still null.
 * Tapping send logs an analytics event and runs submitFeedback, which maps the spinner label to a
 * UserFeedbackTopic and observes the result: a loading view while pending, an error dialog on
 * failure, or a toast and RESULT_OK on success.
 */
package com.solnotor.mywellness.v2.features.user.feedback

import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import resource.ResultCallback
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserFeedbackTopic
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackViewModel.UserRatingData
import config.Constants
import app.binding.UserFeedbackBinding
import app.ui.util.ViewUtils
import extensions.hide
import extensions.show

class UserFeedbackActivity : BaseActivity() {
    companion object Launcher {
        /**
         * When userRating is given, writeToIntent stores it in the intent; onCreate reads it back
         * with UserRatingData.fromIntent, and it is null otherwise.
         */
        fun newIntent(context: Context, userRating: UserRatingData? = null) =
            Intent(context, UserFeedbackActivity::class.java).also {
                userRating?.writeToIntent(it)
            }
    }

    private val viewModel: UserFeedbackViewModel by lazy { ViewModelProvider(this)[UserFeedbackViewModel::class.java] }
    private lateinit var binding: UserFeedbackBinding
    private var userRating: UserRatingData? = null
    private var sendMenuItem: MenuItem? = null
    /**
     * Both colors stay 0 until onCreate sets them; they are used only through sendMenuItem, which
     * exists only after the menu is created.
     */
    @ColorInt
    private var accentColor = 0
    @ColorInt
    private var dimmedAccentColor = 0

    private fun updateSendButton() {
        // Null text counts as disabled. Whitespace-only text enables the button here, but
        // submitFeedback trims it and requires non-blank text, so sending only spaces does
        // nothing.
        val enabled = binding.feedback.text?.let { it.isNotEmpty() && binding.topic.selectedItem.toString() != getString(R.string.please_select) } ?: false
        sendMenuItem?.let {
            it.isEnabled = enabled
            // The icon gets the full accent when enabled and the dimmed accent when disabled, so a
            // disabled button looks faded.
            it.icon = ViewUtils.tintDrawable(
                it.icon, if (enabled) accentColor else dimmedAccentColor
            )
        }
    }

    private fun submitFeedback() {
        val feedback = binding.feedback.text.toString().trim()
        if (feedback.isNotBlank() && binding.topic.selectedItem.toString() != getString(R.string.please_select)) {
            // The topic is found by comparing the displayed label with string resources. For
            // example, the label for R.string.rating_results gives Results, and any label that
            // matches none of them stays Other.
            var topic = UserFeedbackTopic.Other
            binding.topic.selectedItem.toString().also {
                if (it == getString(R.string.rating_workout_experience)) {
                    topic = UserFeedbackTopic.Workout
                } else if (it == getString(R.string.rating_results)) {
                    topic = UserFeedbackTopic.Results
                } else if (it == getString(R.string.rating_class_booking)) {
                    topic = UserFeedbackTopic.ClassBooking
                } else if (it == getString(R.string.rating_outdoor_tracking)) {
                    topic = UserFeedbackTopic.OutdoorTracking
                }
            }

            // The result is observed with this activity as the lifecycle owner, so its callbacks
            // run only while the screen is alive.
            viewModel.submitFeedback(this, feedback, topic, userRating).observe(this, object : ResultCallback<Boolean?>() {
                override fun onLoading() {
                    binding.loadingView.show()
                    binding.content.hide()
                }

                // On error the form is shown again with the text still entered, so the user can
                // retry after closing the dialog.
                override fun onError(data: Boolean?, message: String) {
                    binding.loadingView.hide()
                    binding.content.show()
                    showDialog("dialog_error", getString(R.string.feedback_error_message), getString(R.string.common_ok), null, null, null)
                }

                override fun onSuccess(data: Boolean?) {
                    Toast.makeText(this@UserFeedbackActivity, R.string.feedback_success_message, Toast.LENGTH_LONG).show()
                    // RESULT_OK tells the caller the feedback was sent before the screen closes.
                    setResult(RESULT_OK)
                    finish()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar.toolbar, true, true, true)
        userRating = UserRatingData.fromIntent(intent)

        binding.feedback.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) { }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSendButton()
            }
        })
        binding.topic.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                updateSendButton()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }

        // When Constants.isCustomApp is set, the facility's secondary color is used instead of the
        // default accent.
        accentColor = if (Constants.isCustomApp) {
            ContextCompat.getColor(this@UserFeedbackActivity, R.color.color_facility_secondary)
        } else {
            ContextCompat.getColor(this@UserFeedbackActivity, R.color.accent_colour)
        }
        // The disabled tint is the same accent color at 0.4 alpha.
        dimmedAccentColor = ViewUtils.withAlpha(accentColor, 0.4f)
        // The starting state shows the form and hides the loading view, which submitFeedback
        // switches while a request is pending.
        binding.loadingView.hide()
        binding.content.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_feedback, menu)
        sendMenuItem = menu.findItem(R.id.action_send)

        // The super result is returned unchanged; updateSendButton runs after it so the send item
        // starts out disabled until the form is valid.
        return super.onCreateOptionsMenu(menu).also {
            updateSendButton()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_send -> {
                Analytics.getInstance().logEvent("tappedSendFeedback")
                submitFeedback()
                true
            }
            android.R.id.home -> {
                // The home button finishes without calling setResult, so the caller gets Android's
                // default canceled result.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
