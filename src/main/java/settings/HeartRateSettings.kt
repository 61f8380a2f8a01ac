package settings

import android.content.Context

/** The member's own maximum heart rate, when set (-1 when not). */
class HeartRateSettings(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("heart_rate", Context.MODE_PRIVATE)

    var maxHr: Float
        get() = prefs.getFloat("max_hr", -1f)
        set(value) = prefs.edit().putFloat("max_hr", value).apply()
}
