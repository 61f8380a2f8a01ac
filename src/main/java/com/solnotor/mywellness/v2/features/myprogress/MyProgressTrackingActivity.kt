/*
 * Shows one switch that turns progress tracking on or off for the user profile. onCreate inflates
 * the binding, themes the toolbar and observes the profile load. While it loads the indicator is
 * shown, and a success, or an error that still carries profile data, renders the switch. An error
 * with no data calls showError. A touch on the switch writes the inverted flag into the profile
 * and saves it through the view model, with SaveCallback reporting the result and flipping the
 * switch back when the save fails.
 */
package com.solnotor.mywellness.v2.features.myprogress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import resource.ResultCallback
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import app.binding.ActivityMyProgressTrackingBinding
import app.ui.extensions.setSwitchTint
import utils.ActivityThemeUtils
import app.ui.util.ViewUtils
import app.delegates.BaseViewModel

class MyProgressTrackingActivity : BaseActivity() {

    /**
     * Created on first use, which happens in onCreate once the activity can act as the
     * ViewModelStoreOwner.
     */
    private val viewModel: BaseViewModel by lazy {
        ViewModelProvider(this).get(BaseViewModel::class.java)
    }
    /**
     * Assigned in onCreate before any other method reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMyProgressTrackingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyProgressTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyTheme(getThemeHelper().getActivityTheme())
        binding.toolbar.setTitle(resources.getString(R.string.menu_smartFTP))
        setupToolbar(binding.toolbar, true)

        viewModel.loadUserProfile(this, true).observe(this, object : ResultCallback<UserProfile>() {
            override fun onLoading() {
                showLoadingIndicator()
            }

            override fun onSuccess(data: UserProfile) {
                renderProfile(data)
            }

            override fun onError(data: UserProfile?, message: String) {
                // An error that still delivers profile data is treated as a success and rendered.
                data?.run { onSuccess(this) } ?: showError()
            }
        })
    }

    private fun hideLoadingIndicator() {
        ViewUtils.hide(binding.loadingView)
    }

    private fun showLoadingIndicator() {
        ViewUtils.show(binding.loadingView)
    }

    private fun renderProfile(userProfile: UserProfile) {
        // When the binding has no ftpSwitch, nothing is wired and only the loading indicator is
        // hidden.
        binding.ftpSwitch?.let {
            it.setSwitchTint()
            // A checked switch means tracking is on, the inverse of the stored flag. It is set
            // before the listener is attached, so this assignment does not start a save.
            it.isChecked = userProfile.isTrackingDisabled().not()
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                onTrackingToggled(userProfile, this, buttonView, isChecked)
            }
        }
        hideLoadingIndicator()
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, MyProgressTrackingActivity::class.java)
        }

        private fun onTrackingToggled(userProfile: UserProfile, activity: MyProgressTrackingActivity, button: CompoundButton, isChecked: Boolean) {
            // Only a change made while the button is pressed saves. Setting isChecked from code,
            // as SaveCallback.onError does, leaves the button unpressed and skips the save.
            val isUnderUserInteraction = button.isPressed
            if (isUnderUserInteraction) {
                // The same profile object captured by the listener is mutated, so later toggles
                // start from this value.
                userProfile.setTrackingDisabled(isChecked.not())
                activity.viewModel.saveUserProfile(activity, userProfile).observe(activity, SaveCallback(activity, button))
            }
        }
    }

    class SaveCallback(private val activity: MyProgressTrackingActivity, private val button: CompoundButton) :
            ResultCallback<Boolean>() {

        override fun onLoading() {
            activity.showLoadingIndicator()
        }

        override fun onSuccess(data: Boolean) {
            // RESULT_OK tells the launching screen that the profile was saved.
            activity.setResult(Activity.RESULT_OK)
            Toast.makeText(activity, R.string.common_saved, Toast.LENGTH_SHORT).show()
            activity.hideLoadingIndicator()
        }

        override fun onError(data: Boolean?, message: String) {
            ActivityThemeUtils.showAlertDialog(
                activity,
                activity.getString(R.string.common_error),
                if (message.isEmpty()) activity.getString(R.string.common_error) else message,
                activity.getString(R.string.common_ok)
            )
            activity.hideLoadingIndicator()
            // Returns the switch to its state before the touch. Because the button is not pressed,
            // onTrackingToggled ignores this change.
            button.isChecked = button.isChecked.not()
        }
    }
}
