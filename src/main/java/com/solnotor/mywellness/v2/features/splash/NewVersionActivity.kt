/*
 * Shows a full-screen update notice that the back button cannot dismiss. A caller builds the
 * launch intent with createIntent, which stores the target package and an update type under the
 * same keys onCreate reads back. The screen is coloured from the app's main, accent and primary
 * colours. Its single button either closes the notice when the type is 0 or opens the store page
 * for the package for any other type.
 */
package com.solnotor.mywellness.v2.features.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ActivityNewVersionBinding
import app.home.BaseActivity
import app.ui.extensions.getAccentColor
import app.ui.extensions.getMainColor
import app.ui.extensions.getPrimaryColor
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import utils.ActivityThemeUtils

class NewVersionActivity : BaseActivity() {

    private lateinit var binding: ActivityNewVersionBinding

    companion object NewVersionLauncher {

        fun createIntent(
            context: Context,
            packageName: String,
            updateType: Int
        ): Intent {
            return Intent(context, NewVersionActivity::class.java)
                .putExtra("packageName", packageName)
                .putExtra("updateType", updateType)
        }

    }

    /**
     * Left empty so back never closes the notice; with a non-zero update type the button does not
     * finish either, so the screen stays.
     */
    override fun onBackPressed() {
        // Do not back on this activity
    }

    private fun onActionClicked(updateType: Int, activity: NewVersionActivity, packageName: String, view: View) {
        // Type 0 lets the user continue by finishing this screen, and every other value sends them
        // to the store.
        if (updateType == 0) {
            activity.finish()
        } else {
            ActivityThemeUtils.openPlayStore(activity, packageName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()

        binding = ActivityNewVersionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mainColor = getMainColor()
        binding.container.setBackgroundColor(mainColor)
        setStatusBarColor(mainColor)

        val updateType = intent.getIntExtra("updateType", 0)
        // Without the extra, the store page opened is this app's own package.
        val packageName = intent.getStringExtra("packageName") ?: this.packageName

        val accentColor = getAccentColor()
        val primaryColor = getPrimaryColor()

        binding.description.setTextColor(accentColor)
        binding.icon.setColorFilter(accentColor)

        // The button has an accent fill with primary text, and the pair swaps while pressed.
        val colors = RoundButton.newCustomizations()
            .backgroundColor(accentColor).borderColor(accentColor)
            .textColor(primaryColor).pressedBackgroundColor(primaryColor)
            .pressedBorderColor(primaryColor).pressedTextColor(accentColor)
        binding.closeButton
            .setCustomizations(colors.text(getString(R.string.common_ok)))
        binding.closeButton.setOnClickListener { v -> onActionClicked(updateType, this, packageName, v) }
    }

}
