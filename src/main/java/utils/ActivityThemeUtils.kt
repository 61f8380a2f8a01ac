/*
 * Stateless helpers that screens call with a Context or Activity: colour and pixel conversion,
 * reading the current configuration (tablet width, night mode), flags from Constants.isCustomApp,
 * permission and installed-package queries, a root check, opening a store page and building
 * AlertDialogs. The object has no fields, so no call depends on an earlier one. Each method reads
 * what it needs from the context, the Build fields or the file system when it is called.
 */
package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.account.AccountHelper
import config.Constants
import java.io.File

/** Theme, device and dialog helpers shared by the screens. */
object ActivityThemeUtils {

    @JvmStatic fun getColorCompat(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28 px rather than 27.
     */
    @JvmStatic fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * A smallest width of 600 dp or more counts as a tablet. The smallest width does not change
     * with rotation, so a phone in landscape still gives false.
     */
    @JvmStatic fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

    /**
     * Masks uiMode down to its night bits, and only UI_MODE_NIGHT_YES counts, so
     * UI_MODE_NIGHT_UNDEFINED gives false.
     */
    @JvmStatic fun isDarkTheme(context: Context) =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * The context is not read. The answer comes from Constants.isCustomApp alone, and isDefaultApp
     * and shouldShowFacilityMap both return its opposite.
     */
    @JvmStatic fun isCustomApp(context: Context) = Constants.isCustomApp

    @JvmStatic fun isDefaultApp(context: Context) = !isCustomApp(context)

    @JvmStatic fun shouldShowFacilityMap(context: Context) = !isCustomApp(context)

    /**
     * Looks up the current account first and passes it on, so the id belongs to whichever account
     * AccountHelper.getAccount returns.
     */
    @JvmStatic fun getUserId(context: Context): String? = AccountHelper.getUserId(context, AccountHelper.getAccount(context))

    /**
     * Keeps only the permissions not yet granted, in their given order, and an empty result means
     * no request is needed. Example: [BLUETOOTH_SCAN, BLUETOOTH_CONNECT] with only scan granted
     * gives [BLUETOOTH_CONNECT].
     */
    @JvmStatic fun getMissingPermissions(context: Context, permissions: Array<String>): Array<String> =
        permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }.toTypedArray()

    /**
     * getPackageInfo throws NameNotFoundException for a package that is absent or not visible to
     * this app, and that becomes false. Other exceptions are not caught.
     */
    @JvmStatic fun isAppInstalled(context: Context, packageName: String) = try {
        context.packageManager.getPackageInfo(packageName, 0); true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic fun isSamsungHealthAvailable(context: Context) = isAppInstalled(context, "com.sec.android.app.shealth")

    /** True when the build is signed with test keys or an su binary is on the usual paths. */
    @JvmStatic fun isRooted(context: Context): Boolean = Build.TAGS?.contains("test-keys") == true ||
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }

    /**
     * Tries the market: scheme first. When no app handles it, falls back to the web page for the
     * same package id; an ActivityNotFoundException from that second start is not caught here.
     */
    @JvmStatic fun openPlayStore(activity: Activity, packageName: String) = try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }

    /**
     * JvmOverloads gives Java callers a variant without onOk. With onOk null, the button only
     * closes the dialog.
     */
    @JvmStatic @JvmOverloads
    fun showAlertDialog(context: Context, title: String, message: String, button: String, onOk: (() -> Unit)? = null) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(button) { _, _ -> onOk?.invoke() }.show()
    }

    /**
     * Takes string resource ids instead of texts. Each button runs its callback and the dialog
     * then closes.
     */
    @JvmStatic fun showDialog(context: Context, @StringRes title: Int, @StringRes message: Int, @StringRes positive: Int,
                              onPositive: () -> Unit, @StringRes negative: Int, onNegative: () -> Unit) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positive) { _, _ -> onPositive() }
            .setNegativeButton(negative) { _, _ -> onNegative() }.show()
    }

    /**
     * The same two-button dialog built from ready texts. The framework listeners are passed
     * through as given, so they receive the dialog and the button id.
     */
    @JvmStatic fun showConfirmationDialog(context: Context, title: String, message: String, ok: String,
                                          onOk: DialogInterface.OnClickListener, cancel: String, onCancel: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(ok, onOk).setNegativeButton(cancel, onCancel).show()
    }
}
