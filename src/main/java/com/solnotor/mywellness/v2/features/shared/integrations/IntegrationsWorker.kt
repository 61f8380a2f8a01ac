package com.solnotor.mywellness.v2.features.shared.integrations

import android.content.Context
import datasource.SessionDataSource
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import session.SessionRepository

/** Syncs the connected health integrations with the club service, off the main thread. */
object IntegrationsWorker {
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "integrations").apply { isDaemon = true } }
    private var periodic: ScheduledFuture<*>? = null

    /** One sync as soon as possible. */
    @JvmStatic
    fun enqueue(context: Context) {
        val app = context.applicationContext
        executor.execute { sync(app) }
    }

    /** A sync now and every 6 hours while the app runs; scheduling twice keeps one schedule. */
    @JvmStatic
    @Synchronized
    fun schedule(context: Context) {
        if (periodic != null) return
        val app = context.applicationContext
        periodic = executor.scheduleAtFixedRate({ sync(app) }, 0, 6, TimeUnit.HOURS)
    }

    /** Stops the periodic sync. */
    @JvmStatic
    @Synchronized
    fun cancel(@Suppress("UNUSED_PARAMETER") context: Context?) {
        periodic?.cancel(false)
        periodic = null
    }

    private fun sync(context: Context) {
        val repository = SessionRepository(SessionDataSource(context))
        repository.syncUserData()
        if (IntegrationsHelper.isGoogleFitEnabled(context)) repository.syncGoogleFit()
    }
}
