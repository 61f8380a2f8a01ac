/*
 * Keeps the status bar, the toolbar's navigation icon, the menu icons and the extra text views in
 * step with an app bar's collapsed, expanded and scrolling states. The collapsed style shows the
 * title, tints everything with the activity's secondary colour and fills the status bar with
 * `color`. The expanded style hides the title, picks accent or main colour from `lightMode` and
 * clears the status bar. While scrolling, the status bar's alpha follows the scroll. The activity
 * and window are held weakly, so steps that need them are skipped once they are gone.
 */
package app.delegates

import android.graphics.Color
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ui.extensions.getSecondaryColor
import app.util.format.ColorUtils
import app.ui.util.ViewUtils
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.support.AppBarLayoutListener
import config.Constants
import java.lang.ref.WeakReference
import utils.ActivityThemeUtils
import androidx.appcompat.app.AppCompatActivity

open class AppBarColorListener(
    activity: AppCompatActivity,
    private val color: Int = Color.WHITE,
    var menuItems: List<MenuItem> = emptyList(),
    private val extraText: List<TextView> = emptyList(),
    private val toolbar: Toolbar? = null
) : AppBarLayoutListener() {

    private val activityRef = WeakReference(activity)
    private val windowRef = WeakReference(activity.window)
    /**
     * In a light theme, icons are dark only when the primary colour is not dark. In any other
     * theme they are always dark.
     */
    private val useDarkIcons: Boolean = if (Constants.isLightTheme) {
        !ViewUtils.isColorDark(Constants.primaryColor)
    } else {
        true
    }
    private val primaryTint = activity.getSecondaryColor()
    private val accentColor = ActivityThemeUtils.getColorCompat(activity, R.color.accent_colour)
    private val mainColor = ActivityThemeUtils.getColorCompat(activity, R.color.main_colour)

    /**
     * The setter re-applies the style for the current state, so the new mode shows at once. In any
     * other state it takes effect at the next collapse or expand.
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

    init {
        // Make the status bar transparent. We will gradually change its background color for
        // a smooth fading animation.
        windowRef.get()?.statusBarColor = Color.TRANSPARENT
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

        toolbar?.navigationIcon?.setTint(primaryTint)

        menuItems.forEach { menuItem ->
            menuItem.icon?.setTint(primaryTint)
        }

        extraText.forEach { textView ->
            textView.setTextColor(primaryTint)
        }

        // Unlike the scroll fade, this uses `color` with its own alpha.
        windowRef.get()?.statusBarColor = color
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
        // Alpha equals the scroll, clamped to 0..255. For example, a scroll of 100 gives `color`'s
        // RGB at alpha 100, and a negative scroll gives transparent. From 255 up, nothing changes
        // here and the last colour stays.
        if (currentScroll < 255) {
            windowRef.get()?.statusBarColor =
                Color.argb(
                    ColorUtils.clamp(currentScroll, 0, 255),
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )
        }
    }

    /**
     * Applies the collapsed style whatever the state. Because `menuItems` is a public var, newly
     * assigned items are tinted only when a style is applied again.
     */
    fun refreshCollapsed() {
        applyCollapsedStyle()
    }
}
