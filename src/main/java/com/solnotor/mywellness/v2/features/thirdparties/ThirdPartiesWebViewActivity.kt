package com.solnotor.mywellness.v2.features.thirdparties

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import app.sdkconfig.SdkConfig
import app.binding.ThirdPartiesWebViewBinding
import extensions.normalizeUrl
import java.net.URLEncoder
import viewmodel.ThirdPartiesViewModel

class ThirdPartiesWebViewActivity : BaseActivity() {

    private lateinit var binding: ThirdPartiesWebViewBinding
    private val viewModel: ThirdPartiesViewModel by viewModels()

    /**
     * Checks every navigation for the tgthirdparties scheme, which is also the targetScheme named
     * in the return URL that buildLoginUrl builds.
     */
    inner class ThirdPartiesWebViewClient : WebViewClient() {

        private fun isDeepLinkUrl(url : String) : Boolean {
            return url.startsWith("tgthirdparties://")
        }

        // On a deep link the activity finishes with RESULT_CANCELED plus the echoed extras; in
        // every case the superclass value is returned.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            Log.d("ThirdPartiesWebView", "URL " + request.url)
            if (isDeepLinkUrl(request.url.toString())) {
                setResult(Activity.RESULT_CANCELED, buildResultIntent())
                finish()
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        // String-based variant of the same check; besides the deep-link test it hands http URLs to
        // the superclass rewritten to https.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.d("ThirdPartiesWebView", "URL " + url)
            if (isDeepLinkUrl(url)) {
                setResult(Activity.RESULT_CANCELED, buildResultIntent())
                finish()
            } else if (url.startsWith("http://")) {
                return super.shouldOverrideUrlLoading(view, url.replace("http://", "https://"))
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    private fun onCookiesRemoved(success: Boolean?) {
        // don't need to do anything here.
    }

    /**
     * Echoes the launch extras so the caller can tell which account the result is for; a missing
     * lifestyle code becomes an empty string and a missing flag becomes false.
     */
    private fun buildResultIntent() :Intent {
        val lifestyleCode = intent.getStringExtra("lifestyle_code_extra") ?: ""
        val isConnectionExtra = intent.getBooleanExtra("is_connection_extra",false)
        // This local shadows Activity.intent, so the following lines write to the new result
        // intent, not the launch one.
        val intent = Intent()
        intent.putExtra("lifestyle_code_extra",lifestyleCode)
        intent.putExtra("is_connection_extra",isConnectionExtra)
        return intent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ThirdPartiesWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        supportActionBar?.setTitle(R.string.third_parties_title_account)

        binding.webView.webViewClient = ThirdPartiesWebViewClient()
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.loadsImagesAutomatically = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = false
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        val cookieManager :CookieManager  = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        CookieManager.setAcceptFileSchemeCookies(true)
        CookieSyncManager.createInstance(this@ThirdPartiesWebViewActivity)
        // Clears all stored cookies on every start so cookies from a prior session are not sent
        // with the new login; removal is asynchronous and its result is ignored.
        cookieManager.removeAllCookies(this::onCookiesRemoved)
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(binding.webView,true)

        // Defaults to an empty string, which onTokenReceived treats as a website path.
        val operation = intent.getStringExtra("operation_extra") ?: ""

        // Each token the LiveData delivers while the activity is active triggers a fresh page
        // load.
        viewModel.fetchToken(this).observe(this) { onTokenReceived(operation, it) }
    }

    private fun onTokenReceived(operation: String, token: String) {

        Log.d("ThirdPartiesWebView", "token received")
        // Anything without an http or https prefix is treated as a website path and goes through
        // the login URL; for example "/profile" gets a return URL ending in
        // "/profile?targetScheme=tgthirdparties". Full URLs are loaded as they are, with the token
        // sent as a Bearer Authorization header.
        if (!operation.startsWith("http://") && !operation.startsWith("https://")) {
            val link = buildLoginUrl(token, operation)
            // the query part carries the access token, so it is not logged
            Log.d("ThirdPartiesWebView", "link ${link.substringBefore('?')}")
            binding.webView.loadUrl(link)
        } else {
            binding.webView.loadUrl(operation, mapOf("Authorization" to "Bearer ${token}"))
        }
    }

    /**
     * Joins the service address, "/application/", the app id and "/LoginByAccessCode?", then
     * appends the encoded token, client, apiKey and return URL. Every call also writes the service
     * address, app id and client into SdkConfig as a side effect.
     */
    private fun buildLoginUrl(token: String, operation: String): String {
        val baseLink = "${getString(R.string.mywellness_service_address).normalizeUrl()}/application/${getString(R.string.mywellness_app_id)}/LoginByAccessCode?"
        var link = baseLink
        SdkConfig.serviceAddress = getString(R.string.mywellness_service_address).normalizeUrl()
        SdkConfig.appId = getString(R.string.mywellness_app_id)
        SdkConfig.client = getString(R.string.mywellness_client)
        try {
            // URLEncoder form-encodes its input, so for example "a b+c" becomes "a+b%2Bc" and
            // reserved characters in the token survive in the query.
            val accessToken = URLEncoder.encode(token, "UTF-8")
            val clientG = URLEncoder.encode(getString(R.string.mywellness_client), "UTF-8")
            val retUrl = URLEncoder.encode(
                "${getString(R.string.mywellness_website_address).normalizeUrl()}$operation?targetScheme=tgthirdparties",
                "UTF-8"
            )
            link += "accessToken=$accessToken&req-x-mwapps-client=$clientG&apiKey=YOUR_API_KEY&_retUrl=$retUrl"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return link
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves the same as the back button.
        if (android.R.id.home == item.itemId) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * url is stored as operation_extra and may be either a full URL or a website path.
         */
        fun newIntent(context: Context, url: String, lifestyleCode: String, isConnectionExtra: Boolean) =
            Intent(context, ThirdPartiesWebViewActivity::class.java)
                .putExtra("operation_extra", url)
                .putExtra("lifestyle_code_extra",lifestyleCode)
                .putExtra("is_connection_extra",isConnectionExtra)
    }
}
