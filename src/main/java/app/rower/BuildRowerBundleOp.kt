package app.rower

import android.content.Context
import android.os.Bundle
import app.network.ApiClient
import app.task.BackgroundOperation

/** Loads the rower workout bundle of the id in "args_workout_id" into "result_rower_bundle" (or "errors"). */
class BuildRowerBundleOp : BackgroundOperation() {
    override fun run(context: Context, bundle: Bundle): Bundle = Bundle().apply {
        try {
            putString("result_rower_bundle", ApiClient(context).request("GET", "workouts/${bundle.getString("args_workout_id")}/rower").toString())
        } catch (e: Exception) {
            putString("errors", e.message ?: "")
        }
    }
}
