/*
 * Renders one day cell of a RecyclerView calendar. createViewHolder inflates the day layout into a
 * DayViewHolder, and bindViewHolder fills that holder from a CalendarDayItem in a fixed order: day
 * number, month and year labels, today styling, selected or default styling, and lastly the events
 * marker. Holders are recycled, so most branches set visibility, colors and the circle again
 * rather than relying on an earlier bind. Colors for binding are resolved once from resources when
 * the adapter is built; the holder's init applies its own colors from context extensions.
 */
package calendar

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.getAccentColor
import app.ui.extensions.getMainColor
import app.ui.extensions.getPrimaryColor
import calendarmodel.CalendarDayItem
import calendarview.CalendarRenderer
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.fijisportclub.results.R as ResultsR
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import config.Constants
import styling.StyleApplier
import utils.ActivityThemeUtils
import utils.DateFormatter
import utils.ViewUtils
import java.util.Calendar

class CalendarDayAdapter(context: Context) : CalendarRenderer {

    /**
     * Read once at construction, so an adapter kept alive past New Year still compares dates
     * against the year it was created in.
     */
    private val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * These four colors come from facility resources and are used only by bindViewHolder;
     * DayViewHolder's init uses the context extension colors instead.
     */
    private val primaryColor: Int = ActivityThemeUtils.getColorCompat(context, R.color.color_facility_primary)
    private val secondaryColor: Int = ActivityThemeUtils.getColorCompat(context, R.color.color_facility_secondary)
    private val mainColor: Int = ActivityThemeUtils.getColorCompat(context, R.color.main_colour)
    private val accentColor: Int = ActivityThemeUtils.getColorCompat(context, R.color.accent_colour)

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return DayViewHolder(layoutInflater.inflate(ResultsR.layout.calgenda_item_day, parent, false))
    }

    override fun bindViewHolder(item: CalendarDayItem, holder: RecyclerView.ViewHolder) {
        // The cast holds because createViewHolder only ever creates a DayViewHolder; a holder of
        // any other type would throw ClassCastException.
        val dayHolder = holder as DayViewHolder
        dayHolder.dayText.text = DateFormatter.getCalendarField(item.date, Calendar.DAY_OF_MONTH).toString()

        // The month label appears only on the first day of a month: 1 March shows "Mar". The year
        // appears only outside currentYear, so 1 January 2025 shows "2025" when currentYear is
        // 2024.
        if (DateFormatter.getCalendarField(item.date, Calendar.DAY_OF_MONTH) == 1) {
            dayHolder.monthText.visibility = View.VISIBLE
            dayHolder.monthText.text = DateFormatter.format(item.date, "MMM")

            val year = DateFormatter.getCalendarField(item.date, Calendar.YEAR)

            if (year != currentYear) {
                dayHolder.yearText.visibility = View.VISIBLE
                dayHolder.yearText.text = year.toString()
            } else {
                dayHolder.yearText.visibility = View.GONE
            }

        } else {
            // Both labels are hidden here because a recycled holder may last have shown the start
            // of a month.
            dayHolder.monthText.visibility = View.GONE
            dayHolder.yearText.visibility = View.GONE
        }

        // Today hides the labels set above, even on the first of a month. Today's own colors are
        // set only in the light theme; in the dark theme the branches below choose the colors.
        if (item.isToday) {
            dayHolder.monthText.visibility = View.GONE
            dayHolder.yearText.visibility = View.GONE

            ViewUtils.setCircle(dayHolder.todayView)
            if (!Constants.isDarkTheme) {

                dayHolder.todayView.setBackgroundColor(accentColor)

                dayHolder.dayText.setTextColor(mainColor)
                dayHolder.eventsView.setBackgroundColor(mainColor)
            }
        }

        // selected day
        if (item.isSelected) {

            // This runs after the today block, so on a selected today primaryColor replaces the
            // accentColor circle background.
            StyleApplier.apply(dayHolder.dayText, MyWellnessStyle.StyleValue.StandardBold)

            ViewUtils.setCircle(dayHolder.todayView)
            if (Constants.isDarkTheme) {
                dayHolder.todayView.setBackgroundColor(primaryColor)
                dayHolder.dayText.setTextColor(secondaryColor)
                dayHolder.eventsView.setBackgroundColor(secondaryColor)
            } else {
                dayHolder.todayView.setBackgroundColor(primaryColor)
                dayHolder.dayText.setTextColor(mainColor)
                dayHolder.eventsView.setBackgroundColor(mainColor)
            }
        } else {

            StyleApplier.apply(dayHolder.dayText, MyWellnessStyle.StyleValue.Standard)
            // An unselected today in the light theme keeps the accent circle and colors set above.
            // In every other unselected case the circle is cleared and the default colors are set;
            // an unselected today in the dark theme, for example, loses its circle and gets
            // secondaryColor text.
            if (!item.isToday || Constants.isDarkTheme) {
                ViewUtils.clearCircle(dayHolder.todayView)
                if (Constants.isDarkTheme) {
                    dayHolder.dayText.setTextColor(secondaryColor)
                    dayHolder.eventsView.setBackgroundColor(secondaryColor)
                } else {
                    dayHolder.dayText.setTextColor(accentColor)
                    dayHolder.eventsView.setBackgroundColor(primaryColor)
                }
            }
        }

        // The marker's visibility is decided last, so the colors above are applied to it even when
        // it ends up hidden.
        if (item.events.isEmpty()) {
            dayHolder.eventsView.visibility = View.GONE
        } else {
            dayHolder.eventsView.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up its five views once. The base colors set in init are applied only when the holder
     * is created, and bindViewHolder overwrites the day text and marker colors on every bind.
     */
    class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dayText: TextView
        var monthText: TextView
        var yearText: TextView
        var todayView: View
        var eventsView: View

        init {

            val dayTextId = ResultsR.id.item_day
            dayText = itemView.findViewById(dayTextId)

            val monthTextId = ResultsR.id.item_month
            monthText = itemView.findViewById(monthTextId)

            val yearTextId = ResultsR.id.item_year
            yearText = itemView.findViewById(yearTextId)

            val todayViewId = ResultsR.id.item_today
            todayView = itemView.findViewById(todayViewId)

            val eventsViewId = ResultsR.id.item_events
            eventsView = itemView.findViewById(eventsViewId)

            val context = itemView.context

            itemView.setBackgroundColor(context.getMainColor())

            val accentColor = context.getAccentColor()
            val primaryColor = context.getPrimaryColor()

            dayText.setTextColor(accentColor)
            monthText.setTextColor(accentColor)
            yearText.setTextColor(accentColor)

            // foregroundTintList needs API 23 (M), so older devices get no tint on the events
            // marker.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                eventsView.foregroundTintList = ColorStateList.valueOf(primaryColor)
            }
        }
    }
}
