/*
 * Hosts the home screen, with a bottom navigation bar whose tabs are fragments swapped in one
 * container, and routes each launch intent to the right tab or follow-up screen. onCreate loads
 * login status, facility, profile and user data through FacilitiesViewModel and reads intent
 * extras in a fixed order: NFC tag, selected tab, current workout or training program, biometric
 * measurement, push notification, challenge. The companion object builds the launch intents, which
 * carry the extras onCreate reads. Activity and permission results are forwarded to the fragment
 * in the container. The selected facility comes from Constants, and the ReflectionFactory objects
 * used here are cleared in onDestroy.
 */
package com.solnotor.mywellness.v2.features.home

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.barcode.BarcodeViewModel
import app.home.tiles.FacilityBarcodeDialogFragment
import app.home.tiles.FacilityBarcodeInputDialogFragment
import app.modules.openBiometricMeasurement
import app.ui.extensions.openInCustomTab
import notifications.ChallengeViewModel
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.scan.contents.SkillmillContentsActivity
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.core.model.LoginStatus
import com.solnotor.mywellness.sdk.android.core.model.LoginStatusTypes
import com.solnotor.mywellness.sdk.android.nfc.hce.service.NfcHceManager
import com.solnotor.mywellness.sdk.android.training.model.Workout
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.classes.timetable.manager.CalendarEventsSyncManager
import com.solnotor.mywellness.v2.features.facility.webview.FacilityWebViewActivity
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import com.solnotor.mywellness.v2.features.home.fendavia.data.FendaViaInterface
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.scan.ScanViewModel
import com.solnotor.mywellness.v2.features.shared.FacilityBaseActivity
import com.solnotor.mywellness.v2.features.shared.integrations.Integrations
import com.solnotor.mywellness.v2.features.shared.integrations.IntegrationsWorker
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity
import com.solnotor.mywellness.workout.activity.add.PhysicalActivityItemsListActivity
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import common.AppExecutors
import resource.Resource
import resource.ResultCallback
import config.Constants
import app.binding.HomeNewBinding
import exercise.ExerciseIndexFinder
import app.valsavel.FacilitiesViewModel
import fendavia.FendaViaFragment
import app.factory.ReflectionFactory
import app.flow.FlowConverter
import health.HealthProvider
import app.ui.loading.LoadingOverlay
import app.workout.model.ActivityList
import app.mymovement.MyMovementFragment
import notification.PushNotification
import repository.WorkoutRepository
import sync.SyncRequests
import usermodel.Tile as FacilityAreaTile
import utils.FragmentUtils
import utils.showInfoDialog
import java.util.Locale

/**
 * The two listener interfaces let hosted fragments call back into the activity for barcode
 * check-in and QR scanning.
 */
class HomeActivity : FacilityBaseActivity(), MyMovementFragment.OnMyMovementListener, FendaViaFragment.OnFendaViaFragmentListener {
    /**
     * Created near the end of onCreate, so onActivityResult reaches it through a safe call and
     * skips it while it is still null.
     */
    private var integrations: Integrations? = null
    /**
     * Assigned in onCreate; onBarcodeCheckinClicked reads it, so that callback must not run before
     * onCreate has set it.
     */
    private lateinit var fendaVia: FendaViaInterface
    private lateinit var binding: HomeNewBinding

    /**
     * Each view model is created lazily with the activity as owner, so every access returns the
     * same instance for this activity.
     */
    private val homeViewModel: FacilitiesViewModel by lazy { ViewModelProvider(this).get(FacilitiesViewModel::class.java) }
    private val barcodeViewModel: BarcodeViewModel by lazy { ViewModelProvider(this).get(BarcodeViewModel::class.java) }
    private val challengeViewModel: ChallengeViewModel by lazy { ViewModelProvider(this).get(ChallengeViewModel::class.java) }

    /**
     * Supplies the tab fragments and bottom bar items; it is read with !!, so it must be set
     * before the navigation listener or the items are used.
     */
    private var homeInterface: HomeInterface? = null
    /**
     * NotLogged always shows the invalid-login dialog. Otherwise facilities load only when
     * isAutoLogin is true and the app is either outside demo mode or has a valid session. For
     * example, demo mode without a valid session and auto login true loads nothing.
     */
    private val loginStatusObserver: ResultCallback<LoginStatus> = object : ResultCallback<LoginStatus>() {
        override fun onSuccess(data: LoginStatus) {
            if (LoginStatusTypes.NotLogged == data.status) {
                showInvalidLoginDialog()
            } else if ((!Constants.isDemoMode || Constants.hasValidSession()) && data.isAutoLogin == true) {
                homeViewModel.loadFacilities(this@HomeActivity).observe(this@HomeActivity) { }
            }
        }
    }

    /**
     * Registers the prize observer. A true second value opens the challenge detail screen; false
     * shows the claim-prize dialog and then requests a prize-received sync for that challenge.
     */
    private fun observeChallengePrize() {
        challengeViewModel.prizeResult().observe(this, object : ResultCallback<Pair<ClosedChallenge, Boolean>>() {
            override fun onSuccess(data: Pair<ClosedChallenge, Boolean>) {
                val closedChallenge = data.first
                if (data.second) {
                    startActivity(ChallengeBaseDetailActivity.createIntent(this@HomeActivity, closedChallenge.id, true, true))
                } else {
                    // The name of the individual side, or else of the team side, is passed to the
                    // dialog as the prize image URL, with an empty string when it is null.
                    val imageUrl = if ((closedChallenge.participantsType == ChallengeParticipantsTypes.Individual)) closedChallenge.individual.name else closedChallenge.team.name
                    MwAlertDialog.newInstance(MwAlertDialog.Params()
                            .setTitle(resources.getString(R.string.challenge_get_prize))
                            .setMessage(resources.getString(R.string.challenge_claimPrize_text))
                            .setMainActionText(resources.getString(R.string.common_ok))
                            .setPrizeImageUrl((imageUrl) ?: "")
                    ).show(supportFragmentManager, "NO DATA")
                    // Runs right after the dialog is shown, so the sync is requested whether or
                    // not the user dismisses the dialog.
                    SyncRequests.requestPrizeReceivedSync(this@HomeActivity, closedChallenge.id)
                }
            }
        })
    }

    /**
     * Maps a challenge notification micro-topic to a screen. Three topics open the detail screen
     * directly, the win topic goes through the prize flow, and any other topic does nothing.
     */
    private fun handleChallengeNotification(challengeId: String, microTopic: String) {
        when (microTopic) {
            "NewChallengeNotification" ->
                startActivity(ChallengeBaseDetailActivity.createIntent(this, challengeId, true, false))
            "UserWinAChallengeNotification" -> {
                // The prize observer is registered before the challenge load starts, so a prize
                // result produced by that load has a listener.
                observeChallengePrize()
                challengeViewModel.loadChallenge(this, challengeId).observe(this) { onChallengeLoaded(it) }
            }
            "UserCompletedAChallengeNotification" ->
                startActivity(ChallengeBaseDetailActivity.createIntent(this, challengeId, true, true))
            "ChallengeStatusUpdate" ->
                startActivity(ChallengeBaseDetailActivity.createIntent(this, challengeId, true, false))
            else -> {}
        }
    }

    /**
     * Builds one transaction that hides every other fragment except CurrentWorkoutFragment, then
     * shows or adds the target, so each tab fragment keeps its state while hidden.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        for (f in supportFragmentManager.fragments) {
            // Fragments whose tag equals the target's class name, and any CurrentWorkoutFragment,
            // are left out of the hide pass; every other attached fragment is hidden.
            if (fragment.javaClass.name != f.tag && f !is CurrentWorkoutFragment) {
                fragmentTransaction.hide(f)
            }
        }
        // An already added fragment is shown; a new one is added to the container with the
        // given tag, so a later lookup by that tag finds it.
        if (fragment.isAdded) {
            fragmentTransaction.show(fragment)
        } else {
            fragmentTransaction.add(R.id.container, fragment, tag)
        }
        // commit schedules the transaction instead of running it at once, so the fragment manager
        // reflects the change only later.
        fragmentTransaction.commit()
    }

    private fun openTrainingProgram(id: String, facilityId: String) {
        TrainingProgramActivity.start(this, id, facilityId)
    }

    /**
     * Finds the first FendaVia tile of type "BarcodeCheckIn". Automatic mode holds when its mode
     * lowercases to "automatic", so "Automatic" gives true and a missing tile or mode gives false.
     * The tile title falls back to an empty string.
     */
    override fun onBarcodeCheckinClicked() {
        val facilityId = Constants.SELECTED_FACILITY_ID
        val facilityName = Constants.SELECTED_FACILITY_NAME
        val fendaViaTilesInfoRes = fendaVia.fendaViaTilesInfo.value as Resource<List<FacilityAreaTile>>?
        val fendaViaTile = fendaViaTilesInfoRes?.data?.firstOrNull { it.type == "BarcodeCheckIn" }
        val automatic = fendaViaTile?.mode?.lowercase(Locale.ROOT) == "automatic"
        val fendaViaTileTitle = fendaViaTile?.title ?: ""
        // facilityId is forced non-null, so a missing selected facility throws here. Loading shows
        // the overlay, and both error and success hide it first.
        FlowConverter.observe(barcodeViewModel.checkIn(this@HomeActivity, facilityId!!, automatic), this@HomeActivity, object : ResultCallback<BarcodeResponse>() {
            override fun onLoading() {
                LoadingOverlay.show(this@HomeActivity)
            }

            override fun onError(data: BarcodeResponse?, message: String) {
                LoadingOverlay.hide(this@HomeActivity)
                this@HomeActivity.showInfoDialog(getString(R.string.common_error), getString(R.string.barcode_input_error_description), getString(R.string.common_ok))
            }

            override fun onSuccess(data: BarcodeResponse) {
                LoadingOverlay.hide(this@HomeActivity)
                val code = data.code
                // A null or empty code opens the manual input dialog; any other code opens the
                // barcode dialog. Both use the same fragment tag.
                if ((code == null || (code.isEmpty()))) {
                    val facilityBarcodeInputDialogFragment = FacilityBarcodeInputDialogFragment.newInstance(fendaViaTileTitle, facilityId, facilityName, automatic)
                    facilityBarcodeInputDialogFragment.show(supportFragmentManager, "FacilityBarcodeInputNumberBottomSheetDialogFragment")
                } else {
                    val fragment = FacilityBarcodeDialogFragment.newInstance(fendaViaTileTitle, facilityId, facilityName, automatic, data.code!!)
                    fragment.show(supportFragmentManager, "FacilityBarcodeInputNumberBottomSheetDialogFragment")
                }
            }
        })
    }

    /**
     * Opens the scanner in ALL mode with false as its first flag.
     */
    override fun onScanQrClicked() {
        ScanActivity.start(this@HomeActivity, false, ScanViewModel.ScanMode.ALL)
    }

    /**
     * Forwards the result first to the fragment in the container and to the integrations listener.
     * After that, only request code 80 with non-null data is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = FragmentUtils.getFragmentById(this, R.id.container)
        fragment?.onActivityResult(requestCode, resultCode, data)
        integrations?.resultListener?.onResult(requestCode)
        if (requestCode == 80 && data != null) when (resultCode) {
            // For result 15 the equipment id extra takes precedence; the integer attribute is used
            // only when no id extra is present, with 0 when it cannot be read.
            15 -> if (data.hasExtra("result_equipment_id")) {
                PhysicalActivityItemsListActivity.startFromEquipmentId(this, AddExerciseActivity.RequestParams(), data.getStringExtra("result_equipment_id"))
            } else if (data.hasExtra("result_equipment_n_attr")) {
                val equipmentNAttr = data.getIntExtra("result_equipment_n_attr", 0)
                // The lookup runs on the disk executor because openSessionForEquipment reads the
                // current workout from the repository.
                AppExecutors.diskIO().execute { openSessionForEquipment(this@HomeActivity, equipmentNAttr) }
            }

            16 -> {
                // For result 16, missing extras become empty strings before the training program
                // is opened.
                val trainingProgramId = data.getStringExtra("result_workout_wall_training_program_id")
                val facilityId = data.getStringExtra("result_workout_wall_facility_id")
                openTrainingProgram((trainingProgramId ?: ""), (facilityId ?: ""))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Background jobs are scheduled only on a fresh start, not when the activity is recreated
        // with saved state.
        if (savedInstanceState == null) {
            CalendarEventsSyncManager.schedule(applicationContext)
            IntegrationsWorker.schedule(applicationContext)
        }
        // Set before any callback that reads it, including barcode check-in.
        fendaVia = ReflectionFactory.getFendaViaInterface(this)
        homeViewModel.loginStatus(this).observe(this, loginStatusObserver)
        val facilityId = Constants.SELECTED_FACILITY_ID
        homeViewModel.loadFacility(this, facilityId, false).observe(this) { }
        // Facility details load only after the public profile returns data; a null profile leaves
        // the details unloaded.
        homeViewModel.loadFacilityProfile(this, facilityId, true).observe(this) { f ->
            val p: FacilityPublicProfile = f.data ?: return@observe
            homeViewModel.loadFacilityDetails(this, p.getId()).observe(this@HomeActivity) { }
        }

        homeInterface = ReflectionFactory.getHomeInterface(this)

        // Each item maps to the tag "homefragment_" plus its id, for example
        // "homefragment_MyMovement". An existing fragment with that tag is reused; otherwise
        // homeInterface builds one. Any exception leaves the current fragment in place.
        binding.navigation.listener = {
            try {
                val tag = "homefragment_" + it.id
                val fragment = FragmentUtils.getFragmentByTag(this, tag)
                        ?: homeInterface!!.getHomeFragment(it)
                replaceFragment(fragment, tag)
            } catch (ignored: Exception) {
            }
        }

        binding.navigation.items = homeInterface!!.getHomeBottomBarItem(this, binding.navigation, homeViewModel)

        // An NDEF launch is handed to the scanner with the original intent and selects the
        // MyMovement tab. Other launches use the "type" extra.
        val type = if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
            ScanActivity.startWithIntent(this, false, ScanViewModel.ScanMode.ALL, intent)
            "MyMovement"
        } else {
            // Without a "type" extra the FendaVia tab is selected.
            intent.getStringExtra("type") ?: "FendaVia"
        }
        binding.navigation.setSelectedItemById(type)
        // The current workout flag takes precedence; the training program extra is read only when
        // that flag is false.
        if (intent.getBooleanExtra("showCurrentWorkout", false)) {
            CurrentWorkoutSessionActivity.startWithArgs(this, CurrentWorkoutSessionActivity.LaunchArgs())
        } else if (intent.hasExtra("trainingProgramId")) {
            val trainingProgramId = intent.getStringExtra("trainingProgramId")
            openTrainingProgram(trainingProgramId!!, Constants.SELECTED_FACILITY_ID)
        }
        // Created on every start, but a health provider is connected only when integrations are
        // supported. The provider name picks the connect call, and any unmatched name connects
        // nothing.
        integrations = Integrations(this@HomeActivity, null, this@HomeActivity)
        if (Integrations.isSupported(this)) {
            val healthProvider = HealthProvider(this)
            when (healthProvider.providerName) {
                "S Healtht" -> integrations?.connectSamsungHealth()
                "Google Fit" -> integrations?.connectGoogleFit()
            }
        }
        // On profile load, the user id is set as the analytics user id and as a user property, and
        // the NFC card id is given to the card emulation manager.
        homeViewModel.loadUserProfile(this@HomeActivity).observe(this, object : ResultCallback<UserProfile>() {
            override fun onSuccess(data: UserProfile) {
                val tracker = Analytics.getInstance()
                tracker.setUserId(data.id)
                tracker.setUserProperty("userId", data.id)
                NfcHceManager(this@HomeActivity).setCardNumber(data.nfcCardId)
            }
        })

        // All three extras must be present; if any one is missing, no measurement screen opens.
        if (intent.getStringExtra("BiometricDescriptorId") != null && intent.getStringExtra("MeasurementId") != null && intent.getStringExtra("MeasurementDescriptorId") != null) {
            val biometricDescriptorId = intent.getStringExtra("BiometricDescriptorId")!!
            val measurementID = intent.getStringExtra("MeasurementId")!!
            val measurementDescriptorId = intent.getStringExtra("MeasurementDescriptorId")!!
            openBiometricMeasurement(measurementDescriptorId, biometricDescriptorId, measurementID, true)
        }

        val pushNotificationId = intent.getStringExtra("push_notification_id")
        // Push notifications are skipped for NFC launches. A null notification does nothing. Type
        // "public" opens a custom tab and "private" opens the facility web view, with matching
        // done case-insensitively. Any other type is ignored.
        if ((NfcAdapter.ACTION_NDEF_DISCOVERED != intent.action) && (pushNotificationId != null)) {
            FlowConverter.observe(homeViewModel.loadNotification(this, pushNotificationId), this) { pushNotification: PushNotification? ->
                if (pushNotification == null) {
                    return@observe
                }
                val type = pushNotification.type
                val url = pushNotification.url
                if (type.equals("public", ignoreCase = true)) {
                    openInCustomTab(url)
                } else if (type.equals("private", ignoreCase = true)) {
                    val facilityUrl = if ((url.startsWith("http://") || (url.startsWith("https://")))) url else String.format("https://%s", url)
                    startActivity(FacilityWebViewActivity.createIntent(this, facilityUrl, ""))
                }
            }
        }

        // Both the challenge id and the micro-topic must be present before
        // handleChallengeNotification runs.
        if(intent.getBooleanExtra("show_challenge_details", false)) {
            val challengeID = intent.getStringExtra("Id")
            val microtopic = intent.getStringExtra("microtopic_extra")
            if (challengeID != null && microtopic != null) handleChallengeNotification(challengeID, microtopic)
        }
    }

    /**
     * Calls the ReflectionFactory clear methods for facility and home after the base class has
     * been destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ReflectionFactory.clearFacility()
        ReflectionFactory.clearHome()
    }

    // Forwards the permission result to the fragment shown in the container.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragment = FragmentUtils.getFragmentById(this, R.id.container)
        fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Every launcher sets FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK, so the
     * home screen starts in a fresh task that replaces the current one. The extras each launcher
     * sets are the ones onCreate reads.
     */
    companion object Navigator {
        /**
         * The action is "openPage" plus the page name, for example "openPageFendaVia", so intents
         * for different pages differ by action and not only by extras.
         */
        fun createLandingIntent(context: Context, landingPage: String): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.action = "openPage$landingPage"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("type", landingPage)
            return intent
        }

        fun createFendaViaIntent(context: Context): Intent {
            return createLandingIntent(context, "FendaVia")
        }

        /** Back to the home screen on the facility area (FendaVia) tab. */
        @JvmStatic
        fun openFendaVia(context: Context) = openDefaultPage(context)

        @JvmStatic
        fun openDefaultPage(context: Context) {
            openLandingPage(context, "FendaVia")
        }

        /**
         * Unlike createLandingIntent, this launcher sets no action and starts the activity itself.
         */
        @JvmStatic
        fun openLandingPage(context: Context, landingPage: String) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("type", landingPage)
            context.startActivity(intent)
        }

        /**
         * Sets the three extras that onCreate checks before it calls handleChallengeNotification.
         */
        fun openChallengeDetails(context: Context, challengeId: String, microtopic: String) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("show_challenge_details", true)
            intent.putExtra("Id", challengeId)
            intent.putExtra("microtopic_extra", microtopic)
            context.startActivity(intent)
        }

        /**
         * Sets the three extras that onCreate requires together before it opens a biometric
         * measurement.
         */
        fun createMeasurementIntent(context: Context, measurementDescriptorId: String, biometricDescriptorId: String, measurementId: String): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("MeasurementDescriptorId", measurementDescriptorId)
            intent.putExtra("BiometricDescriptorId", biometricDescriptorId)
            intent.putExtra("MeasurementId", measurementId)
            return intent
        }

        @JvmStatic
        fun openMyMovement(context: Context) {
            openLandingPage(context, "MyMovement")
        }

        /**
         * Selects the MyMovement tab and sets the flag that makes onCreate start the current
         * workout session.
         */
        fun openCurrentWorkout(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("type", "MyMovement")
            intent.putExtra("showCurrentWorkout", true)
            context.startActivity(intent)
        }

        /**
         * Without a "type" extra the FendaVia tab is selected, and onCreate then loads and opens
         * the notification.
         */
        fun openPushNotification(context: Context, pushNotificationId: String) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("push_notification_id", pushNotificationId)
            context.startActivity(intent)
        }

        /**
         * Selects MyMovement; onCreate opens the program with the currently selected facility id.
         */
        fun openTrainingProgram(context: Context, trainingProgramId: String) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("type", "MyMovement")
            intent.putExtra("trainingProgramId", trainingProgramId)
            context.startActivity(intent)
        }

        private fun onChallengeLoaded(result: Resource<*>) {
        }

        /**
         * Reads the current workout on the calling thread, which is the disk executor from
         * onActivityResult, then passes it to the network executor.
         */
        private fun openSessionForEquipment(activity: HomeActivity, equipmentNAttr: Int) {
            val workout = WorkoutRepository.getInstance(activity).currentWorkout
            AppExecutors.networkIO().execute { openSessionOrSkillmill(workout, equipmentNAttr, activity) }
        }

        /**
         * When a workout exists and the finder returns an index of 0 or more, the session opens at
         * that exercise position. Otherwise the code falls through to the equipment checks below.
         */
        private fun openSessionOrSkillmill(workout: Workout?, equipmentNAttr: Int, activity: HomeActivity) {
            if (workout != null) {
                val activityList = ActivityList.map(workout)
                val exerciseIndex = ExerciseIndexFinder.findIndex(activityList, equipmentNAttr)
                if ((exerciseIndex > -1)) {
                    val openArgs = CurrentWorkoutSessionActivity.LaunchArgs()
                    openArgs.activityPosition = exerciseIndex
                    CurrentWorkoutSessionActivity.startWithArgs(activity, openArgs)
                    return
                }
            }
            // Equipment attribute 994 opens the Skillmill contents
            if ((equipmentNAttr == 994)) {
                SkillmillContentsActivity.start(activity, false)
            } else {
                PhysicalActivityItemsListActivity.startFromEquipmentNAttr(activity, AddExerciseActivity.RequestParams(), equipmentNAttr)
            }
        }
    }

}
