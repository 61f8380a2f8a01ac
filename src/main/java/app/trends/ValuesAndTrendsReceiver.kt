package app.trends

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Keeps the last requested values-and-trends date range for each kind (move, calories, running, cycling). */
class ValuesAndTrendsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.getSharedPreferences("values_and_trends", Context.MODE_PRIVATE).edit()
            .putLong("${intent.action}_from", intent.getLongExtra("from", 0))
            .putLong("${intent.action}_to", intent.getLongExtra("to", 0))
            .apply()
    }
}
