package app.install

import android.content.Context

/** Keeps the application context for code that runs without one. */
object ContextInstaller {
    @JvmStatic lateinit var context: Context
        private set

    @JvmStatic
    fun install(context: Context) {
        this.context = context
    }
}
