package com.solnotor.mywellness.survey

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONObject

/** What the survey page posts back: {"status": "success" | "error"}. */
class SurveyResponse(val status: String) {
    val isSuccess get() = status == "success"
    val isError get() = status == "error"
}

/** Exposed to the survey page as "Android"; hands the page's result to the screen on the main thread. */
class SurveyBridge(private val listener: Listener) {
    interface Listener {
        fun onSurveyResponse(response: SurveyResponse)
    }

    @JavascriptInterface
    fun postMessage(json: String) {
        val status = runCatching { JSONObject(json).optString("status") }.getOrDefault("error")
        Handler(Looper.getMainLooper()).post { listener.onSurveyResponse(SurveyResponse(status)) }
    }
}
