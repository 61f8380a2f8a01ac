package app.startup

import android.content.Context

/** Notes the start time of the process, before anything else runs. */
object StartupHelper {
    @JvmStatic var startTime = 0L
        private set

    @JvmStatic
    fun onAttach(context: Context) {
        startTime = System.currentTimeMillis()
    }
}
