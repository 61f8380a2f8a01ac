package app.rower

import android.content.Context
import android.os.Bundle
import app.network.ApiClient
import app.task.BackgroundOperation

/**
 * What the rower app gets for the signed-in member: "args_user_id" and "args_user_token" (UTF-8 bytes; the session is
 * checked with the club service first) and "args_current_exercise_position" as given; "errors" when it can't be built.
 */
class BuildRowerBundleOp : BackgroundOperation() {
    override fun run(context: Context, bundle: Bundle): Bundle = Bundle().apply {
        try {
            val api = ApiClient(context)
            val token = api.token() ?: throw IllegalStateException("not signed in")
            val userId = api.request("GET", "user/profile", null, token).asJsonObject.get("id").asString
            putByteArray("args_user_id", userId.toByteArray(Charsets.UTF_8))
            putByteArray("args_user_token", token.toByteArray(Charsets.UTF_8))
            putInt("args_current_exercise_position", bundle.getInt("args_current_exercise_position"))
        } catch (e: Exception) {
            putString("errors", e.message ?: "")
        }
    }
}
