package format

import android.net.Uri

/** Kinds of scanned codes: a QR code carries an address (scheme://...); the app's own scheme marks an activity code. */
object StringUtils {
    private const val ACTIVITY_SCHEME = "mywellness"

    @JvmStatic fun isQrCode(code: String): Boolean = Uri.parse(code.trim()).let { !it.scheme.isNullOrEmpty() && code.contains("://") }

    @JvmStatic fun isCustomUrl(code: String): Boolean = Uri.parse(code.trim()).scheme.equals(ACTIVITY_SCHEME, ignoreCase = true)
}
