package com.solnotor.mywellness.v2.data.training.workout.local

import android.content.Context
import storage.BaseStorage

/** The workout session kept on the device (the same file as WorkoutReceiver). */
class WorkoutStorage(context: Context) : BaseStorage(context, "workout_events")
