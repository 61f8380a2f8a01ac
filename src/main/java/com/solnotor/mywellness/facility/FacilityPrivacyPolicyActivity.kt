package com.solnotor.mywellness.facility

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows a facility's privacy policy (type 1) or terms of use (type 2) page. */
class FacilityPrivacyPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        setContentView(web)
        intent.getStringExtra("title")?.let { title = it }
        intent.getStringExtra("url")?.let { web.loadUrl(it) }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, url: String, type: Int): Intent =
            Intent(context, FacilityPrivacyPolicyActivity::class.java).putExtra("url", url).putExtra("type", type)

        /** Opens the facility page at [url] (terms type) under the screen title [title]. */
        @JvmStatic
        fun newIntent(context: Context, url: String, title: String): Intent =
            createIntent(context, url, 2).putExtra("title", title)
    }
}
