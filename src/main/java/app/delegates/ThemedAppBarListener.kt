package app.delegates

import android.graphics.Color
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import app.util.format.ColorUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.support.AppBarLayoutListener
import com.solnotor.sdk.theme.SolnotorTheme
import java.lang.ref.WeakReference
import utils.ActivityThemeUtils

/**
 * An AppBarLayoutListener that changes the status bar color and the status bar icon mode,
 * light or dark, depending on the collapsed state of the layout.
 *
 * While scrolling, the status bar color fades in with the scroll position.
 * When the layout is collapsed, the status bar color is set immediately.
 */
open class ThemedAppBarListener(
    activity: AppCompatActivity,
    private val menuItems: List<MenuItem> = emptyList(),
    private val extraText: List<TextView> = emptyList(),
    private val toolbar: Toolbar? = null
) : AppBarLayoutListener() {

    /**
     * Weak references keep the listener from holding the activity and window alive.
     */
    private val activityRef = WeakReference(activity)
    private val windowRef = WeakReference(activity.window)
    /**
     * The collapsed icon mode follows the theme, while the expanded state follows lightMode.
     */
    private val useDarkIcons = SolnotorTheme.from(activity).isLightTheme
    private val accentColor = ActivityThemeUtils.getColorCompat(activity, R.color.accent_colour)
    private val mainColor = ActivityThemeUtils.getColorCompat(activity, R.color.main_colour)
    private val theme = SolnotorTheme.from(activity)

    /**
     * Changing this immediately re-applies the style of the current state. Intermediate states
     * wait for the next state change.
     */
    var lightMode = false
        set(value) {
            field = value

            when (currentState) {
                State.COLLAPSED -> applyCollapsedStyle()
                State.EXPANDED -> applyExpandedStyle()
                else -> {}
            }
        }

    /** Whether the collapsed bar is dark (light icons and text go on it). */
    fun hasDarkBackground(): Boolean = !useDarkIcons

    init {
        // Make the status bar transparent. We will gradually change its background color for
        // a smooth fading animation.
        windowRef.get()?.statusBarColor = Color.TRANSPARENT

        // The toolbar is made transparent so its collapsed background comes from the scrim. The
        // scrim is set only when the toolbar's direct parent is a CollapsingToolbarLayout.
        toolbar?.setBackgroundColor(Color.TRANSPARENT)
        (toolbar?.parent as? CollapsingToolbarLayout)?.run {
            setContentScrimColor(theme.toolbarColor)
        }
    }

    override fun applyCollapsedStyle() {
        activityRef.get()?.run {
            if (useDarkIcons) {
                ColorUtils.setStatusBarIconsDark(this)
            } else {
                ColorUtils.setStatusBarIconsLight(this)
            }

            supportActionBar?.setDisplayShowTitleEnabled(true)
        }

        toolbar?.navigationIcon?.setTint(theme.toolbarIconColor)

        menuItems.forEach { menuItem ->
            menuItem.icon?.setTint(theme.toolbarIconColor)
        }

        extraText.forEach { textView ->
            textView.setTextColor(theme.toolbarTextColor)
        }

        // The full status bar color matches the end point of the scroll fade.
        windowRef.get()?.statusBarColor = theme.statusBarColor
    }

    override fun applyExpandedStyle() {
        activityRef.get()?.run {
            if (lightMode) {
                ColorUtils.setStatusBarIconsDark(this)
            } else {
                ColorUtils.setStatusBarIconsLight(this)
            }

            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        toolbar?.navigationIcon?.setTint( if (lightMode) accentColor else mainColor )

        menuItems.forEach { menuItem ->
            menuItem.icon?.setTint( if (lightMode) accentColor else mainColor )
        }

        extraText.forEach { textView ->
            textView.setTextColor( if (lightMode) accentColor else mainColor)
        }

        windowRef.get()?.statusBarColor = Color.TRANSPARENT
    }

    override fun onOffsetChanged(
        currentScroll: Int,
        totalScroll: Int,
        verticalOffset: Int,
        percent: Float
    ) {
        // Same fade as the scroll position, toward the RGB of theme.statusBarColor, and its own
        // alpha is ignored. For example, a scroll of 64 gives about a quarter opacity.
        if (currentScroll < 255) {
            windowRef.get()?.statusBarColor =
                Color.argb(
                    ColorUtils.clamp(currentScroll, 0, 255),
                    Color.red(theme.statusBarColor),
                    Color.green(theme.statusBarColor),
                    Color.blue(theme.statusBarColor)
                )
        }
    }
}
