package app.util

import androidx.fragment.app.Fragment
import utils.ActivityThemeUtils

object DeviceUtils {
    /** True on a tablet-sized screen (smallest width 600 dp or more). */
    @JvmStatic
    fun isTablet(fragment: Fragment): Boolean = ActivityThemeUtils.isTablet(fragment.requireContext())
}
