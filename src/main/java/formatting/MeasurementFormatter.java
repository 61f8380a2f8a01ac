package formatting;

import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue;

import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;

import java.util.Locale;

/** Formats measured values for display. */
public final class MeasurementFormatter {

    private MeasurementFormatter() {
    }

    /**
     * Formats a duration in milliseconds as "m:ss" (fields 2, minutes not capped at 60) or
     * "h:mm:ss" (fields 3 or more).
     */
    /** p6: a day in the locale's medium format; empty when unknown. */
    public static String formatDate(Context context, java.util.Date date) {
        return date == null ? "" : DateTextFormatter.formatDate(context, date);
    }

    public static String formatDuration(long millis, int fields) {
        long seconds = Math.max(0, millis / 1000);
        if (fields >= 3) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A result value as shown: a duration ("Duration" format, value in seconds) as h:mm:ss, else the number
     * with [precision] decimals. The club service already gives the value in the member's system.
     */
    public static String formatPhysicalPropertyValue(Context context, double value, int precision, String format, MeasurementSystemTypes system) {
        if ("Duration".equalsIgnoreCase(format)) return formatDuration(Math.round(value * 1000), 3);
        return String.format(Locale.getDefault(), "%." + Math.max(0, precision) + "f", value);
    }

    /** The unit shown for a property type in a measurement system. */
    public static String getUnitLabel(Context context, PhysicalPropertyTypes type, MeasurementSystemTypes system) {
        boolean us = MeasurementSystemTypes.UsStandard.equals(system);
        if (type == null) return "";
        switch (type) {
            case Speed: case AvgSpeed: case MaxSpeed: return us ? "mph" : "km/h";
            case Power: case AvgPower: case MaxPower: return "W";
            case Rpm: case AvgRpm: case MaxRpm: return "rpm";
            case Spm: case AvgSpm: case RunningCadence: case AvgRunningCadence: return "spm";
            case Grade: case AvgGrade: return "%";
            case StrideLength: case AvgStrideLength: case RunningDisplacement: case AvgRunningDisplacement: return us ? "ft" : "m";
            case Hr: case AvgHr: case MaxHr: return "bpm";
            default: return "";
        }
    }

    /** The name shown for a property type, e.g. "Avg hr" for AvgHr (a chart selector's label). */
    public static String getLabel(Context context, PhysicalPropertyTypes type) {
        if (type == null) return "";
        String name = type.name().replaceAll("([a-z])([A-Z])", "$1 $2").toLowerCase(Locale.getDefault());
        return name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
    }

    /** As formatValue, written with the String.format [format] when one is given (e.g. "%.2f"). */
    public static String formatValue(Context context, PhysicalPropertyTypes type, Double value, MeasurementUnitTypes unit, MeasurementSystemTypes system, String format) {
        if (format == null || value == null) return formatValue(context, type, value, unit, system);
        return String.format(Locale.getDefault(), format, value);
    }

    /** The value in the measurement system's unit: one decimal for speeds, grades and lengths, whole otherwise. */
    public static String formatValue(Context context, PhysicalPropertyTypes type, Double value, MeasurementUnitTypes unit, MeasurementSystemTypes system) {
        if (value == null) return "-";
        boolean us = MeasurementSystemTypes.UsStandard.equals(system);
        String label = getUnitLabel(context, type, system);
        double v = value;
        if (us && "mph".equals(label)) v *= 0.621371;
        if (us && "ft".equals(label)) v *= 3.28084;
        boolean decimal = "mph".equals(label) || "km/h".equals(label) || "%".equals(label) || "m".equals(label) || "ft".equals(label);
        return decimal ? String.format(Locale.getDefault(), "%.1f", v) : String.valueOf(Math.round(v));
    }

    /** resb: the name shown for a measure (= getLabel). */
    public static String getPropertyName(Context context, PhysicalPropertyTypes type) {
        return getLabel(context, type);
    }

    public static String formatPhysicalProperty(Context context, PhysicalPropertyTypes type) {
        return getLabel(context, type);
    }

    /** A measured value in the member's system (see formatValue). */
    public static String formatValue(Context context, MeasurementValue measure, MeasurementSystemTypes system) {
        return formatValue(context, measure.getType(), measure.getValue(), measure.getUnit(), system);
    }

    /** A logbook value with [decimals] decimals; a distance in km, or miles in the US system. */
    public static String formatValue(Context context, MeasurementValue measure, MeasurementSystemTypes system, int decimals) {
        double value = measure.getValue() == null ? 0 : measure.getValue();
        if (PhysicalPropertyTypes.HDistance.equals(measure.getPropertyType())) {
            if (!MeasurementUnitTypes.Km.equals(measure.getUnit())) value /= MeasurementUnitTypes.Mile.equals(measure.getUnit()) ? 0.621371 : 1000;
            if (MeasurementSystemTypes.UsStandard.equals(system)) value *= 0.621371;
        }
        return String.format(Locale.getDefault(), "%." + Math.max(0, decimals) + "f", value);
    }

    /** The unit a logbook value is shown in: MOVEs, kcal, km or mi, else as getUnitLabel. */
    public static String formatUnit(Context context, PhysicalPropertyTypes type, MeasurementSystemTypes system) {
        if (PhysicalPropertyTypes.Move.equals(type)) return "MOVEs";
        if (PhysicalPropertyTypes.Calories.equals(type)) return "kcal";
        if (PhysicalPropertyTypes.HDistance.equals(type)) return MeasurementSystemTypes.UsStandard.equals(system) ? "mi" : "km";
        return getUnitLabel(context, type, system);
    }

    /** chart: the unit a measured value is shown in (see formatUnit by type). */
    public static String formatUnit(Context context, MeasurementValue measure, MeasurementSystemTypes system) {
        return formatUnit(context, measure.getPropertyType(), system);
    }

    public static String formatMeasurement(Context context, MeasurementValue measure, MeasurementSystemTypes system) {
        return formatValue(context, measure, system);
    }

    /** The unit a measured value is shown in (see getUnitLabel). */
    public static String formatRange(Context context, PhysicalPropertyTypes type, Double value, MeasurementUnitTypes unit, MeasurementSystemTypes system) {
        return getUnitLabel(context, type, system);
    }
}
