/*
 * Wraps one private preference file with one key per flag. Boolean reads default to false and
 * version to 0 until written, and each write is applied asynchronously. Info-card dismissals sit
 * in the same file under keys prefixed "dismissed_", so clear wipes them along with every other
 * flag.
 */
package settings

import android.content.Context

/** The app's own flags (intro seen, dismissed info cards, policy, data version), kept in SharedPreferences. */
class ConnectSettings(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("Unity", Context.MODE_PRIVATE)

    var isIntroSeen: Boolean
        get() = getBoolean("IntroSeen")
        set(value) = putBoolean("IntroSeen", value)

    var version: Int
        get() = prefs.getInt("version", 0)
        set(value) = prefs.edit().putInt("version", value).apply()

    fun getBoolean(key: String) = prefs.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun isInfoDismissed(id: String) = getBoolean("dismissed_$id")

    fun setInfoDismissed(id: String, dismissed: Boolean) = putBoolean("dismissed_$id", dismissed)

    fun setAccessCompleted() = putBoolean("AccessCompleted", true)

    fun clear() = prefs.edit().clear().apply()

    companion object {
        // Each call builds a new wrapper, but all wrappers read and write the same file, so
        // nothing is lost between instances.
        @JvmStatic fun getInstance(context: Context) = ConnectSettings(context)
    }
}
