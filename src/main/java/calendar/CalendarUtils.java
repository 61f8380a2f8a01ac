package calendar;

import java.util.Calendar;

/** Calendar arithmetic of the logbook's date ranges. */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /** Moves [calendar] to the start of its day (00:00:00.000). */
    public static void truncateTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
