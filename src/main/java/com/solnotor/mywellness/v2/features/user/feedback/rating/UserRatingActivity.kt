/*
 * Activity that hosts the rating fragment and coordinates it through a shared
 * UserFeedbackViewModel. An emitted rating starts the feedback form for a result. A RESULT_OK
 * reply marks the feedback as submitted, and that emission swaps the fragment for the thank-you
 * layout. The activity never reads the ratings itself; it only passes them on to the form.
 */
package com.solnotor.mywellness.v2.features.user.feedback.rating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.UserRatingBinding2
import app.binding.UserRatingSuccessBinding
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackActivity
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackViewModel

/**
 * After a low rating: the four ratings (UserRatingFragment), then the feedback form (UserFeedbackActivity) with them;
 * once it is sent, a thank-you.
 */
class UserRatingActivity : BaseActivity() {
    /**
     * Scoped to this activity, so a fragment asking its activity's ViewModelProvider gets this
     * same instance.
     */
    private val viewModel by lazy { ViewModelProvider(this)[UserFeedbackViewModel::class.java] }
    private lateinit var binding: UserRatingBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserRatingBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbarBinding.toolbar, true, true, true)
        // Only on first creation. After recreation, the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, UserRatingFragment.newInstance()).commitNow()
        }
        // Each emitted rating goes into the form's intent. The reply comes back to
        // onActivityResult under REQUEST_FEEDBACK.
        viewModel.userRatingLiveData1.observe(this) { startActivityForResult(UserFeedbackActivity.newIntent(this, it), REQUEST_FEEDBACK) }
        viewModel.submittedLiveData1.observe(this) { submitted ->
            if (submitted) {
                // The fragment is removed first, and at once through commitNow, so the thank-you
                // layout added to the same container does not sit beside it.
                supportFragmentManager.findFragmentById(R.id.container)?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
                // Passing true attaches the inflated layout to binding.container directly.
                UserRatingSuccessBinding.inflate(layoutInflater, binding.container, true).ratingMore.setText(R.string.feedback_success_message)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled form or any other result leaves the rating screen as it was.
        if (requestCode == REQUEST_FEEDBACK && resultCode == RESULT_OK) viewModel.markSubmitted()
    }

    companion object {
        /**
         * Used only to recognise the feedback form's reply.
         */
        private const val REQUEST_FEEDBACK = 131

        @JvmStatic
        fun newIntent(context: Context) = Intent(context, UserRatingActivity::class.java)
    }
}
