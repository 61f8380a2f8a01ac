/*
 * Sets up services for the whole process when the app starts. attachBaseContext installs the
 * context before onCreate runs. onCreate fills shared constants and SdkConfig first, then sets up
 * OneSignal push, background operation classes, local broadcast receivers, sync and SDK
 * initializers, a notification channel, Firebase, the rating prompt and analytics. It starts
 * foreground tracking last. After that, each foreground event sends an application request for the
 * stored account on an IO coroutine and logs the outcome.
 */
package com.solnotor.mywellness

import android.util.Log
import android.content.Intent
import android.content.IntentFilter
import android.content.Context
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import com.onesignal.OneSignal
import com.onesignal.OSNotificationOpenedResult
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.service.application.input.ApplicationRequestInput
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import app.account.AccountHelper
import app.account.HttpHeader
import app.analytics.Analytics
import app.asyncop.AsyncOpManager
import app.broadcast.LocalBroadcastManagerHelper
import config.Constants
import app.content.GetApplicationContentsOp
import app.facility.profile.FacilityProfileFetcher
import app.foreground.ForegroundStateTracker
import app.install.ContextInstaller
import app.logging.logMessage
import app.network.ApiClient
import app.network.toApiResult
import app.network.toBaseAddress
import app.delegates.UserRatingPrompt
import session.AppRequest
import app.result.Result
import app.rower.BuildRowerBundleOp
import app.sdk.SdkInitializerManager
import app.sdkconfig.SdkConfig
import app.services.ServicesInitializer
import app.startup.StartupHelper
import app.sync.OfflineSyncManager
import app.title.AppTitleHelper
import app.tracking.DeleteTrackingActivityResultOp
import app.trends.ValuesAndTrendsReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone

open class Application : android.app.Application() {


    /**
     * Binds each string key to one operation class in the AsyncOpManager singleton; the keys are
     * plain strings, so renaming one changes the name that class is registered under.
     */
    private fun registerBackgroundOps() {
        AsyncOpManager.getInstance(applicationContext)
            .register("BuildRowerBundleOp", BuildRowerBundleOp::class.java)
        AsyncOpManager.getInstance(applicationContext)
            .register(
                "com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST",
                FacilityProfileFetcher::class.java
            )
        AsyncOpManager.getInstance(applicationContext)
            .register("GetApplicationContentsOp", GetApplicationContentsOp::class.java)
        AsyncOpManager.getInstance(applicationContext)
            .register("DeleteTrackingActivityResultOp", DeleteTrackingActivityResultOp::class.java)
    }


    /**
     * The observer is tied to ProcessLifecycleOwner, so it lives as long as the process, and each
     * emitted event starts its own request coroutine.
     */
    private fun initForegroundTracking() {
        try {
            ForegroundStateTracker.getForegroundEvents().observe(ProcessLifecycleOwner.get()) { _ ->
                CoroutineScope(Dispatchers.IO).launch {

                    // With no stored account the event is ignored and no request is sent.
                    val account = AccountHelper.getAccount(applicationContext)
                    account?.let {
                        val context: Context = this@Application

                        // Any exception from building or running the request, including a
                        // NullPointerException from the !! on a null result, becomes Result.error,
                        // so the coroutine ends normally.
                        val response = try {
                            toApiResult(
                                AppRequest(
                                    context.applicationContext,
                                    ApiClient.getInstance(),
                                    null,
                                    context.getString(R.string.mywellness_app_id),
                                    account
                                ).execute(
                                    ApplicationRequestInput())!!)
                        } catch (e: Exception) {
                            Log.e("CatchApiResponse", e.message.toString(), e)
                            Result.error(e)
                        }

                        // Both success and error outcomes reach the log.
                        this.logMessage("foreground: $response")
                    }
                }

            }
        } catch (e: Exception) {
        }
    }



    companion object {
        /**
         * NEW_TASK is required to start an activity from an application context; REORDER_TO_FRONT
         * brings an existing SplashActivity in the task forward instead of stacking another.
         */
        private fun startSplashActivity(
            application: Application,
            result: OSNotificationOpenedResult
        ) {
            val intent = Intent(application.applicationContext, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            application.startActivity(intent)
        }
    }

    private fun createNotificationChannel() {

        // Notification channels exist only from API 26 (O), so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The app title is both the channel id and its visible name, so a different title
            // leads to a second channel.
            val channelId = AppTitleHelper.buildAppTitle(this)

            val notificationChannel = notificationManager.getNotificationChannel(channelId)
            // The channel is created only when none with that id exists, so later launches leave
            // it as it is.
            if (notificationChannel == null) {
                    val channel = NotificationChannel(
                        channelId,
                        channelId,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    notificationManager.createNotificationChannel(channel)

            }
        }
    }
    /**
     * initWithContext runs before setAppId; opening a notification starts SplashActivity.
     */
    private fun initOneSignal() {

        // With false, the SDK does not wait for a consent call before it starts.
        OneSignal.setRequiresUserPrivacyConsent(false)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(getString(R.string.onesignal_app_id))
        OneSignal.setLocationShared(false)
        OneSignal.setNotificationOpenedHandler { result -> startSplashActivity(this@Application, result) }
        // The chainId tag is removed on every launch.
        OneSignal.deleteTag("chainId")

    }


    /**
     * One ValuesAndTrendsReceiver handles all four actions through the local broadcast manager,
     * and stays registered as long as the process lives.
     */
    private fun registerValuesReceiver() {
        val filter = IntentFilter().apply {
            addAction("MOVE_VALUES_AND_TRENDS_BY_DATES")
            addAction("CALORIES_VALUES_AND_TRENDS_BY_DATES")
            addAction("RUNNING_VALUES_AND_TRENDS_BY_DATES")
            addAction("CYCLING_VALUES_AND_TRENDS_BY_DATES")
        }
        LocalBroadcastManagerHelper.getInstance(this)
            .registerReceiver(ValuesAndTrendsReceiver(), filter)
    }
    private fun initSdkConfig() {
        val fpmServicesAddress = getString(R.string.mywellness_service_address)
        // The service address resource is turned into the SDK's base address before it is stored.
        SdkConfig.serviceAddress = fpmServicesAddress.toBaseAddress()
        SdkConfig.appId = getString(R.string.mywellness_app_id)
        SdkConfig.client = getString(R.string.mywellness_client)
        // Commas become dots because the user agent separates its fields with commas; for example
        // brand "Foo" and model "A,1" give "Foo_A.1".
        val deviceHeaderInfo =
            "${Build.BRAND}_${Build.MODEL}".replace(
                ",",
                "."
            )
        val clientVersionName = getString(R.string.client_version_name)
        val releaseVersionNumber = getString((R.string.mywellness_version))
        // Four comma-separated fields: a fixed prefix, the client version name, the release
        // version and the device info.
        val userAgent =
            "6.7.13.13,${clientVersionName},${releaseVersionNumber},$deviceHeaderInfo"
        SdkConfig.userAgent = userAgent
        // Three timeout values handed to the SDK as they are.
        SdkConfig.timeouts = intArrayOf(
            6000,
            8000,
            10000
        )
        SdkConfig.locale = Locale.getDefault()
        SdkConfig.debugEnabled = false
        // An Olson id such as "Europe/Rome", sent in the x-mwapps-tz-olson header.
        val timeZoneId = TimeZone.getDefault().id // olson
        val newTimezoneHeader =
            HttpHeader("x-mwapps-tz-olson", timeZoneId)
        // Assigning a new list replaces any headers set earlier, leaving only the time zone
        // header.
        SdkConfig.headers = LinkedList(listOf(newTimezoneHeader))
    }
    /**
     * Registers a WorkoutReceiver for seven workout-engine update actions through the local
     * broadcast manager of the given context.
     */
    private fun registerWorkoutReceiver(context: Context) {

        val filter = IntentFilter().apply {
            addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_ID_NEW_SUGGESTED_UPDATE")
            addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_UPDATED")
            addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_TARGETS_UPDATE")
            addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.FACILITY_USER_TRAINING_PROGRAM_UPDATED")
            addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_CLOSED")
            addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_DELETED")
            addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_UPDATED")

        }
        LocalBroadcastManagerHelper.getInstance(context)
            .registerReceiver(
                WorkoutReceiver(),
                filter
            )
    }

    /**
     * Runs before onCreate, so ContextInstaller and StartupHelper are ready before any onCreate
     * step.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        ContextInstaller.install(context)
        StartupHelper.onAttach(context)
    }
    override fun onCreate() {
        super.onCreate()
        val context = this.applicationContext
        // Shared values in Constants, read from resources once per process start.
        Constants.isCustomApp = this.getResources().getBoolean(R.bool.is_custom_app)
        Constants.primaryColor = ContextCompat.getColor(this, R.color.color_facility_primary)
        Constants.secondaryColor = ContextCompat.getColor(this, R.color.color_facility_secondary)

        // SdkConfig is filled before the initializers and the foreground requests below run.
        initSdkConfig()

        initOneSignal()

        registerBackgroundOps()

        registerValuesReceiver()

        registerWorkoutReceiver(this@Application)

        // The sync, SDK and services initializers run in this order, after the receivers are
        // registered.
        OfflineSyncManager.initialize(this)
        SdkInitializerManager.initialize(this)
        ServicesInitializer.initialize(this)

        createNotificationChannel()

        // Firebase is started explicitly with the application context.
        com.google.firebase.FirebaseApp.initializeApp(context)
        // Creates the UserRatingPrompt singleton at startup.
        UserRatingPrompt.getInstance(context!!)

        Analytics.start(context)

        // Last, so a foreground event can only send a request after SdkConfig and all the
        // initializers above are set.
        initForegroundTracking()
    }
}
