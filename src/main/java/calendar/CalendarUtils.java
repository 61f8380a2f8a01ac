package calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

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

    /** The starts of [count] days from today on (a day a page of the timetable or the action plan). */
    public static List<Date> nextDays(int count) {
        List<Date> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        truncateTime(day);
        for (int i = 0; i < count; i++) {
            days.add(day.getTime());
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return days;
    }
}
