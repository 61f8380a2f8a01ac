/*
 * Runs the app's startup gate and then sends the user to the right screen. The first step fetches
 * version info through DynamicLinks, which can open an update screen. The next steps are a root
 * check on a background thread, the session state, policy acceptance and the login status from a
 * SplashInterface built by ReflectionFactory. Depending on the outcome, the user lands on home,
 * sign-in, permissions or facility screens. Child screens report back through onActivityResult,
 * which resumes the chain at the matching step. splashInterface exists only between onCreate and
 * onDestroy, and the steps that need it do nothing without it.
 */
package com.solnotor.mywellness.v2.features.splash

import app.analytics.Analytics
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mywellness.facilitycode.FacilityCodeActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.auth.AccessActivity
import com.solnotor.mywellness.v2.features.facility.find.FindFacilityMapActivity
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.scan.ScanViewModel
import com.solnotor.mywellness.v2.features.shared.FacilityBaseActivity
import com.solnotor.mywellness.v2.features.shared.integrations.IntegrationsHelper
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import config.Constants
import device.DeviceUtils
import dialog.MessageDialog
import app.factory.ReflectionFactory
import fitness.FitnessAppResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import links.DynamicLinks
import logout.LogoutViewModel
import modules.ModuleChecker
import app.flow.FlowConverter
import resource.Resource
import resource.ResultCallback
import root.RootChecker
import app.session.SessionManager
import settings.ConnectSettings
import startup.AppInitializer
import utils.ActivityThemeUtils
import version.VersionInfo
import splash.SplashViewModel

/**
 * Entry screen that only routes elsewhere; it implements the confirm-dialog listener but shows no
 * dialog itself in this class.
 */
class SplashActivity : FacilityBaseActivity(), MessageDialog.ConfirmDialogListener {
    /**
     * Set in onCreate and nulled in onDestroy; each caller checks it first, so the login and
     * policy steps silently stop while it is null.
     */
    private var splashInterface: SplashInterface? = null

    /**
     * Written from the IO coroutine in checkIfRoot with postValue and observed on the main thread,
     * which carries the root verdict back to the UI flow.
     */
    private val rootResult = MutableLiveData<Boolean>()

    /**
     * Created on first use and scoped to this activity; used for the user-data sync and the
     * facility list.
     */
    private val viewModel: SplashViewModel by lazy {
        ViewModelProvider(this).get(SplashViewModel::class.java)
    }

    /**
     * This screen does not require login; it decides itself where an unauthenticated user goes.
     */
    override fun requiresLogin(): Boolean = false

    override fun onTagStarted(tagId: String, tag: Bundle) {}

    override fun onTagCompleted(tagId: String, tag: Bundle) {}

    override fun onTagUpdated(tagId: String, tag: Bundle) {}

    /**
     * Only the "Failed" and "Rooted" tags close the screen; errors with any other tag id are
     * ignored.
     */
    override fun onTagError(tagId: String, tag: Bundle) {
        when (tagId) {
            "Failed" -> {
                finish()
            }
            "Rooted" -> {
                finish()
            }
        }
    }

    /**
     * Resumes the startup chain from whichever child screen returned. Code 110 continues only on
     * RESULT_OK; other 110 results leave the splash open. 666 continues on OK and finishes
     * otherwise. 128, used for the update screen, moves on to the root check whatever the result.
     * 999 and 444 both go to the facility flow on OK and finish otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            routeByLoginStatus()
        } else if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK ) {
                routeByLoginStatus()
            } else {
                finish()
            }
        } else if (requestCode == 128) {
            checkIfRoot()
        } else if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                routeToFacilityFlow()
            } else {
                finish()
            }
        } else if (requestCode == 444) {
            if (resultCode == Activity.RESULT_OK) {
                routeToFacilityFlow()
            } else {
                finish()
            }
        }
    }

    /**
     * Order matters here: splashInterface must be built before the version check, because the
     * chain it starts ends in routeByLoginStatus, which needs it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.main_colour)
        setContentView(R.layout.activity_splash)
        splashInterface = ReflectionFactory.getSplashInterface(this)
        DynamicLinks.initialize(this)
        // The version result is delivered to checkDynamicLink with this activity as the lifecycle
        // owner, so the whole startup chain begins from this callback.
        FlowConverter.observe(DynamicLinks.getVersionInfo(packageName), this, this::checkDynamicLink)
    }

    /**
     * A result with null data skips the update branch and goes straight to the root check. For
     * example, versionCode 14 opens NewVersionActivity with request 128, while null data or
     * versionCode 13 calls checkIfRoot at once.
     */
    private fun checkDynamicLink(versionInfo: Resource<VersionInfo>) {
        // Any versionCode above 13 opens the update screen, and checkIfRoot then runs only once
        // that screen returns.
        versionInfo.data?.let {
            // A newer version is available: show the update screen
            if (it.versionCode > 13) {
                startActivityForResult(
                        NewVersionActivity.createIntent(this, packageName, it.updateType),
                        128
                )
                return
            }
        }
        checkIfRoot()
    }

    /**
     * Shortcuts are refreshed on each authenticated launch. A current workout id of null or ""
     * counts as no open workout, so the default page is opened.
     */
    private fun initShortcutsAndNavigate() {
        createDynamicShortcuts()
        val isOpenWorkout = !SessionManager.getInstance(this).getCurrentWorkoutId().isNullOrEmpty()
        handleLaunchIntent(isOpenWorkout)
    }

    /**
     * The MustAcceptPolicy flag sends the user to the accept-policy flow instead of the login
     * check; if splashInterface is null at that point, nothing happens.
     */
    private fun checkPolicyOrLogin() {
        if (ConnectSettings.getInstance(this).getBoolean("MustAcceptPolicy")) {
            if (splashInterface != null) {
                (splashInterface as SplashInterface).startAuthenticationAcceptPolicyFlow(this)
            }
        } else {
            routeByLoginStatus()
        }
    }

    private fun launchAuthenticationFlow() {
        if (splashInterface != null) {
            (splashInterface!!).startAuthenticationFlow(this)
        }
    }

    /**
     * Dynamic shortcuts exist from API 25 on, and custom builds skip them. Every shortcut stacks
     * the home intent before its target, so backing out of the target lands on home. The set holds
     * three shortcuts, or four when the outdoor module is enabled; without outdoor the ranks are
     * 1, 2 and 4.
     */
    private fun createDynamicShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = getSystemService(ShortcutManager::class.java)
            if (!resources.getBoolean(R.bool.is_custom_app) && shortcutManager != null) {
                val shortcuts = ArrayList<ShortcutInfo>(4)

                // Connect
                val connectIntents = arrayOf(
                        HomeActivity.createFendaViaIntent(this),
                        ScanActivity.newIntent(this, false, ScanViewModel.ScanMode.ALL)
                )

                val connect = ShortcutInfo.Builder(this, "connect")
                    .setShortLabel(getString(R.string.quick_action_connect))
                    .setLongLabel(getString(R.string.quick_action_connect))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_qr_code_quickaction))
                    .setRank(1)
                    .setIntents(connectIntents)
                    .build()
                shortcuts.add(connect)

                // Timetable
                val classCalendarIntent = Intent().setClassName(this, "com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity").setAction("classSchedule")
                        .putExtra("args_from_quick_action", true)

                val classCalendarShortcutIntents = arrayOf(
                        HomeActivity.createFendaViaIntent(this),
                        classCalendarIntent
                )

                val classCalendarShortcut = ShortcutInfo.Builder(this, "classSchedule")
                    .setShortLabel(getString(R.string.quick_action_classcalendar))
                    .setLongLabel(getString(R.string.quick_action_classcalendar))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_timetable_quickaction))
                    .setIntents(classCalendarShortcutIntents)
                    .setRank(2)
                    .build()

                shortcuts.add(classCalendarShortcut)

                // Outdoor
                val outdoorModule = getString(R.string.module_outdoor)
                // The outdoor shortcut is added only when the module is enabled for this app.
                if (ModuleChecker.isModuleEnabled(this, outdoorModule)) {
                    val gpsIntent = Intent().setClassName(this, "com.solnotor.mywellness.outdoor.features.OutdoorActivity").setAction("gpsActivity")
                            .putExtra("args_from_quick_action", true)

                    val outdoorShortcutIntents = arrayOf(
                            HomeActivity.createFendaViaIntent(this),
                            gpsIntent
                    )

                    val outdoorShortcut = ShortcutInfo.Builder(this, "outdoor")
                        .setShortLabel(getString(R.string.quick_action_outdoor))
                        .setLongLabel(getString(R.string.quick_action_outdoor))
                        .setIcon(Icon.createWithResource(this, R.drawable.ic_outdoor_quickaction))
                        .setIntents(outdoorShortcutIntents)
                        .setRank(3)
                        .build()

                    shortcuts.add(outdoorShortcut)
                }
                //Add result
                val addResultShortcutIntents = arrayOf(
                        HomeActivity.createFendaViaIntent(this),
                        ActivitiesActivity.newQuickActionIntent(this)
                )

                val addResultShortcut = ShortcutInfo.Builder(this, "addresult")
                    .setShortLabel(getString(R.string.quick_action_addresult))
                    .setLongLabel(getString(R.string.quick_action_addresult))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_add_result_quickaction))
                    .setIntents(addResultShortcutIntents)
                    .setRank(4)
                    .build()

                shortcuts.add(addResultShortcut)

                // Assigning the list replaces all previously published dynamic shortcuts, so stale
                // ones such as outdoor disappear once the module is disabled.
                shortcutManager.dynamicShortcuts = shortcuts
            }
        }
    }

    /**
     * The "flag" extra defaults to -1 when absent. A null LiveData from checkLoginStatus ends the
     * flow without navigating.
     */
    private fun routeByLoginStatus() {
        if (splashInterface == null) return
        val loginLiveData = (splashInterface as SplashInterface).checkLoginStatus(this, intent.getIntExtra("flag",-1)) ?: return

        loginLiveData.observe(this, object : ResultCallback<SplashInterface.LoginStatus>() {
            override fun onSuccess(data: SplashInterface.LoginStatus) {
                // With DEBUG false and no sync needed, navigation is immediate. With DEBUG true,
                // or when DeviceUtils reports a sync is needed, the user data is synced first.
                if (!Constants.DEBUG && !DeviceUtils.needsDataSync(this@SplashActivity)) {
                    handleNavigation(data)
                    return
                }

                // Navigate only once the user data has been synced
                FlowConverter.observe(
                    viewModel.syncUserData(this@SplashActivity),
                    this@SplashActivity
                ) { handleNavigation(data) }
            }
        })
    }

    /**
     * Each login status maps to one next step. MultipleUsers uses splashInterface!!, so this must
     * run while the activity is still alive.
     */
    private fun handleNavigation(loginData: SplashInterface.LoginStatus) {
        when (loginData) {
            is SplashInterface.LoginStatus.Authenticated -> initShortcutsAndNavigate()

            is SplashInterface.LoginStatus.MultipleUsers -> splashInterface!!.startAuthenticationMergeMultipleUser(this)

            is SplashInterface.LoginStatus.NotAuthenticated -> launchAuthenticationFlow()

            is SplashInterface.LoginStatus.PermissionsCheck -> checkLocationAndFitness()

            is SplashInterface.LoginStatus.NoFacility -> routeToFacilityFlow()
        }
    }

    /**
     * The observer is registered before the coroutine starts, so the posted value is always
     * delivered. Each verdict is logged to analytics. false continues to the session check, and
     * true opens RootActivity instead.
     */
    private fun checkIfRoot() {
        rootResult.observe(this) {
            if (it != null) {
                Analytics.getInstance().logEvent("root", mapOf("value" to it.toString()))
                if (it == false) {
                    observeLoginStatus()
                } else {
                    startActivity(RootActivity.createIntent(this))
                }
            }
        }
        lifecycleScope.launch (Dispatchers.IO) {
            // The RootChecker probes run only when the first check says not rooted, and the ||
            // chain stops at the first probe that returns true.
            var isRootedDevice = ActivityThemeUtils.isRooted(this@SplashActivity)
            if (!isRootedDevice) {
                val rootedCheck = RootChecker(this@SplashActivity)
                isRootedDevice = rootedCheck.hasRootManagementApps() || rootedCheck.hasSuBinary() || rootedCheck.hasDangerousProps()
            }
            Log.e("SplashActivity","Device rooted: $isRootedDevice")
            rootResult.postValue(isRootedDevice)
        }
    }

    /**
     * This local viewModel shadows the SplashViewModel field. Success is forwarded to onError, so
     * both paths share one rule: only a LoggedIn session continues to the policy check. Any other
     * state, or null data on error, starts the authentication flow.
     */
    private fun observeLoginStatus() {
        val viewModel = ViewModelProvider(this).get(LogoutViewModel::class.java)
        viewModel.getSessionState(this).observe(this, object : ResultCallback<LoginRepository.SessionState>() {
            @Synchronized
            override fun onError(data: LoginRepository.SessionState?, message: String) {
                if (data is LoginRepository.SessionState.LoggedIn) {
                    checkPolicyOrLogin()
                } else {
                    launchAuthenticationFlow()
                }
            }

            override fun onSuccess(data: LoginRepository.SessionState) {
                onError(data, "")
            }
        })
    }

    /**
     * Missing fine location permission always opens AccessActivity. With location granted and one
     * of the two named apps already selected, the user goes to the facility flow. Otherwise
     * AccessActivity opens when Google Fit is installed and enabled or enableSamsung is true, else
     * the facility flow. A null selected app becomes "none" and takes that middle branch.
     */
    private fun checkLocationAndFitness() {
        val fitnessApp = FitnessAppResolver(this).getSelectedApp() ?: "none"

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AccessActivity.start(this)
        } else if ((fitnessApp != "Google Fit") && (fitnessApp != "S Healtht")) {
            val enableSamsung = ActivityThemeUtils.isSamsungHealthAvailable(this) && this.resources.getBoolean(R.bool.samsung_health_integration) || !Constants.DEBUG

            if ((ActivityThemeUtils.isAppInstalled(this, "com.google.android.apps.fitness") && IntegrationsHelper.isGoogleFitEnabled(this)) || enableSamsung) {
                AccessActivity.start(this)
            } else {
                routeToFacilityFlow()
            }
        } else {
            routeToFacilityFlow()
        }
    }

    /**
     * Clears the task, so the splash and everything under it are gone and back exits the app from
     * the map.
     */
    private fun openFindFacilityMap() {
        val intent = FindFacilityMapActivity.newIntent(this)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * The map wins when shouldShowFacilityMap is true. Otherwise a pending facility id is used,
     * then the facilityId query parameter of a pending deep link. The deep link is cleared only
     * when it supplied an id. With neither, the facility list decides: an empty list or a single
     * default facility opens facility-code entry, and two facilities open the map.
     */
    private fun routeToFacilityFlow() {
        if (ActivityThemeUtils.shouldShowFacilityMap(this)) {
            openFindFacilityMap()
        } else {
            var facilityCode = AppInitializer
                    .getPendingFacilityId(this)

            // Fall back to the facility id of a pending deep link
            if (facilityCode.isNullOrBlank()) {
                facilityCode = AppInitializer
                        .getPendingDeepLink(this)?.getQueryParameter("facilityId")

                if (!facilityCode.isNullOrBlank()) {
                    AppInitializer
                            .clearPendingDeepLink(this)
                }
            }

            if (facilityCode.isNullOrBlank()) {
                viewModel.loadFacilities(this).observe(this, object : ResultCallback<List<Facility>>() {
                    override fun onSuccess(data: List<Facility>) {
                        if (data.isEmpty() || (data.size == 1 && Constants.isDefaultFacility(data.first().id))) {
                            FacilityCodeActivity.start(this@SplashActivity)
                        } else {
                            openFindFacilityMap()
                        }
                    }
                })
            } else {
                // The pending id is cleared before joining, so the next launch does not join the
                // same facility again.
                AppInitializer
                        .clearPendingFacilityId(this)
                startActivity(JoinFacilityActivity.newIntent(this, facilityCode))
            }
        }
    }

    /**
     * A push id wins over everything else. The challenge page needs the boolean flag plus both
     * strings; if any one is missing, home opens instead.
     */
    private fun handleLaunchIntent(isOpenWorkout: Boolean) {
        val id = intent.getStringExtra("push_notification_id")
        if (id != null) {
            HomeActivity.openPushNotification(this, id)
            return
        }
        val tagId = intent.getStringExtra("Id")
        val tagName = intent.getStringExtra("microtopic_extra")
        if (intent.getBooleanExtra("show_challenge_details", false) && tagId != null && tagName != null) {
            HomeActivity.openChallengeDetails(this, tagId, tagName)
        } else {
            openHome(isOpenWorkout, this)
        }
    }

    /**
     * isOpenWorkout comes from the session's current workout id; false opens the default home
     * page.
     */
    private fun openHome(isOpenWorkout: Boolean, activity: SplashActivity) {
        if (!isOpenWorkout) {
            HomeActivity.openDefaultPage(activity)
        } else {
            HomeActivity.openCurrentWorkout(activity)
        }
    }

    /**
     * Nulling splashInterface makes any late LiveData callbacks that check it do nothing after
     * release.
     */
    override fun onDestroy() {
        super.onDestroy()
        ReflectionFactory.release()
        splashInterface = null
    }

    companion object {

        /**
         * Clear-task plus new-task makes the splash the only activity, so startup routing runs
         * from a clean back stack.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        /**
         * The extra keys must match those read in handleLaunchIntent, which opens the challenge
         * only when all three are present.
         */
        fun createChallengeIntent(context: Context, challengeId: String, microtopic: String): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("show_challenge_details", true)
            intent.putExtra("Id", challengeId)
            intent.putExtra("microtopic_extra", microtopic)
            return intent
        }

        /**
         * handleLaunchIntent checks this id first, so a push intent always opens the notification,
         * never the default home page.
         */
        fun createPushIntent(context: Context, pushNotificationId: String): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("push_notification_id", pushNotificationId)
            return intent
        }
    }
}
