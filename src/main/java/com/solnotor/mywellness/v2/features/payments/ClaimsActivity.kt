/*
 * Screen where the user types a payments complaint and sends it to the selected facility. The send
 * button starts disabled and dimmed, and the text watcher enables it only while the text is not
 * blank. A click logs an analytics event and sends the text through FeedbackViewModel under the
 * fixed category "Pagamenti". The result callbacks then drive the button's loading state, show a
 * toast, and close the screen only on a true result.
 */
package com.solnotor.mywellness.v2.features.payments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.ClaimsBinding
import app.payments.FeedbackViewModel
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.shared.FacilityBaseActivity
import config.Constants
import resource.ResultCallback
import app.analytics.Analytics

class ClaimsActivity : FacilityBaseActivity() {

	companion object Launcher {
		fun createIntent(context: Context): Intent {
			return Intent(context, ClaimsActivity::class.java)
		}
	}

	/**
	 * Created on first access. ViewModelProvider scopes it to this activity, so it survives
	 * configuration changes.
	 */
	private val viewModel: FeedbackViewModel by lazy {
		ViewModelProvider(this).get(FeedbackViewModel::class.java)
	}

	private lateinit var binding: ClaimsBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ClaimsBinding.inflate(layoutInflater)
		val root: LinearLayout = binding.root
		setContentView(root)
		setupToolbar(binding.toolbar.toolbar, true)

		// The field is empty on creation, so sending starts out disabled.
		updateSubmitButton(false)
		binding.editFeedback.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {}
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// A whitespace-only entry such as "   " counts as blank and keeps the button
				// disabled.
				updateSubmitButton(s != null && !s.isBlank())
			}
		})

		binding.buttonSend.setOnClickListener { v: View -> onSubmitClick(v) }
	}

	private fun updateSubmitButton(enable: Boolean) {
		binding.buttonSend.isEnabled = enable
		binding.buttonSend.alpha = if (enable) 1.0f else 0.5f
	}

	private fun onSubmitClick(v: View) {
		sendFeedback(binding.editFeedback.text.toString())
	}

	private fun sendFeedback(feedback: String?) {
		Analytics.getInstance().logEvent("sendComplains")

		// Read at send time, so the facility selected at that moment is used.
		val facilityId = Constants.SELECTED_FACILITY_ID
		viewModel.sendFeedback(this, facilityId, "Pagamenti", feedback).observe(this, object : ResultCallback<Boolean>() {
			override fun onLoading() {
				binding.buttonSend.startLoading()
			}

			// The typed text stays in the field, so the user can retry.
			override fun onError(response: Boolean?, error: String) {
				binding.buttonSend.stopLoading()
				showToast(R.string.common_error)
			}

			override fun onSuccess(response: Boolean) {
				binding.buttonSend.stopLoading()
				// A successful call that returns false is treated like an error, and the screen
				// stays open.
				if (response) {
					showToast(R.string.feedback_success_message)
					finish()
				} else {
					showToast(R.string.common_error)
				}
			}
		})
	}
}
