/*
 * Converts an ActivityTrace into chart entries for one primary and optionally one secondary
 * property type, tracking each series' minimum and maximum along the way. build finds the columns
 * of the requested types among the trace's descriptors, then walks every point and turns each of
 * its non-null values into an entry at the point's x. getPrimaryEntries returns the primary series
 * from the last build.
 */
package chartdata;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.model.youractivity.charts.ActivityDataPoint;
import com.solnotor.mywellness.model.youractivity.charts.ActivityTrace;
import com.solnotor.mywellness.model.youractivity.charts.PropertyDescriptor;
import com.solnotor.mywellness.model.youractivity.charts.ResampleType;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;

import java.util.ArrayList;
import java.util.List;

import app.util.NumberRounder;

public class EntryBuilder {
    private List<Entry> primaryEntries, secondaryEntries;
    /**
     * These running extremes are updated by build and never reset between calls.
     */
    private double maxPrimary = Double.MIN_VALUE;
    private double minPrimary = Double.MAX_VALUE;

    private double maxSecondary = Double.MIN_VALUE;
    private double minSecondary = Double.MAX_VALUE;
    private MeasurementSystemTypes measurementSystem = MeasurementSystemTypes.Metric;

    /**
     * A null system keeps the Metric default.
     */
    public EntryBuilder(MeasurementSystemTypes measurementSystem) {
        if (measurementSystem != null) {
            this.measurementSystem = measurementSystem;
        }
    }

    public EntryBuilder build(Context context, ActivityTrace trace, PhysicalPropertyTypes primaryPropertyDescriptor, PhysicalPropertyTypes secondaryPropertyDescriptor) {
        int indexLeft = -1, indexRight = -1;
        
        // The lists are replaced on every call, even when trace is null and the method returns
        // null.
        primaryEntries = new ArrayList<>();
        secondaryEntries = new ArrayList<>();

        if (trace == null) {
            return null;
        }

        if (ResampleType.Distance.equals(trace.getResampleType())) {
            try {
                if (MeasurementSystemTypes.Metric.equals(measurementSystem)) {
                    context.getString(R.string.physical_property_hdistance_um_metric);
                } else {
                    context.getString(R.string.physical_property_hdistance_um_us);
                }
            } catch (Exception e) { }
        }

        int index = 0;
        // An index of -1 means the type is absent. A later matching descriptor overrides an
        // earlier one, and a descriptor that matches the primary type is never checked against the
        // secondary.
        for (PropertyDescriptor propertyDescriptor: trace.getDescriptors()) {
            if (propertyDescriptor.getPropertyType().equals(primaryPropertyDescriptor)) {
                indexLeft = index;
            } else if (propertyDescriptor.getPropertyType().equals(secondaryPropertyDescriptor)) { 
                indexRight = index;
            }
            index++;
        }

        for (ActivityDataPoint point : trace.getPoints()) {
            float currentX = point.getX().floatValue();
            Double leftValue = null, rightValue = null;

            // A missing column or a null value at a point skips that point for that series only.
            if (indexLeft >= 0) {
                leftValue = point.getValues().get(indexLeft);
            }

            if (indexRight >= 0) {
                rightValue = point.getValues().get(indexRight);
            }

            if ((leftValue != null) && (maxPrimary < leftValue)) { maxPrimary = leftValue; }
            if ((leftValue != null) && (minPrimary > leftValue)) { minPrimary = leftValue; }

            if (leftValue != null) {
                // The y value goes through NumberRounder.round with 2 and is narrowed to float.
                Entry entry = new Entry(currentX, (float)NumberRounder.round(leftValue, 2));

                // A first entry at x <= 0 ends up at x = 1.
                if ((primaryEntries.size() == 0) &&(entry.getX() <= 0)) {
                    primaryEntries.add(entry);
                    entry.setX(1);
                }

                primaryEntries.add(entry);
            }

            if ((rightValue != null) && (maxSecondary < rightValue)) { maxSecondary = rightValue; }
            if ((rightValue != null) && (minSecondary > rightValue)) { minSecondary = rightValue; }

            if (rightValue != null) {
                // A negative altitude on the secondary series is clamped to 0 before its entry is
                // made, while the min and max above still record the raw value.
                if ((PhysicalPropertyTypes.Altitude.equals(secondaryPropertyDescriptor)) && (rightValue < 0) && (indexRight > -100)) {
                    rightValue = 0D;
                }

                Entry entry = new Entry(currentX, (float) NumberRounder.round(rightValue, 2));

                if ((secondaryEntries.size() == 0) &&(entry.getX() <= 0)) {
                    secondaryEntries.add(entry);
                    entry.setX(1);
                }

                secondaryEntries.add(entry);
            }
        }

        return this;
    }

    public List<Entry> getPrimaryEntries() {
        return primaryEntries;
    }
}
