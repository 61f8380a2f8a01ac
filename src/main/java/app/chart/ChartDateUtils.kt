package app.chart

import java.util.Calendar

/** Day arithmetic of the charts and syncs. */
object ChartDateUtils {
    /** [calendar] moved to [day] (yyyyMMdd), time of day kept. */
    @JvmStatic
    fun withDay(calendar: Calendar, day: Int): Calendar = calendar.apply { set(day / 10000, day / 100 % 100 - 1, day % 100) }
}
