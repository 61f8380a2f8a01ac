package app.share

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** The share sheet's pages: the activity itself, the same figures under [inspirational], and a page for a picked photo. */
class SharePagerAdapter(fm: FragmentManager, private val args: Bundle, private val inspirational: String) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var current: SharePageFragment? = null

    override fun getCount() = 3

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> SharePageFragment.newInstance(args)
        1 -> SharePageFragment.newInstance(args, inspirational)
        else -> SharePageFragment.newInstance(args, custom = true)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        current = item as? SharePageFragment
    }

    /** The page shown now (null before the pager has laid out its first page). */
    fun currentFragment(): SharePageFragment? = current
}
