// Stand-in for the maker's sign-in SDK screen (com.solnotor.mywellness.sdk.android.login.ui): user name and password
// fields that sign in against the club-service stand-in, store the session, ask for the policy when the member's
// record says so, then return to the app's start screen.
package com.solnotor.mywellness.sdk.android.login.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cache.LoginCache
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import java.io.IOException

class LoginActivity : Activity() {
    lateinit var userField: EditText
    lateinit var passwordField: EditText
    lateinit var signInButton: Button
    lateinit var errorView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userField = EditText(this).apply { hint = "User name"; inputType = InputType.TYPE_CLASS_TEXT }
        passwordField = EditText(this).apply { hint = "Password"; inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        errorView = TextView(this)
        signInButton = Button(this).apply { text = "Sign in"; setOnClickListener { signIn() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            listOf(userField, passwordField, signInButton, errorView).forEach { addView(it) }
        })
        if (intent.getStringExtra("mode") == "policy") showPolicy()
    }

    /** Policy step: the signed-in member accepts the club's privacy policy. */
    private fun showPolicy() {
        userField.visibility = View.GONE
        passwordField.visibility = View.GONE
        errorView.text = "Accept the privacy policy to continue"
        signInButton.text = "Accept"
        signInButton.setOnClickListener { callService { LoginRepository(this, LoginCache(this), LoginConfig(this)).acceptPolicy(); false } }
    }

    private fun signIn() {
        val user = userField.text.toString().trim()
        val password = passwordField.text.toString()
        if (user.isEmpty() || password.isEmpty()) {
            errorView.text = "Enter your user name and password"
            return
        }
        errorView.text = ""
        callService { LoginRepository(this, LoginCache(this), LoginConfig(this)).login(user, password)["mustAcceptPolicy"]?.asBoolean == true }
    }

    /** Runs the service call off the main thread, then shows its error, the policy step when the call says it is due, or finishes. */
    private fun callService(call: () -> Boolean) {
        signInButton.isEnabled = false
        val main = Handler(Looper.getMainLooper())
        Thread {
            var policyDue = false
            val error = try { policyDue = call(); null } catch (e: IOException) { e.message ?: "Sign-in failed" }
            main.post {
                signInButton.isEnabled = true
                if (error != null) errorView.text = error else if (policyDue) showPolicy() else done()
            }
        }.start()
    }

    private fun done() {
        setResult(RESULT_OK)
        // Started for a result: the caller goes on by itself; otherwise the next (or launcher) screen starts.
        if (callingActivity == null) (intent.getParcelableExtra<Intent>(EXTRA_NEXT) ?: packageManager.getLaunchIntentForPackage(packageName))?.let {
            startActivity(it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        finish()
    }

    companion object {
        const val EXTRA_NEXT = "next"

        /** Opens the sign-in; after it, [next] (default: the app's launcher screen) starts. */
        @JvmStatic @JvmOverloads
        fun newIntent(context: Context, next: Intent? = null): Intent =
            Intent(context, LoginActivity::class.java).apply { next?.let { putExtra(EXTRA_NEXT, it) } }
    }
}
