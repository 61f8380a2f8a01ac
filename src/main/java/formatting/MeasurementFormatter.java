package formatting;

import java.util.Locale;

/** Formats measured values for display. */
public final class MeasurementFormatter {

    private MeasurementFormatter() {
    }

    /**
     * Formats a duration in milliseconds as "m:ss" (fields 2, minutes not capped at 60) or
     * "h:mm:ss" (fields 3 or more).
     */
    public static String formatDuration(long millis, int fields) {
        long seconds = Math.max(0, millis / 1000);
        if (fields >= 3) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }
}
