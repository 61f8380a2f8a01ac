/*
 * Shows the coach's action plan as swipeable day pages. The dates come once from
 * CalendarUtils.nextDays(DAYS). The pager adapter, the tab titles and the header label all index
 * that same list by position, so a page, its tab and the header always name the same day.
 */
package com.solnotor.mywellness.v2.features.coach.actionplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.ActionPlanBinding
import app.home.BaseActivity
import calendar.CalendarUtils
import com.solnotor.mywellness.fijisportclub.R
import extensions.gone

/** The action plan the member's coach sets: one tab per day from today on, each day's plan in a [DailyActionPlanFragment]. */
class ActionPlanActivity : BaseActivity() {

    companion object {
        /** Days shown, today included. */
        const val DAYS = 7

        fun newIntent(context: Context): Intent = Intent(context, ActionPlanActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActionPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        supportActionBar?.setTitle(R.string.coach_action_plan)
        binding.loadingView.gone()

        val days = CalendarUtils.nextDays(DAYS)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible day reach the resumed state;
        // the state pager may drop off-screen days and rebuild them later through newInstance.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = days.size
            override fun getItem(position: Int): Fragment = DailyActionPlanFragment.newInstance(days[position])
            // The pattern gives a short weekday and the day of the month, for example "Mon 3".
            override fun getPageTitle(position: Int): CharSequence = DateFormat.format("EEE d", days[position])
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val showDay = { position: Int -> binding.ptsDayValueView.text = DateFormat.getLongDateFormat(this).format(days[position]) }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showDay(position)
        })
        // onPageSelected does not fire for the page shown at start, so the header for position 0
        // is filled by hand.
        showDay(0)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
