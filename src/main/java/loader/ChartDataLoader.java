package loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.broadcast.LocalBroadcastManagerHelper;
import app.loaders.CachedTaskLoader;
import app.network.ApiClient;

/**
 * The results chart's points (GET user/results/chart): the member's moves (type 0), kcal (1) or distance in km (2, 3)
 * per day, week or month (mode 0, 1, 2) from one date to another, each with its trend. Every load reads the club
 * service, so a forced one (after a change) is no different. While started, a "view_mode_changed"
 * broadcast (the chart's day / week / month tabs) loads again in the mode it names (extra ARGS_VIEW_MODE).
 */
public class ChartDataLoader extends CachedTaskLoader<ChartDataLoader.ChartLoadResult> {

    public static class ChartLoadResult {
        /** False when the club service could not be read. */
        public boolean loaded;
        public Calendar startDate;
        public List<TgDataPoint> dataPoints;
        public int viewMode;
        public int viewType;
    }

    private static final String[] PERIODS = {"day", "week", "month"};
    private static final String[] TYPES = {"moves", "calories", "distance", "distance"};

    private long from;
    private final long to;
    private int viewMode;
    private final int viewType;

    public ChartDataLoader(Context context, long from, long to, int viewMode, int viewType, boolean forced) {
        super(context);
        this.from = from;
        this.to = to;
        this.viewMode = viewMode;
        this.viewType = viewType;
    }

    private final BroadcastReceiver modeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewMode = intent.getIntExtra("ARGS_VIEW_MODE", viewMode);
            onContentChanged();
        }
    };
    private boolean receiving;

    @Override
    protected void onStartLoading() {
        if (!receiving) {
            LocalBroadcastManagerHelper.getInstance(getContext()).registerReceiver(modeReceiver, new IntentFilter("view_mode_changed"));
            receiving = true;
        }
        super.onStartLoading();
    }

    @Override
    protected void onReset() {
        super.onReset();
        LocalBroadcastManagerHelper.getInstance(getContext()).unregisterReceiver(modeReceiver);
        receiving = false;
    }

    /** Loads again from [date] on (older data as the chart pages back). */
    public void loadFrom(Calendar date) {
        from = date.getTimeInMillis();
        onContentChanged();
    }

    @Override
    public ChartLoadResult loadInBackground() {
        ChartLoadResult result = new ChartLoadResult();
        int mode = viewMode;
        result.viewMode = mode;
        result.viewType = viewType;
        result.startDate = Calendar.getInstance();
        result.startDate.setTimeInMillis(from);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String path = "user/results/chart?type=" + TYPES[viewType] + "&period=" + PERIODS[mode]
                + "&from=" + day.format(from) + "&to=" + day.format(to)
                + "&firstDayOfWeek=" + Calendar.getInstance().getFirstDayOfWeek();
        ApiClient api = new ApiClient(getContext());
        try {
            result.dataPoints = ApiClient.gson.fromJson(api.request("GET", path, null, api.token()), new TypeToken<List<TgDataPoint>>() { }.getType());
            result.loaded = true;
        } catch (Exception e) {
            result.loaded = false;
        }
        return cache(result);
    }
}
