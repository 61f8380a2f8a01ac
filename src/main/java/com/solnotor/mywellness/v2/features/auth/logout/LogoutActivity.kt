/*
 * Logs out in two stages and then restarts at the splash screen. onCreate gets a LogoutInterface
 * from ReflectionFactory and observes its performLogout result. Error or success both continue to
 * LogoutViewModel.logout. Its result, again either way, resets Constants and starts
 * SplashActivity. onDestroy releases the factory and drops the interface reference.
 */
package com.solnotor.mywellness.v2.features.auth.logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import resource.ResultCallback
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.auth.logout.data.LogoutInterface
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import config.Constants
import app.factory.ReflectionFactory
import logout.LogoutViewModel

/**
 * Logout Activity
 */

class LogoutActivity : BaseActivity() {

    private var logoutInterface : LogoutInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout)
        // Log out
        logoutInterface = ReflectionFactory.getLogoutInterface(this)
        // The !! throws if the factory returns null, and because both callbacks continue, a failed
        // first stage still runs the second.
        logoutInterface!!.performLogout(this).observe(this, object : ResultCallback<Boolean>() {
            override fun onError(data: Boolean?, message: String) = observeLogoutResult()
            override fun onSuccess(data: Boolean) = observeLogoutResult()
        })
    }

    private fun observeLogoutResult() {
        // Get LogoutViewModel
        val logoutViewModel = ViewModelProvider(this).get(LogoutViewModel::class.java)
        // Observe result
        logoutViewModel.logout(this).observe(this, object : ResultCallback<Boolean>() {
            override fun onError(data: Boolean?, message: String) = navigateToSplash()
            override fun onSuccess(data: Boolean) = navigateToSplash()
        })
    }

    private fun navigateToSplash() {
        // Constants are reset before the splash screen is started.
        Constants.reset()
        // Start splash activity
        SplashActivity.createIntent(this).also {
            startActivity(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The factory is released whenever this activity is destroyed, whether or not the logout
        // stages have finished.
        ReflectionFactory.release()
        logoutInterface = null
    }

    /**
     * Companion object for Intent creation,
     * Similar to Java static methods
     */
    companion object IntentFactory {
        // Intent creation method
        fun createIntent(context: Context): Intent {
            return Intent(context, LogoutActivity::class.java)
        }
    }
}
