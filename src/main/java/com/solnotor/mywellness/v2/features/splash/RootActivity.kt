/*
 * Shows a blocking message whose title embeds the application name, themed like the other
 * full-screen notices. createIntent clears the existing task and starts this screen in it, so once
 * it is launched it is the only activity left. Back is ignored, and the close button finishes the
 * activity. Because the task was cleared, finishing leaves no screen behind it.
 */
package com.solnotor.mywellness.v2.features.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.RootBinding
import app.home.BaseActivity
import app.ui.extensions.getAccentColor
import app.ui.extensions.getMainColor
import app.ui.extensions.getPrimaryColor
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton

class RootActivity : BaseActivity() {

    private lateinit var binding: RootBinding

    /**
     * Returns false to BaseActivity's shouldObserveLogin hook for this screen.
     */
    override fun shouldObserveLogin() = false

    companion object RootLauncher {

        fun createIntent(context: Context): Intent {
            return Intent(context, RootActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    }

    override fun onBackPressed() {
        // Do not back on this activity
    }

    private fun onCloseClicked(activity: RootActivity, view: View) {
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()

        binding = RootBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mainColor = getMainColor()
        binding.rootContainer.setBackgroundColor(mainColor)
        setStatusBarColor(mainColor)

        val accentColor = getAccentColor()
        val primaryColor = getPrimaryColor()

        binding.titleView.text = getString(R.string.root_message_title, getString(R.string.application_name))
        binding.titleView.setTextColor(accentColor)
        binding.descriptionView.setTextColor(accentColor)
        binding.iconView.setColorFilter(accentColor)

        val colors = RoundButton.newCustomizations()
            .backgroundColor(accentColor).borderColor(accentColor)
            .textColor(primaryColor).pressedBackgroundColor(primaryColor)
            .pressedBorderColor(primaryColor).pressedTextColor(accentColor)
        binding.closeButton
            .setCustomizations(colors.text(getString(R.string.close)))
        // Finishing is the only way out here, since back is ignored and the task holds no other
        // activity.
        binding.closeButton.setOnClickListener { v-> onCloseClicked(this, v) }
    }

}
