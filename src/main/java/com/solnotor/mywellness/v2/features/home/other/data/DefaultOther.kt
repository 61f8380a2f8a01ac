/*
 * Supplies the entries and tap handling for a home-screen menu of extra options. getOther builds a
 * tree of OtherItem entries on an IO coroutine and emits it once as a successful Resource. Which
 * entries appear depends on build constants, module flags, the facility profile, payments state
 * and which apps are installed. onOtherItemClicked maps the same string ids to actions: an
 * analytics event, then a screen, dialog, permission prompt or web page. Three repositories are
 * created lazily and cached on the instance, and card dismissal is stored in ConnectSettings so a
 * dismissed card stays out of later builds.
 */
package com.solnotor.mywellness.v2.features.home.other.data

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.modules.openResults
import app.ui.extensions.openInCustomTab
import app.ui.extensions.openPrivacyPolicy
import app.ui.extensions.openTermsAndConditions
import com.solnotor.mywellness.common.CommonActivity
import com.solnotor.mywellness.dialogs.MwLoadingDialogFullscreen
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.about.AboutActivity
import com.solnotor.mywellness.v2.features.auth.logout.LogoutActivity
import com.solnotor.mywellness.v2.features.credit.UserCreditListActivity
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils
import com.solnotor.mywellness.v2.features.device.calendar.showPermissionRationale
import com.solnotor.mywellness.v2.features.home.other.SettingsActivity
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.OtherItem
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.Type.BUTTON
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.Type.CARD_FULL
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.Type.SWITCH
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.Type.TEXT
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.Type.TITLE
import com.solnotor.mywellness.v2.features.myprogress.MyProgressTrackingActivity
import com.solnotor.mywellness.v2.features.payments.ClaimsActivity
import com.solnotor.mywellness.v2.features.payments.user.UserSubscriptionListActivity
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesActivity
import com.solnotor.mywellness.v2.features.thirdparties.other.SamsungConnectActivity
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackActivity
import com.solnotor.mywellness.v2.features.user.myfacilities.MyFacilitiesActivity
import com.solnotor.mywellness.v2.features.user.myfacilities.MyFacilitySettingsActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import kotlinx.coroutines.Dispatchers
import resource.Resource
import resource.dataOrNull
import utils.ActivityThemeUtils
import facilityrepository.FacilityRepository
import app.player.PlayerLibraryInfo
import facilityapi.FacilityApiClient
import paymentsdata.PaymentsRepository
import app.repository.UserRepository2
import api.ChallengeApi
import config.Constants
import settings.ConnectSettings
import app.analytics.Analytics
import modules.ModuleChecker.isModuleEnabled
import java.util.Locale

/**
 * Open, with protected repository getters, so subclasses can replace single behaviours such as
 * performLogout or getOther and still reuse the cached repositories.
 */
open class DefaultOther : OtherInterface {

    /**
     * Counts taps on the version entry for this instance. It is never reset, so once it reaches 7
     * every further tap opens the results screen.
     */
    private var versionClicked: Int = 0
    /**
     * Holds the last hint toast so the next tap can cancel it before showing the new count.
     */
    private var toast: Toast? = null

    /**
     * Filled lazily by the matching getters below and null until first use; the cached instance is
     * then reused for the life of this object.
     */
    private var paymentsRepository: PaymentsRepository? = null
    private var userRepository: UserRepository2? = null
    private var facilityRepository: FacilityRepository? = null

    /**
     * Needs no setup, because repositories and lists are built on demand.
     */
    override fun onCreate(context: Context) {}

    /**
     * Ids here must match, character for character, those built by getOther and
     * getItemForNotificationsSettings. Renaming one side makes the tap do nothing, because unknown
     * ids fall into the empty else branch.
     */
    override fun onOtherItemClicked(activity: AppCompatActivity, id: String) {
        when (id) {
            "membership" -> {
                // Logs the same event name as the location branch.
                Analytics.getInstance().logEvent("tappedOnMyClubs")
                // Passes both the id and the name of the facility currently held in Constants, so
                // the screen opens for the facility selected at tap time.
                activity.startActivity(
                    MyFacilitySettingsActivity.createIntentWithExtras(
                        activity, Constants.SELECTED_FACILITY_ID,
                        Constants.SELECTED_FACILITY_NAME
                    )
                )
            }

            "location" -> {
                Analytics.getInstance().logEvent("tappedOnMyClubs")
                activity.startActivity(Intent(activity, MyFacilitiesActivity::class.java))
            }

            "records" -> {
                Analytics.getInstance().logEvent("tappedOnMoreRecords")
                activity.startActivity(Intent(activity, RecordsActivity::class.java))
            }

            "settings" -> {
                // SettingsActivity learns which section to show from the itemId extra; settings,
                // myClubs and notificationsSettings all open it this way.
                Analytics.getInstance().logEvent("tappedOnMoreSettings")
                activity.startActivity(
                    Intent(activity, SettingsActivity::class.java)
                        .putExtra("itemId", "settings")
                )
            }

            "myClubs" -> {
                Analytics.getInstance().logEvent("myAccount")
                activity.startActivity(
                    Intent(activity, SettingsActivity::class.java).putExtra("itemId", "myClubs")
                )
            }

            "subscriptions" -> {
                Analytics.getInstance().logEvent("myAccountSubscriptions")
                activity.startActivity(UserSubscriptionListActivity.createIntent(activity))
            }

            "credit" -> {
                activity.startActivity(UserCreditListActivity.newIntent(activity))
            }

            "complaints" -> {
                Analytics.getInstance().logEvent("complains")
                activity.startActivity(ClaimsActivity.createIntent(activity))
            }

            "heartRate" -> {
                Analytics.getInstance().logEvent("tappedOnHrBand")
                // Observes the profile with the activity as lifecycle owner, so HeartRateObserver
                // only gets updates while the activity is started and is dropped when the activity
                // is destroyed.
                getUserRepository(activity).getUserProfile(true)
                    .observe(activity, HeartRateObserver(activity))
            }

            "samsungConnect" -> {
                Analytics.getInstance().logEvent("tappedOnSamsungConnect")
                activity.startActivity(SamsungConnectActivity.newIntent(activity))
            }

            "thirdPartiBes" -> {
                // The id thirdPartiBes is matched exactly as getOther spells it.
                Analytics.getInstance().logEvent("tappedOnConnectThirdParty")
                ThirdPartiesActivity.start(activity)
            }

            "myProgress" -> {
                // Logs the same event name as the outdoor branch.
                Analytics.getInstance().logEvent("tappedOnOutdoorMonitoring")
                activity.startActivity(MyProgressTrackingActivity.createIntent(activity))
            }

            "outdoor" -> {
                Analytics.getInstance().logEvent("tappedOnOutdoorMonitoring")
                activity.startActivity(
                    CommonActivity.newIntent(2, activity)
                )
            }

            "music" -> {
                Analytics.getInstance().logEvent("tappedOnMusic")
                activity.startActivity(CommonActivity.newIntent(1, activity))
            }

            "notificationsSettings" -> {
                Analytics.getInstance().logEvent("tappedOnManageNotifications")
                activity.startActivity(
                    Intent(activity, SettingsActivity::class.java)
                        .putExtra("itemId", "notificationsSettings")
                )
            }

            "feedback" -> {
                Analytics.getInstance().logEvent("tappedOnMoreFeedback")
                activity.startActivity(UserFeedbackActivity.newIntent(activity))
            }

            "calendar" -> {
                Analytics.getInstance().logEvent("tappedOnPersonalCalendar")
                // Without calendar permission the rationale is shown and
                // CalendarPermissionCallback takes over; with permission, the picker opens at
                // once.
                if (!DeviceCalendarUtils.hasCalendarPermission(activity)) {
                    activity.showPermissionRationale(CalendarPermissionCallback(activity))
                } else {
                    startCalendarSelection(activity)
                }
            }

            "faq" -> {
                Analytics.getInstance().logEvent("tappedOnFaq")
                // language holds only the language code, without region, so a default locale such
                // as de-AT still yields de and selects the de folder.
                val language = Locale.getDefault().language
                val fileName =
                    when {
                        language == Locale("it").language -> "it"
                        language == Locale("de").language -> "de"
                        language == Locale("es").language -> "es"
                        language == Locale("fr").language -> "fr"
                        language == Locale("fi").language -> "fi"
                        language == Locale("no").language -> "no"
                        language == Locale("sw").language -> "sw"
                        else -> "en"
                    }
                // Only the folder name varies in the address. Any language not listed above, for
                // example pt, falls back to the en folder.
                activity.openInCustomTab(
                    "https://cdnmedia.fitnessapp.example/app/faq/$fileName/index.htm"
                )
            }

            "logout" -> {
                Analytics.getInstance().logEvent("tappedOnLogout")
                // The dialog gets no title, because this null becomes an empty string through the
                // elvis below.
                val dialogTitle = null
                val dialogDescription = activity.getString(R.string.menu_logout_confirm)
                val okText = activity.getString(R.string.common_ok)
                val noText = activity.getString(R.string.common_cancel)
                // Only the OK listener acts, and it goes through performLogout so that a subclass
                // override applies; the Cancel listener is empty.
                ActivityThemeUtils.showConfirmationDialog(
                    activity,
                    dialogTitle ?: "",
                    dialogDescription,
                    okText,
                    { _, _ -> performLogout(activity) },
                    noText,
                    { _, _ -> }
                )
            }

            "about" -> {
                Analytics.getInstance().logEvent("tappedOnMoreAbout")
                activity.startActivity(Intent(activity, AboutActivity::class.java))
            }

            "privacyPolicy" -> {
                Analytics.getInstance().logEvent("tappedOnPrivacyPolicy")
                // The address opened here comes from a different string resource than the one
                // getOther uses to decide whether this entry is shown.
                activity.openPrivacyPolicy(
                    activity.getString(R.string.third_party_privacy_url)
                )
            }

            "terms" -> {
                Analytics.getInstance().logEvent("tappedOnTermsConditions")
                activity.openTermsAndConditions(
                    activity.getString(R.string.third_party_terms_cond_url)
                )
            }

            "salesConditions" -> {
                // Shows the fullscreen loading dialog before the facility load starts; the result
                // then goes to SalesConditionsObserver, tied to the activity's lifecycle.
                MwLoadingDialogFullscreen.showCustom(activity)
                getFacilityRepository(activity).loadFacility(Constants.SELECTED_FACILITY_ID)
                    .observe(activity, SalesConditionsObserver(activity))
            }

            "cancellationPolicy" -> {
                MwLoadingDialogFullscreen.showCustom(activity)
                // Same facility load as salesConditions; only the observer that receives the
                // facility differs.
                getFacilityRepository(activity).loadFacility(Constants.SELECTED_FACILITY_ID)
                    .observe(activity, CancellationPolicyObserver(activity))
            }

            "version" -> {
                // Trace: taps 1 to 3 do nothing; taps 4, 5 and 6 show 3, 2 and 1 remaining; tap 7
                // and every later tap log the event and open results.
                versionClicked++
                if (versionClicked >= 4) {
                    if (versionClicked < 7) {
                        // Cancels the previous hint first, so quick taps replace it rather than
                        // queue several toasts.
                        toast?.cancel()
                        toast = Toast.makeText(activity,
                            "${7 - versionClicked} more click to open new Results",
                            Toast.LENGTH_SHORT)
                        toast?.show()
                    } else {
                        Analytics.getInstance().logEvent("openNewResults")
                        activity.openResults()
                    }
                }
            }

            "privacy_shortcut" -> {
                // The extra that hides the quit button is sent only when the new privacy flow is
                // on; otherwise null is passed.
                val viewType =
                    if (Constants.isNewPrivacyEnabled()) "view_type_hide_quit_button" else null
                // Started for a result with request code 109, so the result is delivered to the
                // activity's own onActivityResult and not to this class.
                activity.startActivityForResult(
                    MyFacilitySettingsActivity.createIntentWithExtras(
                        activity,
                        Constants.SELECTED_FACILITY_ID,
                        Constants.SELECTED_FACILITY_NAME,
                        viewType
                    ),
                    109
                )
            }

            else -> {}
        }
    }

    /**
     * Acts only on request code 101. Instead of reading grantResults, it asks again which of the
     * two calendar permissions are missing. When none are missing, it opens the calendar screen
     * with a plain startActivity, so no result comes back from that screen.
     */
    override fun onRequestPermissionsResult(
        context: Context, requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        if ((requestCode == 101) &&
            ActivityThemeUtils.getMissingPermissions(context, arrayOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
            )).isEmpty()) {
            context.startActivity(
                CommonActivity.newIntent(
                    3, context
                )
            )
        }
    }

    /**
     * Hides the card view at once and stores the dismissal under the item id, so isCardDismiss
     * reports it on every later build. Only the samsungConnect id also logs an analytics event.
     */
    override fun onCardDismiss(context: Context, view: View, id: String) {
        if (id == "samsungConnect") {
            Analytics.getInstance().logEvent("hideSamsungConnectTile")
        }
        view.visibility = View.GONE
        ConnectSettings.getInstance(context).setInfoDismissed(id, true)
    }

    /**
     * getOther checks this before adding the full-width card, so a card dismissed once is left out
     * of each later list.
     */
    override fun isCardDismiss(context: Context, id: String): Boolean =
        ConnectSettings.getInstance(context).isInfoDismissed(id)

    /**
     * The logout confirmation dialog in onOtherItemClicked calls this from its OK button.
     */
    override fun performLogout(activity: AppCompatActivity) {
        activity.startActivity(LogoutActivity.createIntent(activity))
    }

    /**
     * The liveData builder runs this block on Dispatchers.IO once the LiveData gets an active
     * observer. It emits a single successful list; no loading or error state is emitted here.
     */
    override fun getOther(activity: AppCompatActivity): LiveData<Resource<List<OtherInterface.OtherItem>>> =
        liveData(Dispatchers.IO) {

            val facilityRepository = getFacilityRepository(activity)
            // A failed profile fetch leaves facility null, which hides the whole payments block
            // and the credit entry.
            val facility =
                facilityRepository.fetchProfile().dataOrNull()

            // Elvis binds tighter than &&, so this reads eligible && (enabled ?: false). When the
            // facility is not eligible, payments are never queried; an unknown payments state
            // counts as disabled.
            val paymentsEnabled = (facility?.isEligibleForPayments() == true)
                    && (
                        getPaymentsRepository(activity).isPaymentsEnabled().dataOrNull()
                    ) ?: false

            // In the default app both policy URLs become empty strings, so the isNullOrBlank
            // checks hide the terms and privacy entries.
            val isThirdPartyFlavor = !ActivityThemeUtils.isDefaultApp(activity)

            val termsAndConditionsUrl =
                if (isThirdPartyFlavor) {
                    activity.getString(R.string.login_signup_policy_url_conditions)
                } else ""

            // Also false for a third-party build whose resource string is blank.
            val hasTermsAndConditions = !termsAndConditionsUrl.isNullOrBlank()

            val privacyPolicyUrl =
                if (isThirdPartyFlavor) {
                    activity.getString(R.string.login_signup_policy_url_privacy)
                } else ""
            val isPrivacyPolicyEnabled = !privacyPolicyUrl.isNullOrBlank()

            // Requires a non-legacy build and both listed packages to be installed. This one flag
            // drives both the settings entry and the dismissible card.
            val samsungConnectIsEnabled = !Constants.isLegacyBuild
                    && ActivityThemeUtils.isAppInstalled(activity, "com.sec.android.app.shealth")
                    && ActivityThemeUtils.isAppInstalled(activity, "com.samsung.android.app.watchmanager")

            // The account block exists only when payments are enabled. Its children are
            // subscriptions, credit (only when the facility has credits) and complaints, in that
            // order.
            val myClubs = (if (paymentsEnabled){
                OtherItem(
                    "myClubs",
                    R.drawable.ic_account_square_new,
                    activity.getString(R.string.more_section_my_account_block_title),
                    children = listOfNotNull(
                        OtherItem(
                            id = "subscriptions",
                            icon = R.drawable.ic_payment_credit_card,
                            title = activity.getString(R.string.payment_section_subscription_title)
                        ),
                        if (facility?.hasCredits() == true) {
                            OtherItem(
                                id = "credit",
                                icon = R.drawable.ic_ico_24_other_ticket,
                                title = activity.getString(R.string.payment_section_credit_title)
                            )
                        } else null,
                        OtherItem(
                            id = "complaints",
                            icon = R.drawable.ic_ico_24_communication_comment_text,
                            title = activity.getString(R.string.feedback_title)
                        )
                    )
                )
            } else null)


            val records = OtherItem(
                "records",
                R.drawable.ic_verified_new,
                activity.getString(R.string.menu_records)
            )

            // Children go through listOfNotNull, so on screen they keep the written order minus
            // the null entries. The first child is chosen in order: a legacy build with a private
            // facility gets none, a legacy build without new privacy gets membership, and every
            // other case, non-legacy builds included, gets location.
            val settings = OtherItem(
                "settings",
                R.drawable.ic_other_settings_new,
                activity.getString(R.string.menu_settings),
                children = listOfNotNull(

                    if (Constants.isLegacyBuild && facility!!.isPrivate) {
                        //
                        // No item if private membership
                        //
                        null
                    } else if (Constants.isLegacyBuild && !Constants.isNewPrivacyEnabled()) {
                        //
                        // Legacy membership item
                        //
                        OtherItem(
                            "membership",
                            R.drawable.ic_poi_new,
                            activity.getString(R.string.profile_membership_title)
                        )
                    } else {
                        //
                        // Facilities item otherwise
                        //
                        OtherItem(
                            "location",
                            R.drawable.ic_poi_new,
                            activity.getString(R.string.menu_my_facilities)
                        )
                    },
                    OtherItem(
                        "heartRate",
                        R.drawable.ic_heart_new,
                        activity.getString(R.string.hrmonitor_title)
                    ),
                    OtherItem(
                        "thirdPartiBes",
                        R.drawable.ic_apple_watch_new,
                        activity.getString(R.string.menu_thirdparties)
                    ),
                    OtherItem(
                        "notificationsSettings",
                        R.drawable.ic_bell_new,
                        activity.getString(R.string.menu_notifications),
                        children = getItemForNotificationsSettings(activity)
                    ),
                    if (isModuleEnabled(
                            activity,
                            activity.getString(R.string.module_myprogress)
                        )) {
                        // Module entries appear only when isModuleEnabled reports the module named
                        // by the string resource.
                        OtherItem(
                            "myProgress",
                            R.drawable.ic_smart_ftp,
                            activity.getString(R.string.menu_smartFTP)
                        )
                    } else null,
                    if (isModuleEnabled(
                            activity,
                            activity.getString(R.string.module_outdoor)
                        )) {
                        OtherItem(
                            "outdoor",
                            R.drawable.ic_distance,
                            activity.getString(R.string.menu_outdoor)
                        )
                    } else null,
                    OtherItem(
                        "calendar",
                        R.drawable.ic_calendar_month,
                        activity.getString(R.string.device_calendar_title),
                        value = getCalendarInfo(activity),
                    ),
                    if (hasTermsAndConditions) {
                        // Shown only for third-party builds whose terms URL is not blank.
                        OtherItem(
                            "terms",
                            R.drawable.ic_security,
                            activity.getString(R.string.terms_of_service),
                        )
                    } else null,
                    if (isPrivacyPolicyEnabled) {
                        OtherItem(
                            "privacyPolicy",
                            R.drawable.ic_lock,
                            activity.getString(R.string.privacy_policy)
                        )
                    } else null,
                    //
                    // Samsung Connect
                    //
                    if (samsungConnectIsEnabled) {
                        OtherItem(
                            "samsungConnect",
                            R.drawable.ic_other_apps,
                            activity.getString(R.string.samsung_connect),
                        )
                    } else null,
                    //
                    // Privacy Shortcut
                    //
                    if (Constants.isNewPrivacyEnabled()) {
                        // Depends only on the new privacy flag, not on the build type.
                        OtherItem(
                            "privacy_shortcut",
                            R.drawable.ic_ico_24_technology_data_security,
                            activity.getString(R.string.profile_privacy_shortcut_title)
                        )
                    } else null,
                    OtherItem(
                        "faq",
                        R.drawable.ic_faq_new,
                        activity.getString(R.string.menu_faq)
                    ),
                    OtherItem(
                        "logout",
                        title = activity.getString(R.string.menu_logout),
                        type = BUTTON
                    ),
                    OtherItem(
                        "version",
                        title = activity.getString(R.string.mywellness_version),
                        type = TEXT
                    )
                )
            )

            // Top-level entries are emitted in the order myClubs, records, settings, feedback,
            // about, card, with the null ones dropped.
            val feedback = OtherItem(
                "feedback",
                R.drawable.ic_other_feedback_new,
                activity.getString(R.string.menu_feedback)
            )

            // Left out on legacy builds.
            val about =
                if (!Constants.isLegacyBuild) {
                    OtherItem(
                        "about",
                        R.drawable.ic_other_about,
                        activity.getString(R.string.menu_about)
                    )
                } else null

            // Offered only while not dismissed. The analytics event is logged each time getOther
            // builds the card, not when the card is displayed.
            val samsungConnectCard =
                if (samsungConnectIsEnabled && !isCardDismiss(activity, "samsungConnect")) {
                    Analytics.getInstance()
                        .logEvent("samsungConnectTile")
                    OtherItem(
                        id = "samsungConnect",
                        icon = R.drawable.ic_samsung_connect,
                        title = activity.getString(R.string.samsung_connect_title),
                        value = activity.getString(R.string.samsung_connect_subtitle),
                        type = CARD_FULL
                    )
                } else null

            //
            // Emit Values
            //
            emit(
                Resource.success(
                    listOfNotNull(
                        myClubs,
                        records,
                        settings,
                        feedback,
                        about,
                        samsungConnectCard
                    )
                )
            )
        }

    /**
     * Created on the first call and stored. Both collaborators get the application context, so the
     * cached repository does not keep a reference to the calling activity.
     */
    protected fun getFacilityRepository(context: Context): FacilityRepository {
        return facilityRepository
            ?: synchronized(this) {
                FacilityRepository(
                    FacilityApiClient(context.applicationContext, PlayerLibraryInfo),
                    FacilityStorage(context.applicationContext)
                ).also {
                    facilityRepository = it
                }
            }
    }

    protected fun getPaymentsRepository(context: Context): PaymentsRepository {
        // Same caching as getFacilityRepository. The payments state is asked for the facility
        // selected at the time of each call.
        return paymentsRepository
            ?: synchronized(this) {
                // Receives only the application context.
                PaymentsRepository(context.applicationContext).also {
                    paymentsRepository = it
                }
            }
    }

    /**
     * Same lazy caching as the other getters: later calls return the first instance, whatever
     * context they pass.
     */
    protected fun getUserRepository(context: Context): UserRepository2 {
        return userRepository ?: synchronized(this) {
            UserRepository2(
                context,
                UserStorage(context.applicationContext),
                ChallengeApi(
                    context.applicationContext,
                    PlayerLibraryInfo
                )
            ).also {
                userRepository = it
            }
        }
    }


    /**
     * Evaluated while getOther builds the list, so a newly picked calendar shows only after the
     * list is built again. Without a readable name, the none string is shown.
     */
    private fun getCalendarInfo(activity: AppCompatActivity) =
        calendarName(activity, DeviceCalendarUtils.getSelectedCalendar(activity))
            ?: activity.getString(R.string.device_calendar_none)

    /** The display name of the device calendar [id], or null for none (-1) or an unreadable one. */
    private fun calendarName(context: Context, id: Long): String? {
        // Returns null early for a negative id (no calendar selected) or missing permission,
        // without querying. For example, id 7 with permission queries Calendars row 7.
        if (id < 0 || !DeviceCalendarUtils.hasCalendarPermission(context)) return null
        return try {
            // query may return null, and use closes the cursor after reading. An empty cursor also
            // yields null. Only the display-name column is projected, so index 0 is that column.
            context.contentResolver.query(
                ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, id),
                arrayOf(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME), null, null, null
            )?.use { if (it.moveToFirst()) it.getString(0) else null }
        } catch (e: SecurityException) {
            // Reached when the permission is revoked between the check above and the query.
            null
        }
    }

    /**
     * The chosen calendar comes back with request code 1001 to the activity's onActivityResult,
     * not to this class.
     */
    private fun startCalendarSelection(activity: AppCompatActivity) {
        //
        // Start new activity for calendar selection
        //
        activity.startActivityForResult(
            CommonActivity.newIntent(
                3,
                activity
            ),
            1001
        )
    }

    /**
     * Builds a new, flat list of 11 entries each call: a push TITLE with five SWITCH rows, then an
     * email TITLE with four. Sections exist only through order, because each TITLE comes before
     * the switches that belong under it, so a new switch must go after its section's header. Email
     * has no coaches or personal-record switch.
     */
    override fun getItemForNotificationsSettings(context: Context): List<OtherItem> {
        val children = mutableListOf<OtherItem>()

        //
        // Push
        //
        children.add(
            OtherItem(
                "push",
                title = context.getString(R.string.notifications_settings_section_push),
                type = TITLE
            )
        )

        children.add(
            OtherItem(
                "mwc_pushnotification_classes",
                title = context.getString(R.string.settings_push_classes),
                type = SWITCH
            )
        )

        children.add(
            OtherItem(
                "mwc_pushnotification_coaches",
                title = context.getString(R.string.settings_push_coach),
                type = SWITCH
            )
        )

        children.add(
            OtherItem(
                "mwc_pushnotification_challenges",
                title = context.getString(R.string.settings_push_challenges),
                type = SWITCH
            )
        )
        children.add(
            OtherItem(
                "mwc_pushnotification_personalrecord",
                title = context.getString(R.string.settings_push_personalRecords),
                type = SWITCH
            )
        )
        children.add(
            OtherItem(
                "mwc_pushnotification_appointment",
                title = context.getString(R.string.settings_push_appointment),
                type = SWITCH
            )
        )

        //
        // Email
        //
        children.add(
            OtherItem(
                "email",
                title = context.getString(R.string.notifications_settings_section_email),
                type = TITLE
            )
        )
        // The email classes and appointment rows reuse the push titles; only the ids tell the two
        // channels apart.
        children.add(
            OtherItem(
                "mwc_emailnotification_classes",
                title = context.getString(R.string.settings_push_classes),
                type = SWITCH
            )
        )
        children.add(
            OtherItem(
                "mwc_emailnotification_challenges",
                title = context.getString(R.string.common_challenge),
                type = SWITCH
            )
        )
        children.add(
            OtherItem(
                "mwc_emailnotification_appointment",
                title = context.getString(R.string.settings_push_appointment),
                type = SWITCH
            )
        )
        children.add(
            OtherItem(
                "mwc_weekly_notification_email",
                title = context.getString(R.string.notification_settings_weekly_recap),
                type = SWITCH
            )
        )
        // Returned as a read-only List type, built fresh on every call.
        return children
    }

}
