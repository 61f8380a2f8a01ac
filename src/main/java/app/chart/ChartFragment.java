/*
 * Shows a scrollable combined bar and trend-line chart of one user metric (move, calories or
 * distance) over days, weeks or months, twelve bars at a time. When the user profile arrives, the
 * chart is built with zero-valued bars spanning from the clamped account creation date to six
 * periods ahead, and a loader is started; loaded data points are then written into those existing
 * entries by period key. After each drag settles, the window snaps to whole bars, the Y axis is
 * rescaled to the visible maximum, the summary texts are updated and the parent fragment is told
 * which period sits in the middle. Tabs switch the period length, and the chart type can be
 * switched through the view model; result change events zero the bars and force a reload.
 */
package app.chart;

import app.binding.ResultsChartBinding;

import results.ResultsChartViewModel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.dialog.ErrorDialogFragment;
import app.player.PlayerLibraryInfo;

import axis.AxisMath;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile;
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorTextTabItem;

import api.ChallengeApi;
import resource.ResultCallback;
import events.EventBus;
import app.events.LocalChanges;
import dates.DateFormatter;
import formatting.MeasurementFormatter;
import loader.ChartDataLoader;
import app.broadcast.LocalBroadcastManagerHelper;
import app.repository.UserRepository2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChartFragment extends ErrorDialogFragment implements OnChartGestureListener, ResultsChartViewModel {
    //region colors
    private int xLabelColor = 0;
    private int yLabelColor = 0;
    private int gridColor = 0;
    private int barColor = 0;
    private int lineColor = 0;
    private int highlightColor = 0;
    private int secondaryColor = 0;
    //endregion
    private int viewMode = 0;    // 0 = day, 1 = week, 2 = month

    //region data members
    private ChartFragmentListener listener = null;
    private int viewType = 0; // 0 = move, 1 = calories, 2 and 3 = distance
    /**
     * Earliest date the chart covers; replaced in the profile callback by the creation date,
     * clamped to at most 18 months back.
     */
    private Calendar createdOn = Calendar.getInstance();
    /**
     * Date from which the loaded range starts; moved back a year at a time as the user scrolls
     * before it.
     */
    private Calendar startDate = Calendar.getInstance();
    /**
     * Start of the period under the middle of the visible window, recomputed on every snap.
     */
    private Calendar currentDate = Calendar.getInstance();
    /**
     * Scratch calendar reused by formatWeekLabel so each label call avoids a new allocation.
     */
    private Calendar tempCalendar = Calendar.getInstance();
    /**
     * X-axis label for each bar, indexed by bar position and rebuilt with the bars in
     * buildChartData.
     */
    private ArrayList<String> labels = new ArrayList<>();
    /**
     * Maps a period key from ChartDateUtils.keyFor to the bar index of that period, so loaded
     * points and the snapped window can be tied to bars.
     */
    private SparseIntArray indexByKey = new SparseIntArray();
    private MeasurementSystemTypes measurementSystem = MeasurementSystemTypes.Metric;
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
    private SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM ''yy", Locale.getDefault());
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("EEE, MMM d, ''yy", Locale.getDefault());
    private SimpleDateFormat yearFormat = new SimpleDateFormat("''yy", Locale.getDefault());
    /**
     * First bar of the snapped twelve-bar window; visibleTo is one past its last bar.
     */
    private int visibleFrom;
    private int visibleTo;
    private ResultsChartBinding binding;
    private BroadcastReceiver timeZoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };
    //endregion
    private IAxisValueFormatter axisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                // Axis values are bar positions; a value past the list or a negative one reaches
                // the catch and draws no label.
                if (labels.size() < value) {
                    return "";
                } else {
                    return labels.get((int) value);
                }
            } catch (Exception e) {
                return "";
            }
        }
    };
    /**
     * Set once a load has been started, so onHiddenChanged refreshes only after data has been
     * requested.
     */
    private boolean dataRequested = false;
    private SolnotorTextTabItem selectedTab = null;
    float scale = 0;
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Zero friction stops any fling still running from the previous mode before the chart
            // is rebuilt.
            binding.chart.setDragDecelerationFrictionCoef(0f);

            if (selectedTab != null) {
                selectedTab.setTabSelected(false);
            }

            selectedTab = (SolnotorTextTabItem) tab.getCustomView();

            if (selectedTab != null) {
                selectedTab.setTabSelected(true);
            }

            // Tab position maps directly to viewMode; any other position leaves the mode
            // unchanged.
            int position = tab.getPosition();
            switch (position) {
                case 0:
                    viewMode = 0;
                    break;
                case 1:
                    viewMode = 1;
                    break;
                case 2:
                    viewMode = 2;
                    break;
            }

            Log.d("ChartNew", "modeSelectorListener mCreatedOn " + DateFormatter.format(createdOn.getTime()));

            // Rebuilds the bars and labels for the new period length from the same creation date.
            showChart(createdOn.getTimeInMillis(), viewMode);

            Intent intent = new Intent("view_mode_changed");
            // Clearing the last axis maximum guarantees the next range update sees a change and
            // animates the Y axis.
            maxAxisValue = 0;
            intent.putExtra("ARGS_VIEW_MODE", viewMode);
            LocalBroadcastManagerHelper.getInstance(getContext()).sendBroadcast(intent);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Highest bar value in bars from up to but excluding to, or 0 if none is positive; entries are
     * read only while to is below the entry count, so a window ending on or past the last bar
     * yields 0.
     */
    private float maxEntryValue(int from, int to, IBarDataSet dataSet) {
        float maxEntry = 0;
        for (int i = from; i < to; i++) {
            if (to < dataSet.getEntryCount()) {
                BarEntry entry = dataSet.getEntryForIndex(i);
                maxEntry = (entry.getY() > maxEntry) ? entry.getY() : maxEntry;
            }
        }
        return maxEntry;
    }

    /**
     * Labels a seven-day span starting at calendar; when the sixth day after falls in the same
     * month only one month name is printed, otherwise both, and the year shown is that of the
     * start day.
     */
    private String formatWeekLabel(Calendar calendar) {

        tempCalendar.setTimeInMillis(calendar.getTimeInMillis());
        tempCalendar.add(Calendar.DAY_OF_YEAR, 6);

        if (calendar.get(Calendar.MONTH) == tempCalendar.get(Calendar.MONTH)) {
            return monthFormat.format(calendar.getTime()) + " " + calendar.get(Calendar.DATE)
                    + "-" + tempCalendar.get(Calendar.DATE) + " " + yearFormat.format(calendar.getTime());
        }
        return monthFormat.format(calendar.getTime()) + " " + calendar.get(Calendar.DATE)
                + " - " + monthFormat.format(tempCalendar.getTime()) + " " + tempCalendar.get(Calendar.DATE)
                + " " + yearFormat.format(calendar.getTime());
    }

    /**
     * Loads the last 360 days up to now; initLoader reuses an existing loader with id 1 and its
     * original arguments, so only the first call creates the loader.
     */
    private void restartLoader(Calendar date) {
        LoaderManager fragmentLoader = getLoaderManager();
        Bundle b = new Bundle();

        Calendar to = Calendar.getInstance();
        long mLoadTo = to.getTimeInMillis();
        to.add(Calendar.DAY_OF_YEAR, -360);
        long mLoadFrom = to.getTimeInMillis();

        // When the given date lies inside the 360-day window, startDate moves forward to it.
        if (date.getTimeInMillis() > mLoadFrom) {
            to.setTimeInMillis(date.getTimeInMillis());
            startDate.setTimeInMillis(to.getTimeInMillis());
        }
        b.putLong("from", mLoadFrom);
        b.putLong("to", mLoadTo);
        b.putInt("ARGS_VIEW_MODE", viewMode);
        b.putInt("ARGS_VIEW_TYPE", viewType);
        fragmentLoader.initLoader(1, b, loaderCallbacks);
        dataRequested = true;
    }

    private void onResultsChanged(LocalChanges changes) {
        refreshChart();
    }

    /**
     * Recorded at gesture start.
     */
    private float touchStartX = 0;
    private float touchStartY = 0;

    /**
     * True once the finger has lifted; a snap waits for both this and the idle timer.
     */
    private boolean gestureEnded = false;
    boolean chartPending = false;

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.d("ChartNew", "onChartGestureStart");

        // A fresh drag re-enables deceleration in case a tab change or slow fling set friction to
        // zero.
        binding.chart.setDragDecelerationFrictionCoef(0.9f);
        gestureEnded = false;
        touchStartX = me.getX();
        touchStartY = me.getY();
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        gestureEnded = true;

        // The idle timer already fired while the finger was down, so the snap it deferred happens
        // now.
        if (chartPending) {
            chartPending = false;
            updateVisibleRange(binding.chart);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.d("ChartNewFling", "velocityX: " + velocityX + " velocityY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    private VelocityTracker velocityTracker;

    // restarted on every translation, so it only finishes once the chart has stopped moving for 30 ms
    CountDownTimer idleTimer = new CountDownTimer(30, 30) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Marks the chart as settled; if the finger is still down, onChartGestureEnd performs
            // the snap instead.
            chartPending = true;
            if (gestureEnded) {
                updateVisibleRange(binding.chart);
            }
        }
    };

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        // computeCurrentVelocity(1) gives velocity in pixels per millisecond, so the threshold
        // below is 0.1 px/ms.
        velocityTracker.addMovement(me);
        velocityTracker.computeCurrentVelocity(1);
        // Any movement cancels a pending snap and restarts the 30 ms idle wait.
        chartPending = false;
        idleTimer.cancel();
        idleTimer.start();

        // Only during the fling after release: once horizontal speed falls under 0.1 px/ms,
        // friction is set to zero so the chart stops at once and the idle timer can snap it.
        if (gestureEnded) {
            Log.d("ChartNew", "velocityX: " + velocityTracker.getXVelocity());

            if (Math.abs(velocityTracker.getXVelocity()) < 0.1f) {
                Log.d("ChartNew", "stopping");
                binding.chart.setDragDecelerationFrictionCoef(0f);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained here and recycled in onDestroy; onChartTranslate depends on it existing.
        velocityTracker = VelocityTracker.obtain();
        if (getArguments() != null) {
            // Arguments override the field defaults; a missing view mode falls back to week.
            viewMode = getArguments().getInt("ARGS_VIEW_MODE", 1);
            viewType = getArguments().getInt("ARGS_VIEW_TYPE", 0);
        }

        loadColors();
        // Must run after the fragment is attached so the parent fragment can be cast to
        // ChartFragmentListener.
        attachListener();
    }

    /**
     * Y-axis maximum last applied by updateVisibleRange, compared to decide whether to animate.
     */
    private float maxAxisValue = 2000f;
    MeasurementValue measurementValue = new MeasurementValue();
    private ChartDataLoader dataLoader;
    private LoaderManager.LoaderCallbacks<ChartDataLoader.ChartLoadResult> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<ChartDataLoader.ChartLoadResult>() {

                @Override
                public void onLoadFinished(Loader<ChartDataLoader.ChartLoadResult> loader, ChartDataLoader.ChartLoadResult data) {
                    Log.d("ChartNew", "onLoadFinished");
                    // Results are applied only when the loader reports them as loaded; startDate
                    // then follows the loader's own start.
                    if (data.loaded) {
                        startDate = data.startDate;
                        onDataLoaded(data.dataPoints, data.viewMode, data.viewType);
                    }
                }

                @Override
                public Loader<ChartDataLoader.ChartLoadResult> onCreateLoader(int id, Bundle args) {
                    Log.d("ChartNew", "onCreateLoader");

                    long from = args.getLong("from");
                    long to = args.getLong("to");
                    int viewMode = args.getInt("ARGS_VIEW_MODE");
                    int viewType = args.getInt("ARGS_VIEW_TYPE");
                    // Set only by forceLoad, so loads from restartLoader are not forced.
                    boolean forced = args.getBoolean("force", false);
                    // Kept so requestData can ask this same loader to extend its range backwards.
                    dataLoader = new ChartDataLoader(getContext(), from, to, viewMode, viewType, forced);

                    return dataLoader;
                }

                @Override
                public void onLoaderReset(Loader<ChartDataLoader.ChartLoadResult> loader) {
                    Log.d("ChartNew", "onLoaderReset");
                }
            };

    private void loadColors() {
        xLabelColor = ContextCompat.getColor(getActivity(), com.solnotor.mywellness.fijisportclub.R.color.tg_user_profile_chart_xaxislabel_color);
        yLabelColor = ContextCompat.getColor(getActivity(), com.solnotor.mywellness.fijisportclub.R.color.tg_user_profile_chart_yaxislabel_color);
        gridColor = ContextCompat.getColor(getActivity(), com.solnotor.mywellness.fijisportclub.R.color.tg_user_profile_chart_grid_color);
        barColor = ContextCompat.getColor(getContext(), com.solnotor.mywellness.fijisportclub.R.color.tg_theme_item_enabled_background_color);
        lineColor = ContextCompat.getColor(getContext(), com.solnotor.mywellness.fijisportclub.R.color.silver_two);
        highlightColor = ContextCompat.getColor(getContext(), com.solnotor.mywellness.fijisportclub.R.color.color_facility_primary);
        secondaryColor = ContextCompat.getColor(getContext(), com.solnotor.mywellness.fijisportclub.R.color.color_facility_secondary);
    }

    /**
     * Builds fresh entries and replaces the chart's data; the values stay zero until the next
     * onDataLoaded.
     */
    private void showChart(long currentDate, int viewMode) {
        ChartDataHolder holder = buildChartData(currentDate, viewMode);
        showChartData(holder.data);
    }
    //region builders

    public static ChartFragment newInstance(int viewMode, int viewType) {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putInt("ARGS_VIEW_MODE", viewMode);
        args.putInt("ARGS_VIEW_TYPE", viewType);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    private void requestData(Calendar date) {
        // Requires onCreateLoader to have run, since dataLoader is assigned only there.
        dataLoader.loadFrom(date);
    }

    /**
     * Zeroes every bar and trend point in place so stale values vanish at once, then forces a
     * reload for the current type and mode.
     */
    private void refreshChart() {
        // Selects the binding tab for the current chart type.
        binding.setTab(viewType);

        ChartData barData = binding.chart.getBarData();
        IBarDataSet set = null;
        if (barData != null) {
            set = (IBarDataSet) barData.getDataSetByIndex(0);
        }

        if (set != null) {
            resetBarValues(set);
        }

        ChartData lineData = binding.chart.getLineData();

        ILineDataSet lineSet = null;
        if (lineData != null) {
            lineSet = (ILineDataSet) lineData.getDataSetByIndex(0);
        }

        if (lineSet != null) {
            resetBarValues(lineSet);
        }

        binding.chart.invalidate();

        // Uses createdOn as the date, matching the initial load.
        forceLoad(createdOn, viewType, viewMode);
    }

    /**
     * Same 360-day window as restartLoader, but restartLoader on the manager drops the existing
     * loader and builds a new one with the force flag set.
     */
    private void forceLoad(Calendar date, int viewType, int viewMode) {
        LoaderManager fragmentLoader = getLoaderManager();
        Bundle b = new Bundle();

        Calendar to = Calendar.getInstance();
        long mLoadTo = to.getTimeInMillis();
        to.add(Calendar.DAY_OF_YEAR, -360);
        long mLoadFrom = to.getTimeInMillis();

        if (date.getTimeInMillis() > mLoadFrom) {
            to.setTimeInMillis(date.getTimeInMillis());
            startDate.setTimeInMillis(to.getTimeInMillis());
        }
        b.putLong("from", mLoadFrom);
        b.putLong("to", mLoadTo);
        b.putInt("ARGS_VIEW_MODE", viewMode);
        b.putInt("ARGS_VIEW_TYPE", viewType);
        b.putBoolean("force", true);
        fragmentLoader.restartLoader(1, b, loaderCallbacks);
    }

    //region viewlogic
    private void configureChart(CombinedChart chart, long currentDate, int viewMode) {
        // Resets any zoom before the fixed twelve-bar window is applied in showChartData.
        chart.fitScreen();
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.getLegend().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);

        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        // Top and bottom offsets leave room for the inside Y labels and the custom X labels.
        chart.setViewPortOffsets(0, 48, 0, 70);
        chart.setSelected(true);
        chart.setDrawMarkers(false);

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));

        chart.setXAxisRenderer(xAxisRenderer);

        //region xaxis
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(xLabelColor);
        xAxis.setTextSize(12f);
        // Twelve labels match the twelve bars kept visible; granularity 1 keeps one label per bar.
        xAxis.setLabelCount(12, false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(axisFormatter);
        //endregion
        //region leftaxis

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);

        chart.getAxisRight().setEnabled(false);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextColor(yLabelColor);
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        // Six forced labels split the axis into five intervals, the count updateVisibleRange
        // passes to AxisMath.
        yAxis.setLabelCount(6, true);
        yAxis.setAxisMinimum(0f);
        yAxis.setTextSize(8f);
        yAxis.setDrawGridLines(true);
        yAxis.setAxisLineWidth(0f);
        // Placeholder maximum until the first range update rescales the axis.
        yAxis.setAxisMaximum(2000f);
        yAxis.setYOffset(-5);
        yAxis.setGridColor(gridColor);
        //endregion

        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.9f);
        // Routes drag, fling and translate events to the snapping logic in this fragment.
        chart.setOnChartGestureListener(this);

        showChart(currentDate, viewMode);
    }

    /**
     * Shows the value of bar entry as a formatted number with unit, titled by the period of
     * currentDate; any failure such as an index outside the bar data is printed and leaves the
     * texts as they were.
     */
    private void updateSummary(int entry, CombinedData data) {

        try {
            BarData barData = data.getBarData();
            int units = 0;
            BarEntry barEntry = ((IBarDataSet) barData.getDataSetByIndex(0)).getEntryForIndex(entry);
            double value = barEntry.getY();
            switch (viewType) {
                case 1:
                    measurementValue.setPhysicalProperty(PhysicalPropertyTypes.Calories);
                    measurementValue.setMeasurementUnit(MeasurementUnitTypes.Kcal);
                    break;
                case 2:
                case 3:
                    measurementValue.setPhysicalProperty(PhysicalPropertyTypes.HDistance);
                    // Distance is shown in kilometres for metric users and miles otherwise.
                    if (MeasurementSystemTypes.Metric.equals(measurementSystem)) {
                        measurementValue.setMeasurementUnit(MeasurementUnitTypes.Km);
                    } else {
                        measurementValue.setMeasurementUnit(MeasurementUnitTypes.Mile);
                    }
                    units = 2;
                    break;
                case 0:
                    measurementValue.setPhysicalProperty(PhysicalPropertyTypes.Move);
                    measurementValue.setMeasurementUnit(MeasurementUnitTypes.Move);
                    break;
            }
            measurementValue.setValue(value);

            String title;
            // Week mode titles by formatWeekLabel, month mode by month and year, and day mode and
            // any other mode by the full date.
            switch (viewMode) {
                case 1:
                    title = formatWeekLabel(currentDate);
                    break;
                case 2:
                    title = monthYearFormat.format(currentDate.getTime());
                    break;
                default:
                    title = fullDateFormat.format(currentDate.getTime());
                    break;
            }

            binding.titleText.setText(title);
            binding.summaryText.setText(MeasurementFormatter.formatValue(getContext(), measurementValue, measurementSystem, units));
            binding.unitText.setText(MeasurementFormatter.formatUnit(getContext(), measurementValue, measurementSystem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion



    private void updateVisibleRange(CombinedChart chart) {
        // Snaps the view to whole bars after scrolling, rescales the Y axis and reports the middle
        // period; for example with 20 bars and a view of 8.3 to 19.9, high reaches 19 so low
        // becomes 7, the window is bars 7 to 18 and bar 13 is the reported period.
        float low = chart.getLowestVisibleX();
        float high = chart.getHighestVisibleX();
        int entries = chart.getBarData().getEntryCount() - 1;
        Log.d("ChartNew", "entries: " + entries + " - low: " + low + " - high: " + high);

        // A window touching the last bar is pinned so it ends there instead of drifting past the
        // data.
        if (high >= entries || low >= entries) {
            low = entries - 12;
        }

        // Fewer than twelve bars, or a window scrolled before the first bar, starts from bar 0.
        if (low <= 0) {
            low = 0;
        }

        int index = Math.round(low);
        chart.moveViewToX(index);
        // Six bars right of the window start is its middle bar, used for the key, summary and
        // period.
        index += 6;

        visibleFrom = Math.round(low);
        visibleTo = Math.round(low) + 12;
        Log.d("ChartNew", "from: " + visibleFrom + " - to: " + visibleTo);

        float maxValue = maxEntryValue(visibleFrom, visibleTo, chart.getBarData().getDataSetByIndex(0));
        float axisMaxValue = 2000f;
        // Values above 1 get a rounded-up maximum over five intervals; an all-zero window falls
        // back to 5 for distance and 2000 for the others.
        if (maxValue > 1f) {
            axisMaxValue = AxisMath.roundUpMaximum(maxValue, binding.chart.getAxisLeft().getLabelCount() - 1);
        } else {
            if ((viewType == 2) || (viewType == 3)) {
                axisMaxValue = 5f;
            } else {
                axisMaxValue = 2000f;
            }
        }

        chart.getAxisLeft().setAxisMaximum(axisMaxValue);

        // Animates only when the maximum changes, so small drags inside the same scale do not
        // replay the animation.
        if (!(axisMaxValue == maxAxisValue)) {
            chart.notifyDataSetChanged();
            chart.animateY(500);
        }
        maxAxisValue = axisMaxValue;

        // Finds the period key of the middle bar by looking up its index among the stored values.
        int key = indexByKey.keyAt(indexByKey.indexOfValue(index));

        binding.chart.setDragDecelerationFrictionCoef(0.9f);

        currentDate = ChartDateUtils.calendarForKey(currentDate, key, viewMode);

        // Scrolling before the loaded range, while that range still starts after createdOn,
        // extends the loaded range back by 365 days.
        if ((currentDate.getTimeInMillis() < startDate.getTimeInMillis()) && (startDate.getTimeInMillis() > createdOn.getTimeInMillis())) {
            startDate.add(Calendar.DAY_OF_YEAR, -365);
            requestData(startDate);
        }

        long startTime = currentDate.getTimeInMillis();
        Calendar endTime = ChartDateUtils.calendarAt(startTime);
        // End is one period after the start, using the calendar field for the current mode.
        endTime.add(ChartDateUtils.calendarField(viewMode), 1);
        updateSummary(index, chart.getCombinedData());
        // Day mode reports the same instant as start and end; week and month report start and
        // start plus one period.
        switch (viewMode) {
            case 0:
                listener.onPeriodSelected(viewType, 0, startTime, startTime);
                break;
            case 1:
                listener.onPeriodSelected(viewType, 1, startTime, endTime.getTimeInMillis());
                break;
            case 2:
                listener.onPeriodSelected(viewType, 2, startTime, endTime.getTimeInMillis());
                break;
        }
    }



    /**
     * Sets every entry of the data set to zero in place; used for both the bar set and the trend
     * line.
     */
    private <T extends IBarLineScatterCandleBubbleDataSet> void resetBarValues(T dataSet) {
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            dataSet.getEntryForIndex(i).setY(0);
        }
    }



    //region interfaces
    public interface ChartFragmentListener {
        void onPeriodSelected(int viewType, int viewMode, long startDate, long endDate);
    }
    //endregion

    public void attachListener() {
        try {
            // The parent fragment receives period changes, so it must implement
            // ChartFragmentListener.
            listener = (ChartFragmentListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().toString() + " must implement ChartFragmentListener");
        }
    }

    /**
     * Creates one zero bar and one hidden trend point per period from seven periods before
     * currentDate, at midnight, through six periods after today; for example in week mode with the
     * creation date 18 months back there are about 78 weeks plus 13 more.
     */
    private ChartDataHolder buildChartData(long currentDate, int viewMode) {
        ChartDataHolder holder = new ChartDataHolder();

        CombinedData data = new CombinedData();

        // Labels and the key map are rebuilt together so bar indices stay aligned with them.
        labels.clear();
        indexByKey.clear();

        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(currentDate);

        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        from.add(ChartDateUtils.calendarField(viewMode), -7);

        if (viewMode == 1) {
            // Week mode starts on the locale's first day of week and month mode on day 1, so every
            // bar covers a whole period.
            from.set(Calendar.DAY_OF_WEEK, from.getFirstDayOfWeek());
        }

        if (viewMode == 2) {
            from.set(Calendar.DAY_OF_MONTH, 1);
        }

        Calendar to = Calendar.getInstance();
        // Last millisecond of today, so today's period is included before the forward extension.
        to.set(Calendar.HOUR_OF_DAY, 23);
        to.set(Calendar.MINUTE, 59);
        to.set(Calendar.SECOND, 59);
        to.set(Calendar.MILLISECOND, 999);
        to.add(ChartDateUtils.calendarField(viewMode), 6);

        long fromTime = from.getTimeInMillis();
        long toTime = to.getTimeInMillis();

        int count = 0;
        List<BarEntry> barEntries = new ArrayList<>();
        List<Entry> lineEntries = new ArrayList<>();
        SparseArray<Integer> keyMap = new SparseArray<>();

        // Each pass records a label and key for the current period and steps one period forward,
        // so bar index, label index and map value are equal.
        while (fromTime < toTime) {
            barEntries.add(new BarEntry(count, 0));
            // Trend points start at -10, below the Y-axis minimum of 0, so the line is out of view
            // until loaded values replace them.
            lineEntries.add(new Entry(count, -10));
            labels.add(count, ChartDateUtils.labelFor(from, viewMode));
            indexByKey.append(ChartDateUtils.keyFor(from, viewMode), count);
            from.add(ChartDateUtils.calendarField(viewMode), 1);
            fromTime = from.getTimeInMillis();
            count++;
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, "barDataSet");
        barDataSet.setColor(barColor);
        barDataSet.setHighLightColor(highlightColor);

        BarData barData = new BarData(barDataSet);
        // Narrow bars leave room for the curved trend line drawn through the same positions.
        barData.setBarWidth(0.2f);
        barData.setDrawValues(false);

        LineDataSet lineDataSet = new LineDataSet(lineEntries, "LineSet");

        lineDataSet.setColor(lineColor);
        lineDataSet.setLineWidth(3f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setCubicIntensity(0.18f);

        LineData lineData = new LineData(lineDataSet);

        data.setData(lineData);

        data.setData(barData);

        holder.data = data;
        holder.keyIndex = keyMap;

        return holder;
    }

    /**
     * Writes loaded values into the bars in place, then snaps the view, which rescales the axis
     * and updates the summary.
     */
    public void onDataLoaded(List<TgDataPoint> data, int mode, int type) {
        Log.d("ChartNew", "onDataLoaded");
        // Drops results for a mode or type that is no longer shown, such as a load finishing after
        // a tab switch.
        if (viewMode != mode || viewType != type) {
            return;
        }

        // Nothing to fill until configureChart has set chart data.
        if (binding.chart.getBarData() == null || binding.chart.getLineData() == null) {

            return;
        }

        IBarDataSet barSet = (IBarDataSet) binding.chart.getBarData().getDataSetByIndex(0);
        ILineDataSet lineSet = (ILineDataSet) binding.chart.getLineData().getDataSetByIndex(0);

        // Distance types convert each value and trend value with the user's measurement system;
        // the other types use raw values.
        if ((type == 2) || (type == 3)) {
            for (TgDataPoint dataPoint : data) {
                int key = ChartDateUtils.keyForDataPoint(mode, dataPoint);
                // SparseIntArray.get returns 0 for a key not in the map, so such a point is
                // written to the first bar.
                int index = indexByKey.get(key);
                BarEntry barEntry = (BarEntry) barSet.getEntryForIndex(index);
                barEntry.setY(ChartDateUtils.convertDistance(dataPoint.getValue(), measurementSystem));

                // Trend values are written only before the last five bars, so the line stays
                // hidden there.
                if (index < (barSet.getEntryCount() - 5)) {
                    Entry entry = lineSet.getEntryForIndex(index);
                    entry.setY(ChartDateUtils.convertDistance(dataPoint.getTrendValue(), measurementSystem));
                }
            }
        } else {
            for (TgDataPoint dataPoint : data) {
                int key = ChartDateUtils.keyForDataPoint(mode, dataPoint);
                int index = indexByKey.get(key);
                BarEntry barEntry = (BarEntry) barSet.getEntryForIndex(index);

                barEntry.setY(dataPoint.getValue());
                if (index < (barSet.getEntryCount() - 5)) {
                    Entry entry = lineSet.getEntryForIndex(index);
                    entry.setY(dataPoint.getTrendValue());
                }
            }
        }

        updateVisibleRange(binding.chart);
    }

    /**
     * Installs new data with a fixed twelve-bar window, scrolled to the end, and shows the summary
     * of bar count minus 6, the middle of a window ending at the last bar.
     */
    public void showChartData(CombinedData chartData) {
        binding.legendLayout.setVisibility(View.GONE);
        binding.chart.clear();
        binding.chart.setData(chartData);
        binding.chart.setVisibleXRangeMaximum(12);
        binding.chart.setVisibleXRangeMinimum(12);
        int count = chartData.getBarData().getEntryCount();
        // The axis returns to the default maximum until the next range update computes a new one.
        binding.chart.getAxisLeft().setAxisMaximum(2000f);
        binding.chart.moveViewToX(chartData.getBarData().getEntryCount() - 6);
        binding.chart.setDragDecelerationFrictionCoef(0.9f);
        binding.chart.invalidate();
        updateSummary(chartData.getBarData().getEntryCount() - 6, chartData);
    }

    public void reloadData() {
        // Forces a fresh load for the current type and mode, as refreshChart does but without
        // zeroing the shown values first.
        forceLoad(createdOn, viewType, viewMode);
    }

    public static class ChartDataHolder {
        public CombinedData data;
        public SparseArray keyIndex;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding is created here and used by nearly every other method, so they all require the
        // view to exist.
        binding = ResultsChartBinding.inflate(inflater, container, false);
        binding.tabs.addOnTabSelectedListener(tabListener);

        binding.setTab(0);
        binding.setModel(this);

        Context context = getContext();
        UserRepository2 userRepository = new UserRepository2(context, new UserStorage(context), new ChallengeApi(context, PlayerLibraryInfo.INSTANCE));
        // The chart is configured only once the profile arrives, because the covered range and
        // units depend on it.
        userRepository.getUserProfile(false).observe(getViewLifecycleOwner(), new ResultCallback<UserProfile>() {


            @Override
            public void onSuccess(UserProfile userProfile) {
                createdOn = Calendar.getInstance();
                createdOn.setTime(userProfile != null && userProfile.getCreatedOn() != null ? userProfile.getCreatedOn() : new Date());
                Calendar eighteenMonthsAgo = Calendar.getInstance();
                eighteenMonthsAgo.add(Calendar.MONTH, -18);
                // A creation date later than 18 months ago is moved back to 18 months ago, so the
                // chart always spans at least that far.
                if (createdOn.after(eighteenMonthsAgo)) {
                    createdOn = eighteenMonthsAgo;
                }
                // A null profile falls back to metric.
                measurementSystem = userProfile != null ? userProfile.getMeasurementSystem() : MeasurementSystemTypes.Metric;

                binding.setMeasurementSystem(measurementSystem);

                Log.d("ChartNew", "onActivityCreated mCreatedOn " + DateFormatter.format(createdOn.getTime()));
                // configureChart must run before restartLoader so onDataLoaded finds bar and line
                // data to fill.
                configureChart(binding.chart, createdOn.getTimeInMillis(), viewMode);
                restartLoader(createdOn);
            }
        });

        initTabs();
        List<String> eventNames = new ArrayList<>();
        eventNames.add("com.solnotor.mywellness.results");
        // Any results change event zeroes and reloads the chart; the subscription is removed in
        // onDestroyView.
        EventBus.INSTANCE.subscribe(getClass(), eventNames).observe(getViewLifecycleOwner(), changes -> ChartFragment.this.onResultsChanged(changes));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        velocityTracker.recycle();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        List<String> eventNames = new ArrayList<>();
        eventNames.add("com.solnotor.mywellness.results");
        EventBus.INSTANCE.unsubscribe(getClass(), eventNames);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible refreshes the chart only if a load has already been requested.
        if (!hidden && dataRequested) {
            refreshChart();
        }
    }

    /**
     * Rebuilds the three period tabs, marking and selecting the one matching viewMode so tab
     * position and mode agree.
     */
    public void initTabs() {

        String[] tabTitles = new String[]{
                getString(com.solnotor.mywellness.fijisportclub.R.string.common_day),
                getString(com.solnotor.mywellness.fijisportclub.R.string.common_week),
                getString(com.solnotor.mywellness.fijisportclub.R.string.common_month)
        };

        // Cleared first so a stale custom view is not deselected later by the tab listener.
        selectedTab = null;

        binding.tabs.removeAllTabs();
        int i = 0;

        for (String tabTitle : tabTitles) {
            SolnotorTextTabItem tab = new SolnotorTextTabItem(requireContext());
            tab.setInternalId("tab_id_" + i);
            tab.setTitle(tabTitle);

            tab.setGravity(Gravity.CENTER);
            if (i == viewMode) {
                tab.setTabSelected(true);
                selectedTab = tab;
            } else {
                tab.setTabSelected(false);
            }

            binding.tabs.addTab(binding.tabs.newTab().setCustomView(tab), i == viewMode);
            i++;
        }
    }

    @Override
    public void onChartTypeSelected(int newChartType) {
        if (newChartType == viewType) {
            return;
        }
        viewType = newChartType;
        refreshChart();
    }
}
