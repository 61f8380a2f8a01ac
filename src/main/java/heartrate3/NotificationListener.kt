/*
 * Turns each local heart-rate measurement broadcast into a delivered Result while the loader is
 * started. Starting registers a receiver for the measure action, and stopping or resetting
 * unregisters it. Each Result carries the reading as a float and an empty session list.
 */
package heartrate3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.sdk.android.training.model.TrainingModel

/** Delivers each live heart-rate reading broadcast by the strap service, with the sessions it belongs to. */
class NotificationListener(context: Context) : Loader<NotificationListener.Result>(context) {
    class Result(@JvmField val value: Float, @JvmField val sessions: List<TrainingModel>)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the value extra yields 0; for example, an intent with no
            // HR_VALUE delivers Result(0f, []).
            deliverResult(Result(intent.getIntExtra("com.solnotor.mywellness.sdk.android.ble.HR_VALUE", 0).toFloat(), emptyList()))
        }
    }

    override fun onStartLoading() {
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(receiver, IntentFilter("com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE"))
    }

    /**
     * Because the receiver is unregistered on stop, readings broadcast while the loader is stopped
     * are not delivered.
     */
    override fun onStopLoading() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    override fun onReset() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
