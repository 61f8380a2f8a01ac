/*
 * An activity whose whole content is one WebView built in code. createIntent stores the URL and
 * title as extras. onCreate applies a non-empty title, enables JavaScript and loads the URL.
 */
package com.solnotor.mywellness.v2.features.facility.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows a facility page inside the app. */
class FacilityWebViewActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty title keeps the activity's default title.
        intent.getStringExtra(EXTRA_TITLE)?.takeIf { it.isNotEmpty() }?.let { title = it }
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        // A plain WebViewClient makes links load inside this WebView rather than in another app.
        web.webViewClient = WebViewClient()
        setContentView(web)
        // Without a URL extra the page stays blank.
        intent.getStringExtra(EXTRA_URL)?.let { web.loadUrl(it) }
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun createIntent(context: Context, url: String, title: String): Intent =
            Intent(context, FacilityWebViewActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
    }
}
