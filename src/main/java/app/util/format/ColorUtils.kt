package app.util.format

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View

object ColorUtils {
    /** The colour with its alpha replaced by a two-digit hex value, e.g. "28". */
    @JvmStatic
    fun withAlpha(color: Int, alphaHex: String): Int =
        Color.argb(alphaHex.toInt(16), Color.red(color), Color.green(color), Color.blue(color))

    /** The colour with its alpha replaced by [alpha] (0..1). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int =
        Color.argb((alpha * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))

    /** One list adapter over the given FastAdapter sections, shown in order. */
    @JvmStatic
    fun buildAdapter(vararg sections: com.mikepenz.fastadapter.IAdapter<*>): com.mikepenz.fastadapter.FastAdapter<com.mikepenz.fastadapter.IItem<*, *>> =
        com.mikepenz.fastadapter.FastAdapter.with(sections.toList())

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** Location services on (needed to scan for Bluetooth devices). */
    @JvmStatic
    fun isLocationEnabled(context: android.content.Context): Boolean =
        (context.getSystemService(android.content.Context.LOCATION_SERVICE) as? android.location.LocationManager)
            ?.let { androidx.core.location.LocationManagerCompat.isLocationEnabled(it) } ?: false

    @JvmStatic
    fun isBluetoothEnabled(): Boolean = android.bluetooth.BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    /** Dark status bar icons, for a light status bar. */
    @JvmStatic
    fun setStatusBarIconsDark(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setStatusBarIconsLight(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    object DpConverter {
        /** The resources of the last screen that set them (MyActivitiesDailyFragment). */
        @JvmStatic
        var resources: Resources? = null

        @JvmStatic
        fun toPixels(res: Resources, dp: Float): Float = dpToPx(res, dp)

        @JvmStatic
        fun dpToPx(res: Resources, dp: Float): Float = dp * res.displayMetrics.density

        /** The action-bar height of [theme] in px (0 when the theme has none). */
        @JvmStatic
        fun themeOffset(theme: android.content.res.Resources.Theme): Int {
            val value = android.util.TypedValue()
            return if (theme.resolveAttribute(android.R.attr.actionBarSize, value, true))
                android.util.TypedValue.complexToDimensionPixelSize(value.data, theme.resources.displayMetrics) else 0
        }
    }
}
