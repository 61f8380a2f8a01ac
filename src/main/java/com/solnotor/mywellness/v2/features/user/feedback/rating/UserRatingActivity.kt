package com.solnotor.mywellness.v2.features.user.feedback.rating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.network.ApiClient
import com.solnotor.mywellness.fijisportclub.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Asks what the user did not like after a low rating and sends it to the club service. */
class UserRatingActivity : AppCompatActivity() {
    lateinit var feedbackField: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedbackField = EditText(this).apply { minLines = 4 }
        val send = Button(this).apply { setText(android.R.string.ok); setOnClickListener { send() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(feedbackField)
            addView(send)
        })
    }

    private fun send() {
        val text = feedbackField.text.toString().trim()
        if (text.isEmpty()) {
            feedbackField.error = getString(R.string.common_required)
            return
        }
        lifecycleScope.launch {
            val sent = withContext(Dispatchers.IO) {
                try { ApiClient(this@UserRatingActivity).request("POST", "user/feedback", mapOf("text" to text)); true } catch (e: Exception) { false }
            }
            if (sent) finish() else Toast.makeText(this@UserRatingActivity, R.string.common_error, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, UserRatingActivity::class.java)
    }
}
