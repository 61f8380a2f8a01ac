/*
 * Lets the user switch their profile between public and private and saves the change. onCreate
 * picks the privacy-policy URL and top text depending on whether the app is a custom build,
 * renders the bottom description as HTML pointing to that URL, and observes the user profile
 * through the view model. When the profile arrives, bindProfile sets the switch and attaches a
 * listener that writes the new privacy value back. PrivacyUpdateCallback then swaps the loading
 * view and content, and restores the switch if saving fails. Back navigation is ignored while the
 * loading view replaces the content.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivitySelectPrivacyBinding
import app.home.BaseActivity
import app.ui.extensions.openUrl
import app.ui.extensions.setSwitchTint
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import resource.ResultCallback
import extensions.hide
import utils.ActivityThemeUtils
import extensions.show
import app.delegates.BaseViewModel

class SelectPrivacyActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectPrivacyBinding
    /**
     * Resolved on first use, which is in onCreate, after the activity is attached.
     */
    private val viewModel: BaseViewModel by lazy { ViewModelProvider(this).get(BaseViewModel::class.java) }

    /**
     * The toolbar home button also routes here, so leaving is blocked in both ways whenever
     * showLoading has hidden the content.
     */
    override fun onBackPressed() {
        // Disable back action when the page is loading
        if (binding.content.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar.toolbar, true, true, true)

        // Default policy URL; custom builds replace it, along with the top description, in the
        // branch below.
        var privacyUrl = getString(R.string.login_signup_policy_url_privacy)
        if (ActivityThemeUtils.isCustomApp(this)) {
            privacyUrl = getString(R.string.third_party_privacy_url)
            binding.profilePreferencesTop.setText(R.string.profile_preferences_top_description_privateProfile)
        } else {
            binding.profilePreferencesTop.setText(R.string.profile_preferences_top_description_default)
        }
        // The two-argument Html.fromHtml with a mode flag exists only from API 24 (N), so older
        // devices use the single-argument form; in both cases the string resource receives
        // privacyUrl as its format argument.
        val bottomDescription: android.text.Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                getString(R.string.profile_preferences_bottom_description, privacyUrl),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(
                getString(R.string.profile_preferences_bottom_description, privacyUrl)
            )
        }
        binding.profilePreferencesBottom.let {
            it.text = bottomDescription
            // The whole text view opens the policy URL when clicked, not just a link span inside
            // it.
            it.setOnClickListener { view -> openUrl(privacyUrl) }
        }

        viewModel.getUserProfile(this).observe(this, object : ResultCallback<UserProfile>() {
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(data: UserProfile) {
                bindProfile(data)
            }

            // Data that arrives together with an error is still bound as a normal profile; only an
            // error with no data shows the error state.
            override fun onError(data: UserProfile?, message: String) {
                if (data != null) onSuccess(data) else showError()
            }
        })
    }

    private fun showContent() {
        binding.content.show()
        binding.loadingView.hide()
    }

    override fun showLoading() {
        binding.content.hide()
        binding.loadingView.show()
    }

    private fun bindProfile(userProfile: UserProfile) {
        // With the safe call, nothing is bound when the binding has no switch, but the content is
        // still shown afterwards.
        binding.switchVisibility?.let {
            it.setSwitchTint()
            it.isChecked = UserProfile.Privacy.PUBLIC == userProfile.privacy
            // The listener is attached after isChecked is set, so the initial value does not
            // trigger a save.
            it.setOnCheckedChangeListener(compoundButton@ { compoundButton: CompoundButton, b: Boolean ->
                if (!compoundButton.isPressed)
                    // Ignores changes the user did not make by hand, such as the revert in
                    // PrivacyUpdateCallback.onError, so they do not start another save.
                    return@compoundButton
                // Checked maps to PUBLIC and unchecked to PRIVATE, mirroring the isChecked test
                // above.
                userProfile.privacy = if (b) UserProfile.Privacy.PUBLIC else UserProfile.Privacy.PRIVATE
                viewModel.saveUserProfile(this, userProfile)
                    .observe(this, PrivacyUpdateCallback(this, compoundButton))
            })
        }
        showContent()
    }

    /**
     * Holds the activity and the switch so that the outcome of a save can update them; each toggle
     * observes a new instance.
     */
    private class PrivacyUpdateCallback(private val activity: SelectPrivacyActivity, private val compoundButton: CompoundButton) :
        ResultCallback<Boolean>() {

        override fun onLoading() {
            activity.showLoading()
        }

        override fun onSuccess(data: Boolean) {
            // RESULT_OK tells the caller that the privacy setting changed, but the activity stays
            // open for further toggles.
            activity.setResult(Activity.RESULT_OK)
            Toast.makeText(activity, R.string.common_saved, Toast.LENGTH_SHORT).show()
            activity.showContent()
        }

        override fun onError(data: Boolean?, message: String) {
            // An empty message from the save falls back to the generic error text.
            ActivityThemeUtils.showAlertDialog(
                activity,
                activity.getString(R.string.common_error),
                message.takeIf { it.isNotEmpty() } ?: activity.getString(R.string.common_error),
                activity.getString(R.string.common_ok)
            )
            activity.showContent()

            // Flips the switch back to where it was before the tap; since this is not a press, the
            // listener returns early.
            compoundButton.isChecked = !compoundButton.isChecked
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SelectPrivacyActivity::class.java)
    }
}
