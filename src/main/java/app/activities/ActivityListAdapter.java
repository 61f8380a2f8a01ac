/*
 * Adapts the rows from ActivitiesDailyLoader to list items through view binding. setData swaps the
 * whole row list and redraws. Each bind fills the texts, shows or hides the icon, and sets a click
 * listener that passes the row's activity to the ActivitiesCallback. The measurement system and
 * the type are only stored here.
 */
package app.activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.loader.ActivitiesDailyLoader;
import app.binding.ListitemMyActivitiesLogbookitemBinding;

import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes;

import java.util.ArrayList;
import java.util.List;

import logbook.LogbookActivity;

/**
 * The daily logbook's rows (built by ActivitiesDailyLoader): title, when, value and unit of the
 * chart's kind, the source's icon. A tap hands the row's activity to the callback.
 */
public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.RowHolder>
{
    /** The host of the list: chart range changes in, row taps out. */
    public interface ActivitiesCallback
    {
        void onRangeChanged(int type, int mode, long fromDate, long toDate);

        void onItemClick(LogbookActivity item);
    }

    /** One row: type 1 an activity, 2 a lifestyle day. */
    public static class ActivityRow
    {
        public int type;

        public LogbookActivity activity;

        String title;

        String subtitle;

        String note;

        String value;

        String unit;

        int icon;

        public void setTitle(String title) { this.title = title; }

        public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

        public void setNote(String note) { this.note = note; }

        public void setValue(String value) { this.value = value; }

        public void setUnit(String unit) { this.unit = unit; }

        public void setIcon(int icon) { this.icon = icon; }
    }

    static class RowHolder extends RecyclerView.ViewHolder
    {
        final ListitemMyActivitiesLogbookitemBinding binding;

        RowHolder(ListitemMyActivitiesLogbookitemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final Activity activity;

    private final MeasurementSystemTypes measurementSystem;

    private final ActivitiesCallback callback;

    /**
     * Changed by setType without a redraw, and not read by any shown binding.
     */
    private int type;

    private List<ActivityRow> rows = new ArrayList<ActivityRow>();

    public ActivityListAdapter(Activity activity, MeasurementSystemTypes measurementSystem,
        ActivitiesCallback callback, int type)
    {
        this.activity = activity;
        this.measurementSystem = measurementSystem;
        this.callback = callback;
        this.type = type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setData(ActivitiesDailyLoader.LoaderResult data)
    {
        // Null data or null rows give an empty list. Otherwise the loader's own list is held, not
        // a copy.
        rows = data != null && data.rows != null ? data.rows : new ArrayList<ActivityRow>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new RowHolder(ListitemMyActivitiesLogbookitemBinding
            .inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position)
    {
        final ActivityRow row = rows.get(position);
        holder.binding.titleText.setText(row.title);
        // A note goes on a second line under the subtitle, for example "Mon 10:00\nOutdoor".
        holder.binding.subtitleText.setText(row.note != null ? row.subtitle + "\n" + row.note : row.subtitle);
        holder.binding.valueText.setText(row.value);
        holder.binding.unitText.setText(row.unit);
        // An icon of 0 means no icon, so the image is hidden.
        holder.binding.imageView.setVisibility(row.icon > 0 ? View.VISIBLE : View.GONE);
        if (row.icon > 0)
        {
            holder.binding.imageView.setImageResource(row.icon);
        }
        // The row is captured at bind time, so a tap reports the activity that this holder last
        // showed.
        holder.binding.getRoot().setOnClickListener(v -> callback.onItemClick(row.activity));
    }

    @Override
    public int getItemCount()
    {
        return rows.size();
    }
}
