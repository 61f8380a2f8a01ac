/*
 * Resets the app's local state. wipeAppData clears each storage, preference and cache in turn,
 * clears the storages of installed dynamic feature modules by reflection, then cancels calendar
 * syncing and integration work and deletes the userId push tag. shutdownServices separately
 * cancels scheduled notifications, activity sync, analytics and cloud sync. The two methods share
 * no state and neither calls the other, so callers decide whether to run both.
 */
package app.session

import preferences.ActivityPreferences
import repository.ActivityRepository
import app.sync.ActivitySyncScheduler
import analytics.AnalyticsHelper
import android.content.Context
import calendar.CalendarCache
import sync.SyncRequests
import com.onesignal.OneSignal
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.payments.local.PaymentsStorage
import com.solnotor.mywellness.sdk.android.nfc.hce.service.HceServiceCleaner
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.FiltersStorage
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.messenger.local.MessengerStorage
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import com.solnotor.mywellness.v2.data.pushnotifications.local.PushNotificationsStorage
import com.solnotor.mywellness.v2.data.training.workout.local.WorkoutStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.classes.timetable.manager.CalendarEventsSyncManager
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils
import com.solnotor.mywellness.v2.features.shared.integrations.IntegrationsWorker
import com.solnotor.sdk.btleheartrate.HeartRateStorage
import config.Constants
import settings.ConnectSettings
import localstorage.LocalStorageCleaner
import modules.ModuleChecker
import notifications.NotificationScheduler
import offline.OfflineCache
import resources.AppPreferences
import progress.ProgressStorage
import app.delegates.UserRatingPrompt
import storage.BaseStorage
import syncstate.SyncStorage

object AppDataCleaner {
    /**
     * Lets Java callers reach the singleton through a static getter.
     */
    @JvmStatic val instance: AppDataCleaner get() = this

    // Storage of a dynamic feature module is loaded by name, only when that module is installed
    private fun clearModuleStorage(context: Context, dynamicModuleName: String, storageClassName: String) {
        // Skipped silently when the module is absent. The named class must extend BaseStorage and
        // have a public constructor taking a Context; a missing class, an absent constructor or a
        // failing clear is caught and only printed, so the rest of the wipe still runs.
        if (ModuleChecker.isInstalled(context, dynamicModuleName)) {
            try {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(storageClassName) as Class<BaseStorage>
                cls.getConstructor(Context::class.java).newInstance(context).clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The withData flag only affects the calendar data; everything else is cleared in both cases.
     */
    fun wipeAppData(context: Context, withData: Boolean) {
        HceServiceCleaner(context).clear()
        ActivityRepository.get(context).clear()
        ProgressStorage.get(context).clear()
        SyncStorage.get(context).clear()
        ConnectSettings.getInstance(context).clear()
        OfflineCache(context).clear()
        ActivityPreferences(context).clear()
        HeartRateStorage.get(context).clear()
        AppPreferences.getPreferences(context).edit().clear().apply()
        NotificationsStorage().deleteAllNotificationsSync()
        // Worked cases: withData true clears filters, events and cache. withData false with the
        // calendar cache enabled keeps all three. withData false with the cache disabled clears
        // events and cache but keeps filters.
        if (withData || !Constants.calendarCacheEnabled) {
            if (withData) {
                FiltersStorage(context).clear()
            }
            CalendarEventStorage(context).clear()
            CalendarCache.clear()
        }
        PushNotificationsStorage(context).clear()
        FacilityStorage(context).clear()
        MessengerStorage().clear()
        UserStorage(context).clear()
        NotificationsStorage().clear()
        LocalStorageCleaner(context).clear()
        WorkoutStorage(context).clear()
        PaymentsStorage(context).clear()

        // Each module name comes from a string resource and is paired with the fully qualified
        // name of the storage class in that module.
        clearModuleStorage(context, context.getString(R.string.module_outdoor), "com.solnotor.sdk.gps.tracker.data.local.GpsActivityTrackerStorage")
        clearModuleStorage(context, context.getString(R.string.module_myprogress), "com.solnotor.mywellness.myprogress.data.local.MeasuresStorage")
        clearModuleStorage(context, context.getString(R.string.module_meet), "com.solnotor.mywellness.meet.local.MeetStorage")
        clearModuleStorage(context, context.getString(R.string.module_vod), "com.solnotor.mywellness.vod.data.local.VodStorage")

        // If get() returns null, the rating prompt preferences are left untouched.
        UserRatingPrompt.get()?.clearPreferences()
        DeviceCalendarUtils.clearEvents(context)
        OneSignal.deleteTag("userId")
        CalendarEventsSyncManager.cancel(context)
        IntegrationsWorker.cancel(context)
    }

    fun shutdownServices(context: Context?) {
        NotificationScheduler.cancel(context)
        ActivitySyncScheduler.cancel(context)
        AnalyticsHelper.clear(context)
        SyncRequests.cancelCloudSync(context)
    }
}
