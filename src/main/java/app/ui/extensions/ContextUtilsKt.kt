/*
 * Resolves theme colors, swapping the color resources they map to when the is_custom_app flag is
 * set, and opens urls in Chrome Custom Tabs tinted with those colors. JvmName fixes the Java class
 * name these extensions compile into.
 */
@file:JvmName("ContextUtilsKt")

package app.ui.extensions

import android.content.Context
import android.net.Uri
import android.widget.Toast
import utils.ActivityThemeUtils
import com.solnotor.mywellness.fijisportclub.R
import androidx.browser.customtabs.CustomTabsIntent

/**
 * A custom app uses its facility secondary color here, and any other app uses the facility primary
 * color.
 */
fun Context.getFacilityColor(): Int = when {
    resources.getBoolean(R.bool.is_custom_app) -> ActivityThemeUtils.getColorCompat(this, R.color.color_facility_secondary)
    else -> ActivityThemeUtils.getColorCompat(this, R.color.color_facility_primary)
}

fun Context.getActionColor(): Int =
    ActivityThemeUtils.getColorCompat(this, R.color.action_colour)

fun Context.getButtonBackgroundColor(): Int =
    ActivityThemeUtils.getColorCompat(this, R.color.tg_theme_button_background_color)

fun Context.getMainColor(): Int = when {
    resources.getBoolean(R.bool.is_custom_app) -> ActivityThemeUtils.getColorCompat(this, R.color.color_facility_primary)
    else -> ActivityThemeUtils.getColorCompat(this, R.color.main_colour)
}

fun Context.getAccentColor(): Int = when {
    resources.getBoolean(R.bool.is_custom_app) -> ActivityThemeUtils.getColorCompat(this, R.color.main_colour)
    else -> ActivityThemeUtils.getColorCompat(this, R.color.accent_colour)
}

fun Context.getSecondaryColor(): Int = when {
    resources.getBoolean(R.bool.is_custom_app) -> ActivityThemeUtils.getColorCompat(this, R.color.color_facility_secondary)
    else -> ActivityThemeUtils.getColorCompat(this, R.color.accent_colour)
}

/**
 * In a custom app the roles cross over: primary returns accent_colour, while getAccentColor
 * returns main_colour.
 */
fun Context.getPrimaryColor(): Int = when {
    resources.getBoolean(R.bool.is_custom_app) -> ActivityThemeUtils.getColorCompat(this, R.color.accent_colour)
    else -> ActivityThemeUtils.getColorCompat(this, R.color.main_colour)
}

fun Context.isTabletLayout() =
    ActivityThemeUtils.isTablet(this)

/**
 * Checks that some activity can handle the tab intent and shows a toast if none can, and makes
 * sure the url has a scheme first.
 */
fun Context.openInCustomTab(url: String, titleVisible: Boolean = true) {

    val customTabsBuilder = CustomTabsIntent.Builder()
        .setToolbarColor(getMainColor())
        .setSecondaryToolbarColor(getSecondaryColor())
        .enableUrlBarHiding()
        .setShowTitle(titleVisible)
        .build()

    // Shadows the Context property of the same name and holds the list of matching activities; it
    // is null when the context has no package manager.
    val packageManager =
        packageManager?.queryIntentActivities(customTabsBuilder.intent, 0)

    val urlWithScheme = when {
        url.startsWith("http://") -> url
        url.startsWith("https://") -> url
        else -> "http://$url"
    }

    // A null or empty list both lead to the toast.
    if ((packageManager?.size ?: 0) > 0) {
        customTabsBuilder.launchUrl(
            this,
            Uri.parse(urlWithScheme)
        )
    } else {
        Toast.makeText(this, R.string.unable_open_link, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Picks the first usable source in order: a non-blank custom url, then a non-blank facility url,
 * then the default url.
 */
fun Context.openPrivacyPolicy(customUrl: String? = null) {
    val defaultPrivacyUrl = getString(R.string.login_signup_policy_url_privacy)
    val facilityPrivacyUrl = getString(R.string.third_party_privacy_url)
    val url = when {
        customUrl.isNullOrBlank() -> when {
            facilityPrivacyUrl.isNotBlank() -> facilityPrivacyUrl
            else -> defaultPrivacyUrl
        }
        else -> customUrl
    }
    openUrl(url)
}

/**
 * Same precedence as openPrivacyPolicy, but the caller must pass customUrl explicitly.
 */
fun Context.openTermsAndConditions(customUrl: String?) {
    val defaultTermsAndConditionsUrl = getString(R.string.login_signup_policy_url_conditions)
    val facilityTermsAndConditionsUrl = getString(R.string.third_party_terms_cond_url)
    val url = when {
        customUrl.isNullOrBlank() -> when {
            facilityTermsAndConditionsUrl.isNotBlank() -> facilityTermsAndConditionsUrl
            else -> defaultTermsAndConditionsUrl
        }
        else -> customUrl
    }
    openUrl(url)
}

/**
 * Unlike openInCustomTab, this sets no secondary color, adds no scheme and does not look for a
 * handling activity first.
 */
fun Context.launchCustomTab(uri: Uri) {
    CustomTabsIntent.Builder()
        .setToolbarColor(getMainColor())
        .setShowTitle(true)
        .build()
        .launchUrl(this, uri)
}

fun Context.openUrl(string: String) {
    launchCustomTab(Uri.parse(string))
}
