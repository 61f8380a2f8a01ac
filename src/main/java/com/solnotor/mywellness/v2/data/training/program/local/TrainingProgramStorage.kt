package com.solnotor.mywellness.v2.data.training.program.local

import android.content.Context

/** The member's current training program id, kept in preferences. */
class TrainingProgramStorage(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("training_program", Context.MODE_PRIVATE)

    var currentProgramId: String?
        get() = prefs.getString("current", null)
        set(value) = prefs.edit().putString("current", value).apply()
}
