/*
 * Hosts a web survey in a WebView and hands the survey parameters to the page once it loads.
 * onCreate restores the SurveyConfig from the intent or saved state, enables JavaScript, exposes a
 * SurveyBridge as Android and loads the public survey path under the configured website address.
 * When a page on that same origin finishes, the client calls the page's newAssessment function
 * with the facility id, survey id, a fixed app label and the token. Results return through
 * onSurveyResponse, which on success records the facility id, returns RESULT_OK and closes.
 */
package com.solnotor.mywellness.survey

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.binding.SurveyBinding
import app.home.BaseActivity
import com.solnotor.mywellness.dialogs.MwLoadingDialogFullscreen
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.survey.model.SurveyConfig
import config.Constants
import strings.removeTrailingSlash

class SurveyActivity : BaseActivity(), SurveyBridge.Listener {

    private lateinit var binding: SurveyBinding
    private var surveyConfig: SurveyConfig? = null

    private val webViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideLoading()

            binding.webView.visibility = View.VISIBLE
            // The toolbar starts blank in onCreate and then takes each loaded page's title.
            this@SurveyActivity.supportActionBar?.title = view.title
            
            // Only the survey site's own pages receive the parameters.
            if (!isSurveyOrigin(url)) return

            // call the function with parameters
            val facilityId = surveyConfig?.facilityId()
            val surveyId = surveyConfig?.surveyId()
            binding.webView.evaluateJavascript("newAssessment('${facilityId}', '${surveyId}', 'MywellnessApp', '${surveyConfig?.token()}');"){
                Log.d("SurveryActivity", "newAssessment => $it")
            }
        }
    }

    override fun showLoading() {
        MwLoadingDialogFullscreen.showCustom(this)
    }

    /**
     * Compares scheme, host and port, ignoring the path. Uri.getPort returns -1 when no port is
     * written, so the same host written once with :443 and once without does not match.
     */
    private fun isSurveyOrigin(url: String): Boolean {
        val page = Uri.parse(url)
        val base = Uri.parse(getString(R.string.pro_mywellness_website_address).removeTrailingSlash())
        return page.scheme.equals(base.scheme, ignoreCase = true) &&
            page.host.equals(base.host, ignoreCase = true) &&
            page.port == base.port
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        supportActionBar?.title = ""

        // The intent extra wins; the saved bundle is the fallback when the extra is missing.
        surveyConfig = intent.getParcelableExtra(EXTRA_SURVEY_CONFIG) ?: savedInstanceState?.getParcelable(EXTRA_SURVEY_CONFIG)

        // Without a config there are no ids to pass to the page, so the screen closes at once.
        if (surveyConfig == null) {
            finish()
            return
        }

        // SetupWebView
        binding.webView.settings?.apply {
            javaScriptEnabled = true
            loadsImagesAutomatically = true

            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = false

            databaseEnabled = true
            domStorageEnabled = true
        }
        binding.webView.webViewClient = webViewClient
        // SurveyBridge receives this activity as its Listener, so its results arrive in
        // onSurveyResponse.
        binding.webView.addJavascriptInterface(SurveyBridge(this), "Android")
        val baseUrl = getString(R.string.pro_mywellness_website_address)
        val normalizedUrl = baseUrl.removeTrailingSlash()
        // The trailing slash is removed first so a base ending in a slash does not produce a
        // double slash before the path.
        binding.webView.loadUrl("$normalizedUrl/public/survey")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the config available to the onCreate fallback after recreation.
        outState.putParcelable(EXTRA_SURVEY_CONFIG, surveyConfig)
    }

    override fun onSurveyResponse(response: SurveyResponse) {
        // The dialog is dismissed for every response; one that is neither success nor error does
        // nothing more.
        MwLoadingDialogFullscreen.dismissIfCreated(this)

        if (response.isSuccess) {
            Toast.makeText(this, R.string.survey_success, Toast.LENGTH_SHORT).show()

            val store = SurveyStore(this)
            // Stores the facility id under the SELECTED_FACILITY_ID key before reporting RESULT_OK
            // to the caller.
            store.save(surveyConfig!!.facilityId(), Constants.SELECTED_FACILITY_ID)

            setResult(RESULT_OK)
            finish()
        }else if(response.isError){

            // On error the activity stays open on the survey page.
            Toast.makeText(this, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
        }

    }

    companion object {

        private const val EXTRA_SURVEY_CONFIG = "survey_config"

        /**
         * A null config is accepted here but makes onCreate finish immediately.
         */
        fun createIntent(context: Context, surveyConfig: SurveyConfig?): Intent {
            return Intent(context, SurveyActivity::class.java).putExtra(EXTRA_SURVEY_CONFIG, surveyConfig)
        }
    }
}
