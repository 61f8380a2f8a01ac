/*
 * schedule starts an hourly job on one background thread and cancel stops it; both are
 * synchronized around the single shared periodic handle.
 */
package com.solnotor.mywellness.v2.features.classes.timetable.manager

import android.content.Context
import app.network.ApiClient
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import config.Constants
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Keeps the selected facility's calendar events stored on the device, refreshed every hour while scheduled. */
object CalendarEventsSyncManager {
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "calendar-sync").apply { isDaemon = true } }
    private var periodic: ScheduledFuture<*>? = null

    @JvmStatic
    @Synchronized
    fun schedule(context: Context) {
        // A second schedule is ignored while one is active, so only one hourly job exists.
        if (periodic != null) return
        val app = context.applicationContext
        // Runs at once, then every hour; only the application context is kept, so no activity is
        // held.
        periodic = executor.scheduleAtFixedRate({ sync(app) }, 0, 1, TimeUnit.HOURS)
    }

    @JvmStatic
    @Synchronized
    fun cancel(@Suppress("UNUSED_PARAMETER") context: Context?) {
        // false lets a sync that is already running finish.
        periodic?.cancel(false)
        periodic = null
    }

    private fun sync(context: Context) {
        val facilityId = Constants.SELECTED_FACILITY_ID.takeIf { it.isNotEmpty() } ?: return
        // A failed request is swallowed and the stored events stay as they were; a thrown error
        // would otherwise stop all later runs of the fixed-rate job.
        runCatching { ApiClient(context).get<List<CalendarEvent>>("facilities/$facilityId/events") }
            .onSuccess { CalendarEventStorage(context).save(it) }
    }
}
