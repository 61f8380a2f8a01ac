package preferences

import android.content.Context

/** Per-user activity settings; [migrate] moves the values of the old preference file into the current one. */
class ActivityPreferences(context: Context) {
    private val legacy = context.getSharedPreferences("activity_preferences", Context.MODE_PRIVATE)
    private val prefs = context.getSharedPreferences("activity_settings", Context.MODE_PRIVATE)

    /** Forgets the settings, old file included. */
    fun clear() {
        legacy.edit().clear().apply()
        prefs.edit().clear().apply()
    }

    /** Whether the period starting at [start] (ms) is known to hold no activities. */
    fun isDayEmpty(start: Long): Boolean = prefs.getBoolean("empty_$start", false)

    /** Remembers that the period starting at [start] (ms) holds no activities. */
    fun setDayEmpty(start: Long) = prefs.edit().putBoolean("empty_$start", true).apply()

    fun migrate() {
        val edit = prefs.edit()
        legacy.all.forEach { (key, value) ->
            when (value) {
                is Boolean -> edit.putBoolean(key, value)
                is Int -> edit.putInt(key, value)
                is Long -> edit.putLong(key, value)
                is Float -> edit.putFloat(key, value)
                is String -> edit.putString(key, value)
            }
        }
        edit.apply()
        legacy.edit().clear().apply()
    }
}
