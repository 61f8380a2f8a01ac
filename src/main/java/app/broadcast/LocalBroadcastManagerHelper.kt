package app.broadcast

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The in-process broadcast bus the app's screens and services talk over. */
object LocalBroadcastManagerHelper {
    @JvmStatic
    fun getInstance(context: Context): LocalBroadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
}
