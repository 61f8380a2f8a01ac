package extensions

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import utils.ActivityThemeUtils

/** A dimension resource in whole pixels. */
fun Context.getDimension(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/** Whether the app shows its dark theme (= ActivityThemeUtils.isDarkTheme). */
val Context.isDarkTheme: Boolean get() = ActivityThemeUtils.isDarkTheme(this)

fun Context.isPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** A one-button alert; [onOk] runs when its button is pressed. */
fun Context.alert(title: String, message: String, button: String, onOk: (() -> Unit)? = null) =
    ActivityThemeUtils.showAlertDialog(this, title, message, button, onOk)
