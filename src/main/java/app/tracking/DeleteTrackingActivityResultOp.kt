package app.tracking

import android.content.Context
import android.os.Bundle
import app.network.ApiClient
import app.task.BackgroundOperation

/** Deletes the tracked activity result whose id is in "args_physical_activity_id"; "result_performed_date" tells if it went. */
class DeleteTrackingActivityResultOp : BackgroundOperation() {
    override fun run(context: Context, bundle: Bundle): Bundle = Bundle().apply {
        try {
            ApiClient(context).request("DELETE", "user/activities/${bundle.getString("args_physical_activity_id")}")
            putBoolean("result_performed_date", true)
        } catch (e: Exception) {
            putBoolean("result_performed_date", false)
            putString("errors", e.message ?: "")
        }
    }
}
