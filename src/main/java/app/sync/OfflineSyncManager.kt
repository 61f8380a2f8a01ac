package app.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.broadcast.LocalBroadcastManagerHelper
import android.content.Intent

/** Tells the app (local broadcast "OFFLINE_SYNC") when the network comes back, so kept data can be sent. */
object OfflineSyncManager {
    @JvmStatic
    fun initialize(context: Context) {
        val app = context.applicationContext
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                LocalBroadcastManagerHelper.getInstance(app).sendBroadcast(Intent("OFFLINE_SYNC"))
            }
        })
    }
}
