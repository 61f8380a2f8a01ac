/*
 * Shows the activity rows of one date range in a RecyclerView, fed by an ActivitiesDailyLoader
 * that is restarted under loader id 34 whenever the view is created, the range changes or a
 * workout detail reports a change. onLoadFinished switches among the list, a progress view and a
 * no-data label, based on the rows and the result's empty flag. Row clicks open a detail screen
 * chosen by the activity's logbook type. The workout screen is opened for a result, so its change
 * code can trigger a reload and notify the listener, which comes from setListener or from a host
 * context that implements the interface.
 */
package app.myactivities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.loader.ActivitiesDailyLoader;
import app.activities.loader.ActivitiesDailyLoader.LoaderResult;
import app.dialog.ErrorDialogFragment;
import app.modules.FeatureLauncherKt;
import app.util.format.ColorUtils;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.LogbookItemType;
import com.solnotor.mywellness.user.youractivity.ResultsDetailLifeStyleActivity;
import com.solnotor.mywellness.user.youractivity.ResultsDetailWorkoutActivity;

import java.util.ArrayList;
import java.util.Date;

import app.activities.ActivityListAdapter;
import logbook.LogbookActivity;
import repository.ActivityRepository;

public class MyActivitiesDailyFragment extends ErrorDialogFragment implements ActivityListAdapter.ActivitiesCallback
{
    public interface OnActivitiesChangedListener
    {
        void onActivitiesChanged();
    }

    private Date day;

    private Date fromDay;

    private Date toDay;

    private int type;

    /**
     * Period granularity passed to the loader; it stays 0 until onRangeChanged sets it.
     */
    private int mode = 0;

    private View loadingView;

    private RecyclerView recyclerView;

    private ActivityListAdapter adapter;

    /**
     * Set by setListener, or by onAttach when the host implements the interface; it may stay null.
     */
    private OnActivitiesChangedListener listener;

    /**
     * Restarting rather than initializing drops any loader with id 34, so a new one is built from
     * the current fields.
     */
    private void loadActivities()
    {
        final Bundle args = new Bundle();
        args.putSerializable("day", day);
        args.putSerializable("fromDay", fromDay);
        args.putSerializable("toDay", toDay);
        args.putSerializable("mode", mode);
        args.putInt("type", type);
        LoaderManager.getInstance(this).restartLoader(34, args,
            loaderCallbacks);
    }

    /**
     * Stores the range as epoch milliseconds, which onCreate turns into Dates; no day argument is
     * stored, so day is null after onCreate.
     */
    public static MyActivitiesDailyFragment newInstance(int type, long fromDay, long toDay)
    {
        final MyActivitiesDailyFragment fragment = new MyActivitiesDailyFragment();

        final Bundle args = new Bundle();
        args.putLong("fromDay", fromDay);
        args.putLong("toDay", toDay);
        args.putSerializable("type", type);

        fragment.setArguments(args);

        return fragment;
    }

    public void setListener(OnActivitiesChangedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A workout detail screen reported a change: notify and reload
        if (requestCode == 103 && resultCode == 99)
        {
            if (listener != null)
            {
                listener.onActivitiesChanged();
            }

            loadActivities();
        }
    }

    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);

        if (context instanceof OnActivitiesChangedListener)
        {
            listener = (OnActivitiesChangedListener) context;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Reads the arguments written by newInstance, so they must be set before this point.
        day = (Date) getArguments().getSerializable("day");
        fromDay = new Date(getArguments().getLong("fromDay"));
        toDay = new Date(getArguments().getLong("toDay"));
        type = getArguments().getInt("type");

        // The adapter is created once here and kept when the view is recreated.
        adapter = new ActivityListAdapter(getActivity(),
            ActivityRepository.getInstance(getActivity()).getMeasurementSystem(), this, type);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.fragment_my_activities_daily, container, false);

        final View mainContainer = rootView.findViewById(R.id.main_container);

        final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        getActionBarSize();

        ColorUtils.DpConverter.setResources(getResources());
        ColorUtils.DpConverter.toPixels(getResources(), 150.0F);

        loadingView = rootView.findViewById(R.id.contentLoading);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // Each new view restarts the loader, so a returning view gets fresh data rather than a
        // cached result.
        loadActivities();

        return rootView;
    }

    /**
     * Callback from ActivityListAdapter.ActivitiesCallback: it clears the list at once with an
     * empty result so old rows don't linger, then stores the new range and restarts the loader.
     */
    @Override
    public void onRangeChanged(final int type, final int mode, final long fromDate, final long toDate)
    {
        final ActivitiesDailyLoader.LoaderResult emptyResult = new ActivitiesDailyLoader.LoaderResult();

        emptyResult.activities = new ArrayList<LogbookActivity>();
        emptyResult.rows = new ArrayList<ActivityListAdapter.ActivityRow>();

        adapter.setType(type);
        adapter.setData(emptyResult);

        final Bundle args = new Bundle();
        this.fromDay = new Date(fromDate);
        this.toDay = new Date(toDate);
        this.type = type;
        this.mode = mode;

        args.putSerializable("fromDay", this.fromDay);
        args.putSerializable("toDay", this.toDay);
        args.putInt("type", this.type);
        args.putInt("mode", this.mode);

        LoaderManager.getInstance(this).restartLoader(34, args,
            loaderCallbacks);
    }

    /**
     * Opens the detail screen that matches the item's type; items without a type, and types not
     * listed, are ignored.
     */
    @Override
    public void onItemClick(final LogbookActivity item)
    {
        if (item == null || item.getType() == null)
        {
            return;
        }

        if (LogbookItemType.Workout.equals(item.getType()) ||
            LogbookItemType.HRWorkout.equals(item.getType()))
        {
            // Request code 103 is matched in onActivityResult to reload after changes.
            startActivityForResult(ResultsDetailWorkoutActivity
                .createIntent(getActivity(), item), 103);

            return;
        }

        if (LogbookItemType.GpsCycling.equals(item.getType()) ||
            LogbookItemType.GpsRunning.equals(item.getType()))
        {
            FeatureLauncherKt.openOutdoorResult(getActivity(), item.getId());

            return;
        }

        if (LogbookItemType.Exercise.equals(item.getType()))
        {
            FeatureLauncherKt.openExerciseResult(getActivity(), item.getId(), item.getDate(), null);

            return;
        }

        if (LogbookItemType.Lifestyle.equals(item.getType()))
        {
            ResultsDetailLifeStyleActivity.start(getActivity(), item);
        }
    }

    private LoaderManager.LoaderCallbacks<LoaderResult> loaderCallbacks =
        new LoaderManager.LoaderCallbacks<LoaderResult>()
    {
        @Override
        public Loader<LoaderResult> onCreateLoader(final int id, final Bundle args)
        {
            // The loader normalizes these dates itself, so they may be any time within their days.
            final Date fDay = (Date) args.getSerializable("fromDay");
            final Date tDay = (Date) args.getSerializable("toDay");
            final int type = args.getInt("type");
            final int mode = args.getInt("mode");

            // localOnly is false, so the result carries rows for the adapter.
            return new ActivitiesDailyLoader(getActivity(), fDay, tDay, type, mode, false);
        }

        // Three display states: rows present show the list, no rows and not empty keep the
        // progress view, and no rows and empty show the no-data label. Example: a broadcast for
        // this range sets empty, so a reload with zero rows shows the label instead of a spinner.
        @Override
        public void onLoadFinished(final Loader<LoaderResult> loader, final LoaderResult data)
        {
            final boolean noData = data == null
                || data.rows == null || data.rows.size() == 0;

            if (!noData)
            {
                getView().findViewById(R.id.no_data_label).setVisibility(View.GONE);
                adapter.setData(data);
                recyclerView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }

            // No rows yet and the period is not known to be empty: keep showing progress
            if (noData && !data.empty)
            {
                getView().findViewById(R.id.no_data_label).setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            }

            if (noData && data.empty)
            {
                recyclerView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                getView().findViewById(R.id.no_data_label).setVisibility(View.VISIBLE);
            }
        }

        // Nothing to release; the adapter keeps its last data.
        @Override
        public void onLoaderReset(final Loader<LoaderResult> loader)
        {

        }
    };
}
