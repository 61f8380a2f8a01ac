package app.chart

import calendar.CalendarUtils
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Day arithmetic of the charts and syncs. Chart modes: 0 day, 1 week (from the locale's first day), 2 month. */
object ChartDateUtils {
    /** [calendar] moved to [day] (yyyyMMdd), time of day kept. */
    @JvmStatic
    fun withDay(calendar: Calendar, day: Int): Calendar = calendar.apply { set(day / 10000, day / 100 % 100 - 1, day % 100) }

    @JvmStatic
    fun getWeekOfYear(calendar: Calendar): Int = calendar.get(Calendar.WEEK_OF_YEAR)

    /** The Calendar field one bar of [mode] spans. */
    @JvmStatic
    fun calendarField(mode: Int): Int = when (mode) { 1 -> Calendar.WEEK_OF_YEAR; 2 -> Calendar.MONTH; else -> Calendar.DAY_OF_YEAR }

    @JvmStatic
    fun calendarAt(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

    /** Midnight at the start of the day, week or month of [calendar]. */
    @JvmStatic
    fun getPeriodStart(calendar: Calendar, mode: Int): Long = (calendar.clone() as Calendar).apply {
        CalendarUtils.truncateTime(this)
        if (mode == 1) while (get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) add(Calendar.DAY_OF_YEAR, -1)
        if (mode == 2) set(Calendar.DAY_OF_MONTH, 1)
    }.timeInMillis

    /** The bar key of [calendar]'s period: its first day as yyyyMMdd. */
    @JvmStatic
    fun keyFor(calendar: Calendar, mode: Int): Int = calendarAt(getPeriodStart(calendar, mode)).let {
        it.get(Calendar.YEAR) * 10000 + (it.get(Calendar.MONTH) + 1) * 100 + it.get(Calendar.DAY_OF_MONTH)
    }

    @JvmStatic
    fun keyForDataPoint(mode: Int, point: TgDataPoint): Int = keyFor(calendarAt(point.date.time), mode)

    /** [calendar] set to the midnight starting the period of [key] (see keyFor). */
    @JvmStatic
    fun calendarForKey(calendar: Calendar, key: Int, mode: Int): Calendar =
        withDay(calendar, key).apply { timeInMillis = getPeriodStart(this, mode) }

    /** A bar's x label, two lines: day "Mon" / "14", week "14" / "Dec", month "Dec" / "'26". */
    @JvmStatic
    fun labelFor(calendar: Calendar, mode: Int): String =
        SimpleDateFormat(when (mode) { 1 -> "d'\n'MMM"; 2 -> "MMM'\n'''yy"; else -> "EEE'\n'd" }, Locale.getDefault()).format(calendar.time)

    /** A distance in km, in miles for the US system. */
    @JvmStatic
    fun convertDistance(km: Double, system: MeasurementSystemTypes?): Float =
        (if (system == MeasurementSystemTypes.UsStandard) km * 0.621371 else km).toFloat()
}
