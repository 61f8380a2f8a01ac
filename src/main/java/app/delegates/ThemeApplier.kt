/*
 * Turns the global light/dark theme flag and three resource colours into one palette, and paints
 * the root layout's background with it on construction. In dark mode, main and accent swap roles:
 * accent becomes the text colour and main the background, while light mode uses main for text and
 * the background resource for the background. The helpers then reuse this palette to build crop
 * options, tint a layout's direct children, and set up the toolbar, status bar and window insets.
 */
package app.delegates

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.ui.extensions.setSwitchTint
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.yalantis.ucrop.UCrop
import config.Constants
import app.ui.crop.Step
import androidx.appcompat.app.AppCompatActivity
import android.graphics.PorterDuff

class ThemeApplier(
    private val activity: AppCompatActivity,
    private var rootLayout: ViewGroup? = null
) {
    private val accentColor = ContextCompat.getColor(activity, R.color.accent_colour)
    private val mainColor = ContextCompat.getColor(activity, R.color.main_colour)
    private val background = ContextCompat.getColor(activity, R.color.background_colour)

    /**
     * These values are fixed at construction, so a theme change later needs a new instance.
     */
    val darkMode = !Constants.isLightTheme
    val textColor = if (darkMode) accentColor else mainColor
    /**
     * Always whichever of main or accent the text colour did not take.
     */
    val secondaryColor = if (darkMode) mainColor else accentColor
    private val backgroundColor = if (darkMode) mainColor else background

    val mapStyle = if (darkMode) "map_style_dark" else "map_style_light"

    init {
        rootLayout?.setBackgroundColor(backgroundColor)
    }

    /**
     * With invert set, the two colours given to Step.configureOptions swap places. Free-style
     * cropping is enabled before the configuration is applied.
     */
    fun createThemeOverlay(invert: Boolean = false): UCrop.Options {
        return UCrop.Options().apply {
            setFreeStyleCropEnabled(true)
            Step.configureOptions(
                this,
                if (invert) accentColor else mainColor,
                if (invert) mainColor else accentColor,
                1600,
                1200
            )
        }
    }

    /**
     * Locks cropping to a square 1:1 ratio and uses the same invert swap as createThemeOverlay.
     */
    fun createThemeOverlayScaled(invert: Boolean = false): UCrop.Options {
        return UCrop.Options().apply {
            withAspectRatio(1f, 1f)
            Step.configureScaledOptions(
                this,
                if (invert) accentColor else mainColor,
                if (invert) mainColor else accentColor,
                200
            )
        }
    }

    /**
     * Only direct children are visited; nested groups are not tinted. A null parent gives zero
     * iterations. RoundButton is matched before TextView, so it gets its full customisation and
     * never the plain text tint. Other view types are left alone.
     */
    fun tintChildren(parent: ViewGroup?) {
        for (i in 0 until (parent?.childCount ?: 0)) {
            when (val child = parent?.getChildAt(i)) {
                is RoundButton -> child.setCustomizations(
                    RoundButton.newCustomizations()
                        .textColor(textColor)
                        .borderColor(textColor)
                        .backgroundColor(backgroundColor)
                        .iconColor(textColor)
                        .pressedTextColor(secondaryColor)
                        .pressedBackgroundColor(textColor)
                )

                is TextView -> {
                    child.setTextColor(textColor)
                    for (drawable in child.compoundDrawables)
                        // Compound drawable slots can be null. SRC_IN swaps each drawable's colour
                        // for the text colour and keeps its alpha.
                        drawable?.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    fun tintSwitch(switch: Switch, deactiveColor: Int) {
        switch.setSwitchTint(deactiveColor)
    }

    fun applyToolbarTheme(
        toolbar: Toolbar? = null,
        showStatusBar: Boolean = false
    ) {
        val window = activity.window

        toolbar?.navigationIcon?.setTint(textColor)
        toolbar?.setTitleTextColor(textColor)

        val version = Build.VERSION.SDK_INT
        // The status bar colour set below only takes effect while the window draws system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The bar gets the primary colour only when the theme is light and showStatusBar is set;
        // in every other case it is transparent.
        if (Constants.isLightTheme && showStatusBar)
            window.statusBarColor = Constants.primaryColor
        else
            window.statusBarColor = Color.TRANSPARENT

        // The light status bar flag needs API 23. Both branches lay content out fullscreen behind
        // the status bar, which is why the toolbar is pushed down by the inset below.
        if (version >= Build.VERSION_CODES.M && !darkMode)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        else
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        toolbar?.let {
            // The toolbar's top margin becomes the status bar inset, so it sits just below the
            // bar. The insets are then consumed, so the views that follow do not apply them again.
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
                (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop
                insets.consumeSystemWindowInsets()
            }
        }
    }
}
