package datasource

import android.content.Context
import app.network.ApiClient

/** The club-service calls of the signed-in session and the local copy of the user data they return. */
class SessionDataSource(context: Context) {
    val api = ApiClient(context)
    val prefs = context.getSharedPreferences("session_data", Context.MODE_PRIVATE)
}
