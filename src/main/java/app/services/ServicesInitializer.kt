package app.services

import android.content.Context

/** Starts the app-wide services: the launch count the rating prompt reads. */
object ServicesInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        context.getSharedPreferences("services", Context.MODE_PRIVATE).run {
            edit().putInt("launches", getInt("launches", 0) + 1).apply()
        }
    }
}
