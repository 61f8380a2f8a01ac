package com.solnotor.mywellness

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Keeps the latest workout-engine event (suggested workout, targets, session closed…) with its workout id. */
class WorkoutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.getSharedPreferences("workout_events", Context.MODE_PRIVATE).edit()
            .putString("last_action", intent.action)
            .putString("workout_id", intent.getStringExtra("workoutId"))
            .apply()
    }
}
