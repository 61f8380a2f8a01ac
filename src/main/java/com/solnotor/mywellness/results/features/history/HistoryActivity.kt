/*
 * Shows a calendar of the user's past activities over the twelve months up to today and opens a
 * result screen when an activity is tapped. onCreate styles the header and calendar, sets a range
 * from the first day of the month eleven months back to now, and wires a listener whose month
 * changes call showMonth. showMonth requests the shown month and its neighbours through
 * fetchActivities. fetchActivities records each requested month's start in loadedMonths so no
 * month is fetched twice, and it hands the results to HistoryFetchObserver. Taps on events go
 * through activityListener, which picks the screen by activity type.
 */
package com.solnotor.mywellness.results.features.history

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.SparseBooleanArray
import androidx.lifecycle.ViewModelProvider
import calendar.CalendarDayAdapter
import com.marozzi.calgenda.view.CalgendaView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.results.features.activity.LifestyleResultActivity
import com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity
import com.solnotor.mywellness.results.features.activity.outdoor.OutdoorResultActivity
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import com.solnotor.mywellness.v2.utils.extension.getSimpleClassName
import app.results.binding.ActivityHistoryBinding
import app.ui.extensions.getAccentColor
import app.ui.extensions.getMainColor
import app.ui.extensions.getPrimaryColor
import modules.ModuleActivity
import utils.DateFormatter
import utils.Logger
import app.delegates.BaseViewModel
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HistoryActivity : ModuleActivity() {

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, HistoryActivity::class.java)
        }
    }

    private lateinit var binding: ActivityHistoryBinding
    private val viewModel: BaseViewModel by lazy { ViewModelProvider(this).get(BaseViewModel::class.java) }

    private var textColor: Int = Color.BLACK
    private var accentColor: Int = Color.BLACK

    /**
     * Keyed by the int form of a month's first day; a key is set to true as soon as its fetch
     * starts, so months still loading count as loaded too.
     */
    private val loadedMonths = SparseBooleanArray()

    /**
     * Month index (0 to 11) taken when the activity is created; only this field is compared later,
     * which is enough because the calendar's twelve months each have a different index.
     */
    private val currentMonth = Calendar.getInstance().get(Calendar.MONTH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbar, true, true, true)

        val mainColor = getMainColor()
        binding.contentLayout.setBackgroundColor(mainColor)

        textColor = getAccentColor()
        accentColor = getPrimaryColor()

        binding.calgendaView.setStyle(mainColor, textColor, textColor, resources.getDimensionPixelSize(R.dimen.dimen_4dp), 1.0f)

        binding.monthValue.setTextColor(textColor)
        binding.monthIcon.setColorFilter(textColor)

        // Tapping the month header toggles the calendar's month view.
        binding.monthHeader.setOnClickListener {
            binding.calgendaView.toggleMonthView()
        }

        // Range start is today minus eleven months, moved to day 1; in June, for example, this
        // gives 1 July of the previous year, so together with the current month the calendar spans
        // twelve months.
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.MONTH, -11)
        startDate.set(Calendar.DAY_OF_MONTH, 1)

        val endDate = Calendar.getInstance()


        binding.calgendaView.setListener(object : CalgendaView.CalendarListener {
            // Each month change runs showMonth, which updates the header and loads data around the
            // newly shown month.
            override fun onMonthChange(newMonth: Date) {
                Log.d(this@HistoryActivity.getSimpleClassName(), "onMonthChange")
                showMonth(newMonth)
            }

            override fun onInitDone() {
                Log.d(this@HistoryActivity.getSimpleClassName(), "onInitDone")

            }
        })

        val adapter = CalendarDayAdapter(this)
        // activityListener is a property initialised during construction, so it is already set
        // when it is passed here; taps on calendar events reach its onEventClick.
        val eventAdapter = HistoryAdapterDelegate(this, activityListener)
        // The calendar starts on the locale's first day of the week with no events; events arrive
        // later through fetchActivities.
        binding.calgendaView.init(adapter, eventAdapter, startDate.time, endDate.time, Calendar.getInstance().firstDayOfWeek, listOf())

    }

    private fun showMonth(newMonth: Date) {
        // The header shows the full month name and four-digit year, uppercased with the default
        // locale.
        binding.monthValue.text = DateFormatter.format(newMonth, "MMMM yyyy").uppercase(Locale.getDefault())

        val isCurrentMonth = DateFormatter.getCalendarField(newMonth, Calendar.MONTH) == currentMonth

        // Previous month: for a newMonth of 31 March, adding -1 month gives the last day of
        // February because Calendar clamps the day, and setting day 1 then gives 1 February; the
        // end becomes that month's actual last day, 28 or 29.
        val prevStartDate = Calendar.getInstance()
        prevStartDate.time = newMonth
        prevStartDate.add(Calendar.MONTH, -1)
        prevStartDate.set(Calendar.DAY_OF_MONTH, 1)

        val prevEndDate = Calendar.getInstance()
        prevEndDate.timeInMillis = prevStartDate.timeInMillis
        prevEndDate.set(Calendar.DAY_OF_MONTH, prevEndDate.getActualMaximum(Calendar.DAY_OF_MONTH))

        fetchActivities(prevStartDate.time, prevEndDate.time)

        val startDate = Calendar.getInstance()
        startDate.time = newMonth
        startDate.set(Calendar.DAY_OF_MONTH, 1)

        val endDate = Calendar.getInstance()
        endDate.timeInMillis = startDate.timeInMillis
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH))

        // Only the shown month's fetch can be animated, and only when it is the current month.
        fetchActivities(startDate.time, endDate.time, isCurrentMonth)

        // The month after the current one lies past the calendar's end date, so a next month is
        // fetched only when an earlier month is shown.
        if (!isCurrentMonth) {
            val nextStartDate = Calendar.getInstance()
            nextStartDate.time = newMonth
            nextStartDate.add(Calendar.MONTH, 1)
            nextStartDate.set(Calendar.DAY_OF_MONTH, 1)

            val postEndDate = Calendar.getInstance()
            postEndDate.timeInMillis = nextStartDate.timeInMillis
            postEndDate.set(Calendar.DAY_OF_MONTH, postEndDate.getActualMaximum(Calendar.DAY_OF_MONTH))

            fetchActivities(nextStartDate.time, postEndDate.time)
        }
    }

    /**
     * Loads activities for a date range at most once per start day; later calls with the same
     * start return early, even while the first request is still running.
     */
    private fun fetchActivities(startDate: Date, endDate: Date, animated: Boolean = false) {
        val key = DateFormatter.toIntDate(startDate)
        if (loadedMonths.get(key)) {
            Logger.log(this, "fetchActivities, start ${DateFormatter.toIntDate(startDate)}, end ${DateFormatter.toIntDate(endDate)}: already loaded or loading")
            return
        }

        Logger.log(this, "fetchActivities, start ${DateFormatter.toIntDate(startDate)}, end ${DateFormatter.toIntDate(endDate)} loading")

        // Marked before the request is observed, so when a neighbouring month is shown and asks
        // for this month again, no duplicate fetch starts.
        loadedMonths.put(key, true)
        // The observer receives the range, the animate flag and the key, and it is bound to this
        // activity as lifecycle owner.
        viewModel.getActivities(this, startDate, endDate).observe(this, HistoryFetchObserver(
                startDate,
                endDate,
                this,
                animated,
                key
        ))
    }

    private val activityListener = object : HistoryAdapterDelegate.HistoryClickListener {
        override fun onDayClick() {
            //No-op
        }

        override fun onEventClick(activity: Activity) {
            // Routes by type: GPS runs and rides open the outdoor screen with the id only,
            // exercises and athletics classes open the exercise screen for a result with request
            // code 127, and lifestyle entries open LifestyleResultActivity with id and date.
            // Workout types do nothing, and any other type is only logged as an error.
            when (activity.type) {
                Activity.Type.GpsRunning,
                Activity.Type.GpsCycling -> {
                    startActivity(OutdoorResultActivity.createIntent(this@HistoryActivity, activity.id))
                }
                Activity.Type.Workout,
                Activity.Type.HRWorkout -> {
                    //No-op
                }
                Activity.Type.Exercise,
                Activity.Type.SkillAthleticsClass -> {
                    startActivityForResult(ExerciseResultActivity.createIntent(this@HistoryActivity, activity.id, activity.date), 127)
                }
                Activity.Type.Lifestyle -> {
                    startActivity(LifestyleResultActivity.createIntent(this@HistoryActivity, activity.id, activity.date))
                }
                else -> {
                    Log.e(this@HistoryActivity.getSimpleClassName(), "Unable to open activity, $activity")
                }
            }
        }

        override fun onEmptyClick() {
            //No-op
        }
    }


}
