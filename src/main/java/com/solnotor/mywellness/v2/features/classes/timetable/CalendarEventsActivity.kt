package com.solnotor.mywellness.v2.features.classes.timetable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.ActivityCalendarEventsBinding
import app.home.BaseActivity
import calendar.CalendarUtils
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import config.Constants
import extensions.gone
import java.util.Date

/**
 * The class timetable of the selected club: one tab per day from today on, each day's classes in a
 * [CalendarEventsFragment]. Opened from the home screen's timetable tile and the "classSchedule" quick action. The
 * toolbar's filter picks the member's filter (or the club's own) for the listed classes.
 */
class CalendarEventsActivity : BaseActivity(), CalendarEventsFilterFragment.OnCalendarEventsFilterListener {

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_FACILITY_ID = "facilityId"
        private const val EXTRA_FILTER_ID = "filterId"
        /** Days shown, today included. */
        const val DAYS = 7

        fun newIntent(context: Context, title: String, facilityId: String = Constants.SELECTED_FACILITY_ID, filterId: String = ""): Intent =
            Intent(context, CalendarEventsActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_FACILITY_ID, facilityId)
                .putExtra(EXTRA_FILTER_ID, filterId)
    }

    private lateinit var binding: ActivityCalendarEventsBinding
    /** The filter of the listed classes, blank for none. */
    private var filterId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarEventsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        supportActionBar?.title = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.class_timetable_title)
        binding.loadingView.gone()

        // the quick action names no club: the selected one
        val facilityId = intent.getStringExtra(EXTRA_FACILITY_ID)?.takeIf { it.isNotEmpty() } ?: Constants.SELECTED_FACILITY_ID
        filterId = intent.getStringExtra(EXTRA_FILTER_ID) ?: ""
        val days = CalendarUtils.nextDays(DAYS)

        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = days.size
            override fun getItem(position: Int): Fragment = CalendarEventsFragment.create(facilityId, filterId, days[position])
            override fun getPageTitle(position: Int): CharSequence = DateFormat.format("EEE d", days[position])
            // another filter makes every day's list anew
            override fun getItemPosition(item: Any): Int = POSITION_NONE
        }
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showDay(days[position])
        })
        showDay(days[0])
    }

    private fun showDay(day: Date) {
        binding.ptsDayValue.text = DateFormat.getLongDateFormat(this).format(day)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_calendar_events, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_filter) return super.onOptionsItemSelected(item)
        CalendarEventsFilterFragment.create(filterId).show(supportFragmentManager, "CalendarEventsFilterFragment")
        return true
    }

    /** The club's own filter ("My club", not editable) lists the club's classes unfiltered. */
    override fun onFilterSelected(calendarEventFiler: CalendarEventFilter) {
        filterId = if (calendarEventFiler.isEditable) calendarEventFiler.id else ""
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
