/*
 * Shows one measured activity property as a filled line chart, with average and maximum labels,
 * and can overlay a prescribed profile built from the session's steps. newInstance stores the
 * session, chart property and data source in public fields. onCreateView then inflates the
 * binding, reads the measurement system and calls setupChart, which needs all three fields to be
 * non-null. setupChart styles the chart, turns the recorded activity data into entries through
 * loadEntries and EntryBuilder, and fills the summary labels. It then converts each step that has
 * a duration into a lap, so the same loadEntries path can trace the prescribed values.
 */
package activitychart;

import app.binding.FragmentChartIndoorBinding;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.ErrorDialogFragment;

import chartdata.EntryBuilder;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.model.youractivity.charts.ActivityTrace;
import com.solnotor.mywellness.model.youractivity.charts.ResampleType;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.common.model.Property;
import com.solnotor.mywellness.sdk.android.common.model.Step;
import com.solnotor.mywellness.sdk.android.training.model.ActivityData;
import com.solnotor.mywellness.sdk.android.training.model.ActivityLap;
import com.solnotor.mywellness.sdk.android.training.model.ChartProperty;
import com.solnotor.mywellness.sdk.android.training.model.DataSource;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;

import androidx.core.content.ContextCompat;

import app.util.format.ColorUtils;

import traces.ActivityTraces;

import java.util.ArrayList;
import java.util.List;

import formatting.MeasurementFormatter;

import repository.ActivityRepository;

public class ActivityChartFragment extends ErrorDialogFragment {
    /**
     * These three are set by newInstance rather than read from a Bundle; setupChart does nothing
     * while any of them is null.
     */
    public PhysicalActivity2 session;
    public ChartProperty property;
    public DataSource dataSource;

    /**
     * Created in onCreateView; every label and chart call goes through it, so setupChart must only
     * run after inflation.
     */
    private FragmentChartIndoorBinding binding;
    /**
     * Stays Metric until onCreateView replaces it with the value from ActivityRepository;
     * EntryBuilder, the Y axis formatter and both summary labels all read it.
     */
    private MeasurementSystemTypes measurementSystem = MeasurementSystemTypes.Metric;

    /**
     * Accepts exactly the eight property types that getAverageType and getLineColor also map; any
     * other type gives false.
     */
    public static boolean isChartable(ChartProperty property) {
        return property.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Power)  ||
               property.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Rpm)    ||
               property.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Spm)    ||
               property.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Speed)  ||
               property.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Grade)  ||
               property.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.RunningCadence)  ||
               property.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.StrideLength)    ||
               property.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.RunningDisplacement);
    }

    /**
     * Resamples the activity data by time into a trace (1600 and true are passed straight to
     * ActivityTraces.buildTrace) and appends the entries for the chart property's type to the
     * caller's list. Any exception is printed and swallowed, so a failure leaves the list as it
     * was and setupChart then draws no data.
     */
    private void loadEntries(ArrayList<Entry> entries, ActivityData activityData, ChartProperty chartProperty) {
        try {
            ActivityTrace trace = ActivityTraces.buildTrace(activityData, 1600, ResampleType.Time, true);
            EntryBuilder entryBuilder = new EntryBuilder(measurementSystem);
            // Only a primary type is requested, so EntryBuilder builds no secondary series here.
            entryBuilder.build(getContext(), trace, chartProperty.getMeasurement().getPropertyType(), null);
            entries.addAll(entryBuilder.getPrimaryEntries());
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Starts from the average and maximum computed from the recorded data, then lets the session's
     * own summary properties override them when they are present.
     */
    private void updateSummaryLabels(PhysicalActivity2 activity, ActivityData activityData, ChartProperty chartProperty) {
        float[] summaryValues = ActivityTraces.computeAvgAndMax(activityData, chartProperty); // [avg, max]
        String unitString = MeasurementFormatter.getUnitLabel(getContext(), chartProperty.getMeasurement().getPropertyType(), measurementSystem);

        // check activity summary
        PhysicalPropertyTypes averageType = getAverageType(chartProperty);

        // If several session properties share the average type, the loop keeps the value of the
        // last one.
        if (averageType != null) {
            if (activity.getProperties() != null) {
                for(Property property: activity.getProperties()) {
                    if ((property.getPropertyType() != null) && property.getPropertyType().equals(averageType)) {
                        summaryValues[0] = property.getValue().floatValue();
                    }
                }
            }
        }

        // getMaxType maps only Power, Rpm and Speed, so for the other chartable types the computed
        // maximum stays in place.
        PhysicalPropertyTypes maxType = getMaxType(chartProperty);

        if (maxType != null && activity.getProperties() != null) {
            for(Property property: activity.getProperties()) {
                if ((property.getPropertyType() != null) && property.getPropertyType().equals(maxType)) {
                    summaryValues[1] = property.getValue().floatValue();
                }
            }
        }

        // The icon and badge slots are hidden. The title and subtitle pair shows the average, and
        // the value and unit pair shows the maximum, each as the formatted number followed by the
        // unit label.
        binding.icon.setVisibility(View.GONE);
        binding.title.setText(R.string.common_avg_value);
        binding.subtitle.setText(String.format("%s %s", MeasurementFormatter.formatValue(getContext(), chartProperty.getMeasurement().getPropertyType(), Double.valueOf(summaryValues[0]), chartProperty.getMeasurement().getUnit(), measurementSystem), unitString));

        binding.badge.setVisibility(View.GONE);
        binding.valueText.setText(R.string.common_max_value);
        binding.unitText.setText(String.format("%s %s", MeasurementFormatter.formatValue(getContext(), chartProperty.getMeasurement().getPropertyType(), Double.valueOf(summaryValues[1]), chartProperty.getMeasurement().getUnit(), measurementSystem), unitString));
    }

    /**
     * Maps each chartable type to its session summary average type; any other type returns null,
     * which makes updateSummaryLabels keep the computed average.
     */
    public static PhysicalPropertyTypes getAverageType(ChartProperty chartProperty) {
        if       (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Power)) {
            return PhysicalPropertyTypes.AvgPower;
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Rpm)) {
            return PhysicalPropertyTypes.AvgRpm;
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Spm)) {
            return PhysicalPropertyTypes.AvgSpm;
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Speed)) {
            return PhysicalPropertyTypes.AvgSpeed;
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Grade)) {
            return PhysicalPropertyTypes.AvgGrade;
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.RunningCadence)) {
            return PhysicalPropertyTypes.AvgRunningCadence;
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.StrideLength)) {
            return PhysicalPropertyTypes.AvgStrideLength;
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.RunningDisplacement)) {
            return PhysicalPropertyTypes.AvgRunningDisplacement;
        }

        return null;
    }

    /**
     * Gives a fixed line color per chartable type, with Rpm and Spm sharing one color; any other
     * type falls back to defaultColor.
     */
    public static int getLineColor(ChartProperty chartProperty, int defaultColor) {
        if       (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Power)) {
            return Color.parseColor("#AE8A00");
        } else if ((chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Rpm)) ||
                   (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Spm))) {
            return Color.parseColor("#f7a35c");
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Speed)) {
            return Color.parseColor("#509ce3");
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Grade)) {
            return Color.parseColor("#8aba0e");
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.RunningCadence)) {
            return Color.parseColor("#8268b2");
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.StrideLength)) {
            return Color.parseColor("#ae8a00");
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.RunningDisplacement)) {
            return Color.parseColor("#888888");
        }

        return defaultColor;
    }

    /**
     * Returns null for every type except Power, Rpm and Speed.
     */
    public static PhysicalPropertyTypes getMaxType(ChartProperty chartProperty) {
        if       (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Power)) {
            return PhysicalPropertyTypes.MaxPower;
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Rpm)) {
            return PhysicalPropertyTypes.MaxRpm;
        } else if (chartProperty.getMeasurement().getPropertyType().equals(PhysicalPropertyTypes.Speed)) {
            return PhysicalPropertyTypes.MaxSpeed;
        }

        return null;
    }

    /**
     * Stores the arguments in public fields, not in a Bundle; they must be set before onCreateView
     * runs, or the chart is never built.
     */
    public static ActivityChartFragment newInstance(PhysicalActivity2 session, ChartProperty chartProperty, DataSource dataSource) {
        ActivityChartFragment instance = new ActivityChartFragment();
        instance.session = session;
        instance.property = chartProperty;
        instance.dataSource = dataSource;

        return instance;
    }

    private void setupChart() {
        // With any of the three missing, the chart is left unstyled and empty.
        if ((session != null) && (property != null) && (dataSource != null)) {
            // The empty texts stop the chart from drawing a placeholder message or a description
            // label.
            binding.chart.setNoDataText("");

            Description description = new Description();
                       description.setText("");
            binding.chart.setDescription(description);

            // All touch interaction is switched off, so the chart is display-only.
            binding.chart.setDragEnabled(false);
            binding.chart.setPinchZoom(false);
            binding.chart.setScaleEnabled(false);
            binding.chart.setDrawBorders(true);
            binding.chart.setBorderColor(ContextCompat.getColor(getContext(), R.color.white_six));
            binding.chart.setDoubleTapToZoomEnabled(false);
            binding.chart.setHighlightPerTapEnabled(false);
            binding.chart.setHighlightPerDragEnabled(false);
            binding.chart.setDrawGridBackground(false);
            binding.chart.getLegend().setEnabled(false);

            YAxis yAxisLeft = binding.chart.getAxisLeft();
                  yAxisLeft.setDrawZeroLine(false);
                  yAxisLeft.setDrawGridLines(false);
                  yAxisLeft.setDrawTopYLabelEntry(false);
                  yAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
                  yAxisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.warm_grey));
                  // Y labels use the same formatter, property type, unit and measurement system as
                  // the summary labels, so axis values and summary values read alike.
                  yAxisLeft.setValueFormatter(new IAxisValueFormatter() {
                      @Override
                      public String getFormattedValue(float value, AxisBase axis) {
                          return MeasurementFormatter.formatValue(getContext(), property.getMeasurement().getPropertyType(), Double.valueOf(value), property.getMeasurement().getUnit(), measurementSystem);
                      }
                  });

            YAxis yAxisRight = binding.chart.getAxisRight();
            yAxisRight.setEnabled(false);

            XAxis xAxis = binding.chart.getXAxis();
                  // Passing true forces exactly eight evenly spread x labels instead of rounded
                  // steps.
                  xAxis.setLabelCount(8, true);
                  xAxis.setAvoidFirstLastClipping(true);
                  xAxis.setDrawGridLines(true);
                  xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                  xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.warm_grey));
                  xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.white_six));
                  xAxis.setValueFormatter(new IAxisValueFormatter() {
                      @Override
                      public String getFormattedValue(float value, AxisBase axis) {
                          // The x value is cast to long before scaling, so fractions are dropped:
                          // 90.7 becomes 90 and then 90000.
                          return MeasurementFormatter.formatDuration((long)value * 1000, 2);
                      }
                  });
                  xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.warm_grey));

            ArrayList<Entry> entries = new ArrayList<>();
            // Entries are loaded before the labels are set, but the summary labels are filled
            // whether or not any entries came back.
            loadEntries(entries, dataSource.getActivityData(), property);
            updateSummaryLabels(session, dataSource.getActivityData(), property);

            // When there are no measured entries, no data is set at all, and the prescribed
            // profile is skipped as well.
            if (entries.size() > 0) {
                // These are three gradient stops from bottom to top: transparent, then a faint
                // tint and then a strong tint of the line color.
                int[] dataFillColors = new int[3];

                dataFillColors[0] = Color.TRANSPARENT;
                dataFillColors[1] = getLineColor(property, ContextCompat.getColor(getContext(), R.color.color_facility_primary));

                LineDataSet mainSet = new LineDataSet(entries, "main_series");

                            // The line takes the opaque color here, before dataFillColors[1] is
                            // overwritten with its translucent form a few lines below.
                            mainSet.setColor(dataFillColors[1]);
                            mainSet.setDrawCircles(false);
                            mainSet.setDrawValues(false);
                            mainSet.setDrawFilled(true);
                            mainSet.setLineWidth(2f);
                            
                            // The middle stop gets alpha 55 of 255. The next line reuses the same
                            // RGB channels with alpha 0xe5 (229) for the top stop, so the fill
                            // fades out toward the bottom.
                            dataFillColors[1] = Color.argb(55, Color.red(dataFillColors[1]), Color.green(dataFillColors[1]), Color.blue(dataFillColors[1]));
                            dataFillColors[2] = Color.argb(0xe5, Color.red(dataFillColors[1]), Color.green(dataFillColors[1]), Color.blue(dataFillColors[1]));

                // BOTTOM_TOP places the first array color at the bottom edge and the last at the
                // top.
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, dataFillColors);
                gradient.setShape(GradientDrawable.RECTANGLE);
                
                mainSet.setFillDrawable(gradient);

                LineData lineData = new LineData();
                         lineData.setDrawValues(false);
                         lineData.addDataSet(mainSet);

                // prescribed profile built from the session's steps
                List<Step> steps = session.getSteps();

                if (ColorUtils.isNotEmpty(steps)) {
                    List<ActivityLap> laps = new ArrayList<>();
                    List<ChartProperty> prescribedProperties = new ArrayList<>();

                    // This is a running total across all steps, so each lap's end time is
                    // cumulative: durations 60 and 120 give laps ending at 60 and 180.
                    int currentTime = 0;

                    for(Step step: steps) {
                        // Counts the Duration properties in this step; a step without any is
                        // dropped together with its values.
                        int durationIdx = 0;
                        ActivityLap lap = new ActivityLap();
                        List<Double> duration = null;
                        List<ChartProperty> values = new ArrayList<>();

                        // The index restarts at 0 for every step, so prescribed properties from
                        // different steps can share an index.
                        int chartPropertyIdx = 0;

                        for(Property p: step.getProperties()) {
                            // The types are matched by their string forms rather than by
                            // reference.
                            if (PhysicalPropertyTypes.Duration.toString().equals(p.getPropertyType().toString())) {
                                // The quantity is truncated to an int before it is added to the
                                // running time.
                                currentTime += p.getQuantity().intValue();
                                lap.setEndTime(currentTime);
                                durationIdx++;
                            } else {
                                // The first non-duration value starts the lap's value list, and
                                // later values in the same step append to it.
                                if (lap.getValues() == null) {
                                    duration = new ArrayList<>();
                                } else {
                                    duration = lap.getValues();
                                }

                                duration.add(p.getValue());
                                lap.setValues(duration);

                                // Each non-duration property becomes a chart property carrying its
                                // type, quantity and unit, in the same shape that ActivityData
                                // properties use.
                                ChartProperty chartProperty = new ChartProperty();
                                              chartProperty.setIndex(chartPropertyIdx);

                                MeasurementValue currentProperty = new MeasurementValue();
                                currentProperty.setPropertyType(p.getPropertyType());
                                currentProperty.setQuantity(p.getQuantity());
                                currentProperty.setUnit(p.getUnit());

                                chartProperty.setMeasurement(currentProperty);
                                values.add(chartProperty);
                                chartPropertyIdx++;
                            }
                        }

                        // For example, steps {Duration 60, Power 100} and {Power 150} give one lap
                        // ending at 60 with value 100, and the second step's power is dropped.
                        if (durationIdx > 0) {
                            laps.add(lap);
                            prescribedProperties.addAll(values);
                        }
                    }

                    // The synthetic ActivityData goes through loadEntries just like the recorded
                    // data, resampled by time for the same chart property.
                    if (ColorUtils.isNotEmpty(prescribedProperties) && ColorUtils.isNotEmpty(laps)) {
                        ActivityData ad = new ActivityData();
                        ad.setProperties(prescribedProperties);
                        ad.setLaps(laps);

                        ArrayList<Entry> entries2 = new ArrayList<>();
                        loadEntries(entries2, ad, property);

                        // A thin black line without fill, so it stays readable over the gradient
                        // of the main series.
                        LineDataSet prescribedSet = new LineDataSet(entries2, "prescribed");
                                    prescribedSet.setColor(Color.BLACK);
                                    prescribedSet.setDrawCircles(false);
                                    prescribedSet.setDrawValues(false);
                                    prescribedSet.setDrawFilled(false);
                                    prescribedSet.setLineWidth(1f);

                        lineData.addDataSet(prescribedSet);
                    }
                }

                // invalidate makes the chart redraw with the new data.
                binding.chart.setData(lineData);
                binding.chart.invalidate();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist and the measurement system must be set before setupChart runs,
        // because it reads both.
        binding = FragmentChartIndoorBinding.inflate(inflater, container, false);
        measurementSystem = ActivityRepository.getMeasurementSystem(getContext());

        setupChart();

        return binding.getRoot();
    }
}
