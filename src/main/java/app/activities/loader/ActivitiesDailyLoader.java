/*
 * Loads logbook activities for a date range on a background thread and turns them into list rows,
 * sorted newest first, each with a value, a unit and an optional source icon. The constructor
 * normalizes the range: when both dates fall in the same week number, the range collapses to the
 * single day holding the end date. loadInBackground queries ActivityRepository, then works out an
 * empty flag from the cached result, stored preferences and the refreshed field, and schedules a
 * sync while the period is not marked empty. A local broadcast receiver is registered on start and
 * removed on reset; it marks the exactly matching range empty and triggers a reload through
 * onContentChanged.
 */
package app.activities.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chart.ChartDateUtils;
import app.util.format.ColorUtils;
import app.util.format.FormatUtils;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.training.model.LogbookItemType;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.activities.ActivityListAdapter;
import calendar.CalendarUtils;
import utils.DateFormatter;
import formatting.MeasurementFormatter;
import logbook.LogbookActivity;
import preferences.ActivityPreferences;
import repository.ActivityRepository;
import app.sync.ActivitySyncScheduler;

public class ActivitiesDailyLoader extends AsyncTaskLoader<ActivitiesDailyLoader.LoaderResult>
{
    /**
     * Result handed to the UI; which of activities or rows gets filled depends on the loader's
     * localOnly flag.
     */
    public static class LoaderResult
    {
        public List<LogbookActivity> activities;

        public List<ActivityListAdapter.ActivityRow> rows;

        public Date fromDate;

        public Date toDate;

        public Date day;

        /**
         * True when the period is known to have no data, so the list shows a no-data label instead
         * of a progress view; it also stops loadInBackground from scheduling another sync.
         */
        public boolean empty = false;
    }

    /**
     * Start of the normalized range; it is also compared to the millisecond against broadcast
     * extras in ActivitiesUpdateReceiver.
     */
    private Date fromDate;

    /**
     * End of the normalized range, used the same way as fromDate.
     */
    private Date toDate;

    private Date day;

    /**
     * Passed to the repository query and to selectMeasurement, where 1 picks calories, 2 and 3
     * pick distance and any other value picks Move.
     */
    private int type;

    /**
     * Period granularity given to ChartDateUtils.getPeriodStart when the stored empty-day flag is
     * read or written.
     */
    private int mode = 0;

    /**
     * Scratch calendar used only by the constructor.
     */
    private Calendar calendar = Calendar.getInstance();

    private Calendar dayCalendar = Calendar.getInstance();

    /**
     * When true, loadInBackground only fetches activities and builds no rows.
     */
    private boolean localOnly;

    /**
     * Set once a sync has been scheduled for a range that started less than a day ago; it lasts
     * for the loader's lifetime and makes every later load report empty, so that range is not
     * synced again.
     */
    private boolean refreshed = false;

    public ActivitiesDailyLoader(final Context context, final Date fromDate,
        final Date toDate, final int type, final int mode, final boolean localOnly)
    {
        super(context);

        this.fromDate = fromDate;
        this.toDate = toDate;
        this.type = type;
        this.mode = mode;

        // The week numbers of both ends decide whether the range is treated as a single day.
        calendar.setTimeInMillis(this.fromDate.getTime());
        final int fromDateWeek = ChartDateUtils.getWeekOfYear(calendar);
        calendar.setTimeInMillis(this.toDate.getTime());
        final int toDateWeek = ChartDateUtils.getWeekOfYear(calendar);

        // Same week: the calendar still holds toDate, so the range becomes that day set to hour
        // zero and truncated, through one day later. For example, Tuesday 09:00 to Thursday 18:00
        // in one week becomes Thursday at hour zero to Friday at hour zero.
        if (toDateWeek == fromDateWeek)
        {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            CalendarUtils.truncateTime(calendar);

            this.fromDate = calendar.getTime();
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            this.toDate = calendar.getTime();
        }
        else
        {
            // Different weeks: both ends keep their day and only go through truncateTime, toDate
            // first because the calendar still holds it.
            CalendarUtils.truncateTime(calendar);
            this.toDate = calendar.getTime();
            calendar.setTimeInMillis(this.fromDate.getTime());
            CalendarUtils.truncateTime(calendar);
            this.fromDate = calendar.getTime();
        }

        this.localOnly = localOnly;
    }

    /**
     * Sorts the given list in place with ActivityDateComparator, skips null entries and builds one
     * row per activity, lifestyle entries through buildLifestyleItem and all others through
     * buildActivityItem. Each row keeps a reference to its source activity for click handling.
     * Returns an empty list when ColorUtils.isNotEmpty rejects the input.
     */
    private List<ActivityListAdapter.ActivityRow> buildItems(final List<LogbookActivity> items,
        final MeasurementSystemTypes measurementSystem, final int type)
    {
        final List<ActivityListAdapter.ActivityRow> result =
            new ArrayList<ActivityListAdapter.ActivityRow>();

        if (ColorUtils.isNotEmpty(items))
        {
            // The sort changes the caller's list, here the one returned by the repository.
            Collections.sort(items, new ActivityDateComparator());

            for (final LogbookActivity activity : items)
            {
                if (activity == null)
                {
                    continue;
                }

                ActivityListAdapter.ActivityRow row = null;

                if (LogbookItemType.Lifestyle.equals(activity.getType()))
                {
                    row = buildLifestyleItem(activity, measurementSystem, type);
                }
                else
                {
                    row = buildActivityItem(activity, measurementSystem, type);
                }

                if (row != null)
                {
                    row.activity = activity;

                    result.add(row);
                }
            }
        }

        return result;
    }

    /**
     * Picks the property to display for the chart type; the result may be null when the activity
     * lacks that property, and callers then try buildDistanceMeasurement.
     */
    private static MeasurementValue selectMeasurement(final LogbookActivity activity, final int type)
    {
        MeasurementValue measurement = null;

        switch (type)
        {
            case 1:
            {
                measurement = FormatUtils
                    .findPropertyByType(activity.getProperties(), PhysicalPropertyTypes.Calories);
                break;
            }

            case 2:
            case 3:
            {
                measurement = FormatUtils
                    .findPropertyByType(activity.getProperties(), PhysicalPropertyTypes.HDistance);
                break;
            }

            default:
            {
                measurement = FormatUtils
                    .findPropertyByType(activity.getProperties(), PhysicalPropertyTypes.Move);
                break;
            }
        }

        return measurement;
    }

    /**
     * Builds a row of type 2 with a fixed title, a date subtitle, the note, a formatted value and
     * an icon chosen from the source code stored in the activity's attributes. Unlike
     * buildActivityItem, a missing date leaves the subtitle unset.
     */
    private ActivityListAdapter.ActivityRow buildLifestyleItem(final LogbookActivity item,
        final MeasurementSystemTypes measurementSystem, final int type)
    {
        final ActivityListAdapter.ActivityRow row = new ActivityListAdapter.ActivityRow();
        row.type = 2;
        row.setTitle(getContext().getString(R.string.myactivities_daily_movement));

        if (item.getDate() != null)
        {
            row.setSubtitle(String.format(getContext().getString(R.string.date_at),
                DateFormatter.formatDate(getContext(), item.getDate()),
                    DateFormatter.formatTime(item.getDate().getTime())));
        }

        if (!TextUtils.isEmpty(item.getNote()))
        {
            row.setNote(item.getNote());
        }

        MeasurementValue measurement = selectMeasurement(item, type);

        if (measurement == null)
        {
            measurement = buildDistanceMeasurement(item, type);
        }

        if (measurement != null)
        {
            // Distances are formatted with two decimals and every other property with none, so a
            // distance gets two decimal places while a calorie count shows as a whole number.
            final int decimals =
                PhysicalPropertyTypes.HDistance.equals(measurement.getPropertyType()) ? 2 : 0;

            row.setValue(MeasurementFormatter.formatValue(getContext(),
                measurement, measurementSystem, decimals));
            row.setUnit(MeasurementFormatter
                .formatUnit(getContext(), measurement.getPropertyType(), measurementSystem));
        }

        String thirdPartyName = null;

        // Two attribute spellings are accepted; when both are present the underscored key wins
        // because it is checked first.
        if (item.getAttributes().containsKey("mwc_thirdparties_key"))
        {
            thirdPartyName = item.getAttributes().get("mwc_thirdparties_key");
        }
        else if (item.getAttributes().containsKey("mwc_thirdpartieskey"))
        {
            thirdPartyName = item.getAttributes().get("mwc_thirdpartieskey");
        }

        // Pick the icon of the source that supplied the activity
        if (!TextUtils.isEmpty(thirdPartyName))
        {
            // Stays -1 when the code matches no branch, so no icon is set; codes are compared
            // case-sensitively and only the first matching branch applies.
            int resourceId = -1;

            if (thirdPartyName.equals("iph"))
            {
                resourceId = 2131231456;
            }
            else if (thirdPartyName.equals("fit"))
            {
                resourceId = 2131231457;
            }
            else if (thirdPartyName.equals("gar"))
            {
                resourceId = 2131231458;
            }
            else if (thirdPartyName.equals("gft"))
            {
                resourceId = R.drawable.ic_google_fit;
            }
            else if (thirdPartyName.equals("???"))
            {
                resourceId = 2131231459;
            }
            else if (thirdPartyName.equals("mfp"))
            {
                resourceId = 2131231460;
            }
            else if (thirdPartyName.equals("plr"))
            {
                resourceId = 2131231461;
            }
            else if (thirdPartyName.equals("???"))
            {
                resourceId = 2131231462;
            }
            else if (thirdPartyName.equals("sms") || thirdPartyName.equals("shl"))
            {
                resourceId = 2131232048;
            }
            else if (thirdPartyName.equals("str"))
            {
                resourceId = 2131231464;
            }
            else if (thirdPartyName.equals("???"))
            {
                resourceId = 2131231465;
            }
            else if (thirdPartyName.equals("tga") || thirdPartyName.equals("MywellnessKey"))
            {
                resourceId = 2131231466;
            }
            else if (thirdPartyName.equals("???"))
            {
                resourceId = 2131231467;
            }
            else if (thirdPartyName.equals("swt"))
            {
                resourceId = 2131232124;
            }

            if (resourceId > 0)
            {
                row.setIcon(resourceId);
            }
        }

        return row;
    }

    /**
     * Fallback distance read from a workout attribute: type 3 uses the cycling key, type 2 the
     * running key, and other types return null, as does a missing attribute. The attribute string
     * is parsed with Double.valueOf, so a non-numeric value throws NumberFormatException, while
     * "5000" gives 5000 metres of horizontal distance.
     */
    private static MeasurementValue buildDistanceMeasurement(final LogbookActivity activity,
        final int type)
    {
        final MeasurementValue measurement = new MeasurementValue();
        String key = null;

        if (type == 3)
        {
            measurement.setPropertyType(PhysicalPropertyTypes.HDistance);
            key = "mwc_workout_cycling_distance";
        }
        else if (type == 2)
        {
            measurement.setPropertyType(PhysicalPropertyTypes.HDistance);
            key = "mwc_workout_running_distance";
        }

        if (key != null)
        {
            if (activity.getAttributes().get(key) == null)
            {
                return null;
            }

            measurement.setUnit(MeasurementUnitTypes.Meter);

            measurement
                .setValue(Double.valueOf(activity.getAttributes().get(key)));

            return measurement;
        }

        return null;
    }

    /**
     * Builds a row of type 1 titled with the activity's own title, with an empty subtitle when the
     * date is missing. The value uses the same selection and fallback as buildLifestyleItem, and
     * no icon is set.
     */
    private ActivityListAdapter.ActivityRow buildActivityItem(final LogbookActivity activity,
        final MeasurementSystemTypes measurementSystem, final int type)
    {
        final ActivityListAdapter.ActivityRow row = new ActivityListAdapter.ActivityRow();
        row.type = 1;
        row.setTitle(activity.getTitle());

        if (activity.getDate() != null)
        {
            row.setSubtitle(String.format(getContext().getString(R.string.date_at),
                DateFormatter.formatDate(getContext(), activity.getDate()),
                    DateFormatter.formatTime(activity.getDate().getTime())));
        }
        else
        {
            row.setSubtitle("");
        }

        if (!TextUtils.isEmpty(activity.getNote()))
        {
            row.setNote(activity.getNote());
        }

        MeasurementValue measurement = selectMeasurement(activity, type);

        if (measurement == null)
        {
            measurement = buildDistanceMeasurement(activity, type);
        }

        if (measurement != null)
        {
            final int decimals =
                PhysicalPropertyTypes.HDistance.equals(measurement.getPropertyType()) ? 2 : 0;

            row.setValue(MeasurementFormatter.formatValue(getContext(), measurement, measurementSystem, decimals));
            row.setUnit(MeasurementFormatter
                .formatUnit(getContext(), measurement.getPropertyType(), measurementSystem));
        }

        return row;
    }

    /**
     * Last result passed to deliverResult, kept so onStartLoading can deliver it again and the
     * receiver can mark it empty.
     */
    private LoaderResult result;

    /**
     * Caches the new result and passes it to the superclass only while started; a result that
     * arrives after reset is discarded instead. The previously cached result is discarded unless
     * it is the same object.
     */
    @Override
    public void deliverResult(final LoaderResult data)
    {
        if (isReset())
        {
            if (data != null)
            {
                onResultDiscarded(data);
            }
            return;
        }

        LoaderResult oldResult = result;
        result = data;

        if (isStarted())
        {
            super.deliverResult(data);
        }

        if (oldResult != null && oldResult != data)
        {
            onResultDiscarded(oldResult);
        }
    }

    @Override
    public LoaderResult loadInBackground()
    {
        // The normalized range is copied here, so the UI sees the dates that were actually
        // queried.
        final LoaderResult data = new LoaderResult();
        data.day = day;
        data.fromDate = fromDate;
        data.toDate = toDate;

        // Carries over an empty flag set on the cached result, for example by
        // ActivitiesUpdateReceiver before this reload.
        if (result != null)
        {
            data.empty = result.empty;
        }

        if (localOnly)
        {
            data.activities = ActivityRepository.getInstance(getContext())
                .getActivities(fromDate, toDate, type);
        }
        else
        {

            final List<LogbookActivity> items = ActivityRepository.getInstance(getContext())
                .getActivities(fromDate, toDate, type);

            // The profile is read synchronously, which suits the background thread; without a
            // profile, metric units are used.
            final UserProfile profile = new UserStorage(getContext()).getUserProfileSync();

            final MeasurementSystemTypes measurementSystem = (profile != null) ? profile.getMeasurementSystem() :
                MeasurementSystemTypes.Metric;

            data.rows = buildItems(items, measurementSystem, type);
        }

        dayCalendar.setTime(fromDate);

        // Stored preferences are only checked when the cached result was not already empty; the
        // key is the period start of fromDate at the current mode.
        if (!data.empty)
        {
            data.empty = new ActivityPreferences(getContext())
                .isDayEmpty(ChartDateUtils.getPeriodStart(dayCalendar, mode));
        }

        // Once a sync has been scheduled for a recent range, every later load reports empty.
        if (refreshed)
        {
            data.empty = true;
        }

        // Nothing known for this period yet: request a sync, at most once for a recent range
        if (!data.empty)
        {
            // Example: fromDate is today at 00:00 and it is now 14:00, so the 14-hour gap is under
            // a day and refreshed is set; a range starting two days back leaves it false, so later
            // loads can schedule again until the range is marked empty.
            final Date current = new Date();

            if (current.getTime() - fromDate.getTime() < DateUtils.DAY_IN_MILLIS)
            {
                refreshed = true;
            }

            ActivitySyncScheduler.schedule(getContext(), fromDate, toDate);
        }

        return data;
    }

    @Override
    public void onCanceled(final LoaderResult data)
    {
        // A cancelled result is never cached, so it goes straight to the discard hook.
        super.onCanceled(data);

        onResultDiscarded(data);
    }

    /**
     * Hook for releasing a result the loader drops; it does nothing here.
     */
    protected void onResultDiscarded(final LoaderResult data)
    {

    }

    /**
     * Stops any load, drops the cached result and unregisters the receiver so no broadcast reaches
     * a reset loader.
     */
    @Override
    protected void onReset()
    {
        super.onReset();

        onStopLoading();

        if (result != null)
        {
            onResultDiscarded(result);
            result = null;
        }

        if (updateReceiver != null)
        {
            LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    /**
     * Delivers the cached result again right away, registers the update receiver if none is
     * registered since the last reset, and starts a load when content changed while stopped or
     * nothing is cached yet.
     */
    @Override
    protected void onStartLoading()
    {
        if (result != null)
        {
            deliverResult(result);
        }

        if (updateReceiver == null)
        {
            updateReceiver = new ActivitiesUpdateReceiver();

            final IntentFilter filter = new IntentFilter();
            // Any of these four actions may carry the changed range; the receiver filters on the
            // extras.
            filter.addAction("com.solnotor.mywellness.sdk.android.tg_user_profile.GPS_TRACKING_ACTIVITY_UPDATED");
            filter.addAction("com.solnotor.mywellness.sdk.android.tg_user_profile.LIFESTYLE_ACTIVITY_UPDATED");
            filter.addAction("com.solnotor.mywellness.sdk.android.tg_user_profile.EXERCISE_TRACKING_ACTIVITY_UPDATED");
            filter.addAction("com.solnotor.mywellness.sdk.android.tg_user_profile.ACTIVITIES_BY_DATES_UPDATED");

            LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(updateReceiver, filter);
        }

        if (takeContentChanged() || result == null)
        {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading()
    {
        // Cancels the running load; its result then goes through onCanceled.
        cancelLoad();
    }

    private ActivitiesUpdateReceiver updateReceiver;

    /**
     * Reacts to local broadcasts that report new data for a date range; only a range equal to this
     * loader's normalized range, to the millisecond, is handled.
     */
    private class ActivitiesUpdateReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            // Broadcasts without both date extras are ignored.
            if (intent.getExtras() == null)
            {
                return;
            }

            if (!(intent.getExtras().containsKey("date_from") &&
                intent.getExtras().containsKey("date_to")))
            {
                return;
            }

            final Date fDay = (Date) intent.getSerializableExtra("date_from");
            final Date tDay = (Date) intent.getSerializableExtra("date_to");

            if (fDay.getTime() != fromDate.getTime() || tDay.getTime() != toDate.getTime())
            {
                return;
            }

            if (result == null)
            {
                // Creates a placeholder result when nothing is cached, so the empty flag still
                // reaches the next loadInBackground.
                result = new LoaderResult();
            }

            result.empty = true;
            receiverCalendar.setTime(fromDate);

            // Only ranges longer than one day, such as a week, are stored as empty in preferences;
            // a normalized single-day range spans exactly one day, is not stored and relies on the
            // cached flag alone.
            if (toDate.getTime() - fromDate.getTime() > DateUtils.DAY_IN_MILLIS)
            {
                new ActivityPreferences(context).setDayEmpty(ChartDateUtils
                    .getPeriodStart(receiverCalendar, mode));
            }

            // Triggers a reload when started; otherwise the change is remembered and picked up by
            // takeContentChanged in onStartLoading.
            onContentChanged();
        }
    }

    /**
     * Orders newest first. Items that are null or lack a date come after dated items and compare
     * equal to each other.
     */
    private class ActivityDateComparator implements Comparator<LogbookActivity>
    {
        @Override
        public int compare(LogbookActivity lhs, LogbookActivity rhs)
        {
            if (rhs != null && lhs != null && rhs.getDate() != null && lhs.getDate() != null)
            {
                // Swapping the operands gives descending dates.
                return rhs.getDate().compareTo(lhs.getDate());
            }
            else
            {
                // A dated item sorts before an undated one: a dated lhs against an undated rhs
                // gives Boolean.compare(false, true), which is negative.
                final boolean lhsDated = lhs != null && lhs.getDate() != null;
                final boolean rhsDated = rhs != null && rhs.getDate() != null;
                return Boolean.compare(rhsDated, lhsDated);
            }
        }
    }

    /**
     * Used only by the receiver, separate from dayCalendar, which loadInBackground uses.
     */
    private Calendar receiverCalendar = Calendar.getInstance();
}
