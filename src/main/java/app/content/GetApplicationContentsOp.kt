package app.content

import android.content.Context
import android.os.Bundle
import app.network.ApiClient
import app.task.BackgroundOperation

/** Loads the app's contents (pages, texts) from the club service into "result_contents" (or "errors"). */
class GetApplicationContentsOp : BackgroundOperation() {
    override fun run(context: Context, bundle: Bundle): Bundle = Bundle().apply {
        try {
            putString("result_contents", ApiClient(context).request("GET", "app/contents").toString())
        } catch (e: Exception) {
            putString("errors", e.message ?: "")
        }
    }
}
