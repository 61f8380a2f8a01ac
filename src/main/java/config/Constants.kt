/*
 * Compile-time flags sit beside mutable @JvmField state for the selected facility, chain, event
 * source, plan and session. The predicates read that state on every call, so their answers change
 * as soon as setFacility, selectFacility, exitPlan or reset write it. reset clears the facility,
 * chain, event source, plan and session, but leaves isCustomApp and the colours unchanged. The
 * screen helpers accept a null activity and then show nothing; openPage needs one.
 */
package config

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.widget.Toast

/** App-wide settings and the selected facility: set at start, by sign-in and by the facility screens. */
object Constants {
    const val DEBUG = false
    const val FACILITY_AREA_ID = "FendaVia"
    const val TRAINING_PROGRAM = "trainingProgram"
    const val MODULE_CHALLENGES = "challenges"
    const val ERROR_EVENT = "error"
    const val CHECK_SAMSUNG_HEALTH_INTEGRATION = true
    const val DEFAULT_TINT = 0xFFBDBDBD.toInt()
    const val DEFAULT_ICON_COLOR = Color.WHITE
    const val USE_MAIN_COLOUR = true
    const val useInvertedColors = false
    const val useActionColour = true
    const val useFilledStyle = true
    const val isLegacyBuild = false
    const val isDemoMode = false
    const val calendarCacheEnabled = true

    @JvmField var SELECTED_FACILITY_ID = ""
    @JvmField var SELECTED_FACILITY_NAME = ""
    @JvmField var SELECTED_FACILITY_CHAIN_ID = ""
    @JvmField var SELECTED_FACILITY_CHAIN_NAME = ""
    @JvmField var EVENT_SOURCE_ID: String? = null
    @JvmField var isCustomApp = false
    @JvmField var primaryColor = 0
    @JvmField var secondaryColor = 0
    @JvmField var contrastColor = Color.WHITE
    @JvmField var planKey: String? = null
    @JvmField var planName: String? = null
    @JvmField var sessionId: String? = null
    @JvmField var discipline: String? = null

    /**
     * Reads the system-wide configuration rather than an activity's; a smallest width of 600dp or
     * more counts as a tablet.
     */
    val isTablet get() = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
    /**
     * Only the night bits of uiMode are compared, so a night-mode "undefined" counts as light.
     */
    val isDarkTheme get() = (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    val isLightTheme get() = !isDarkTheme
    val hubRestricted get() = isCustomApp

    @JvmStatic fun hasSelectedFacility() = SELECTED_FACILITY_ID.isNotEmpty()
    @JvmStatic fun isSelectedFacility(id: String?) = id == SELECTED_FACILITY_ID
    /**
     * null, "" and blank ids all count as the default facility.
     */
    @JvmStatic fun isDefaultFacility(id: String?) = id.isNullOrBlank()
    /**
     * "test1" is a test facility; null is not.
     */
    @JvmStatic fun isTestFacility(id: String?) = id?.startsWith("test") == true
    @JvmStatic fun isFacilityChainSelected() = SELECTED_FACILITY_CHAIN_ID.isNotEmpty()
    @JvmStatic fun isFacilityChangeable() = !isCustomApp
    /**
     * A non-custom app always allows the hub; a custom app allows it only while no facility is
     * selected.
     */
    @JvmStatic fun isHubAllowed() = !hubRestricted || !hasSelectedFacility()
    @JvmStatic fun hasEventSource() = EVENT_SOURCE_ID != null
    @JvmStatic fun hasValidSession() = sessionId != null
    @JvmStatic fun isPlanActive() = planKey != null
    @JvmStatic fun isFeedbackDisabled() = isDemoMode
    @JvmStatic fun isPrivacyHidden() = isCustomApp
    @JvmStatic fun isNewPrivacyEnabled() = !isLegacyBuild

    @JvmStatic fun setFacility(id: String, name: String?) {
        SELECTED_FACILITY_ID = id
        // A null name is stored as "", so callers can read the name without a null check.
        SELECTED_FACILITY_NAME = name ?: ""
    }

    /** Clears the facility to [facilityId] and opens the facility search to pick one. */
    @JvmStatic fun selectFacility(activity: Activity?, facilityId: String) {
        setFacility(facilityId, null)
        // The facility is set before the activity is checked, so a null activity still changes the
        // selection.
        activity?.startActivity(Intent().setClassName(activity, "com.solnotor.mywellness.v2.features.facility.find.FindFacilityMapActivity"))
    }

    @JvmStatic fun exitPlan(activity: Activity?, message: String) {
        planKey = null
        planName = null
        // The plan is cleared in every case; the toast needs both an activity and a non-empty
        // message.
        if (activity != null && message.isNotEmpty()) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic fun showNotAllowed(activity: Activity?, message: String) {
        activity ?: return
        // An empty message falls back to "Not allowed".
        Toast.makeText(activity, message.ifEmpty { "Not allowed" }, Toast.LENGTH_SHORT).show()
    }

    /** Opens an app page ("membership_upgrade", ...) through the app's own page link. */
    @JvmStatic fun openPage(activity: Activity, page: String) {
        try {
            // setPackage keeps the VIEW intent within this app, so no chooser appears; if nothing
            // here handles the link, the catch below runs.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mywellness://page/$page")).setPackage(activity.packageName))
        } catch (e: ActivityNotFoundException) {
            // The empty message makes showNotAllowed use its default text.
            showNotAllowed(activity, "")
        }
    }

    @JvmStatic fun reset() {
        setFacility("", null)
        SELECTED_FACILITY_CHAIN_ID = ""
        SELECTED_FACILITY_CHAIN_NAME = ""
        EVENT_SOURCE_ID = null
        planKey = null
        planName = null
        sessionId = null
    }
}
