/*
 * Finds a fragment by container id or by tag in the activity's support fragment manager, returning
 * null when nothing matches.
 */
package utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Looks up fragments of an activity's fragment manager. */
object FragmentUtils {
    @JvmStatic fun getFragmentById(activity: FragmentActivity, id: Int): Fragment? = activity.supportFragmentManager.findFragmentById(id)

    @JvmStatic fun getFragmentByTag(activity: FragmentActivity, tag: String): Fragment? = activity.supportFragmentManager.findFragmentByTag(tag)
}
