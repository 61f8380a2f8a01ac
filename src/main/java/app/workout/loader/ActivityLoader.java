package app.workout.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.gson.JsonObject;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;
import com.solnotor.mywellness.sdk.android.training.model.ProgramInfo;
import com.solnotor.mywellness.sdk.android.training.model.Workout;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;

/**
 * Loads physical activities of the member's current workout session afresh from the club service,
 * by their position in the session (the flat index, circuit members included): one activity
 * (with its program info), or the range from..to (both included). Delivers null when the session
 * cannot be read or a position is outside it.
 */
public class ActivityLoader extends AsyncTaskLoader<ActivityLoader.Result> {

    public static class Result {
        /** The activity at the single position asked for. */
        public PhysicalActivity2 activity;
        /** What the program prescribes for that activity: name and picture. */
        public ProgramInfo programInfo;
        /** The activities from..to, in order, when a range was asked for. */
        public List<PhysicalActivity2> activities;
    }

    private final int fromPosition;
    private final int toPosition;
    private final boolean range;
    private Result result;

    public ActivityLoader(Context context, int position) {
        super(context);
        this.fromPosition = position;
        this.toPosition = position;
        this.range = false;
    }

    public ActivityLoader(Context context, int fromPosition, int toPosition) {
        super(context);
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.range = true;
    }

    @Override
    protected void onStartLoading() {
        if (result != null) deliverResult(result);
        else forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        result = null;
    }

    @Override
    public Result loadInBackground() {
        try {
            ApiClient api = new ApiClient(getContext());
            Workout workout = ApiClient.gson.fromJson(api.request("GET", "workout/session/current", null, api.token()), Workout.class);
            if (workout == null) return null;
            List<PhysicalActivity2> all = workout.getPhysicalActivities();
            if (fromPosition < 0 || toPosition < fromPosition || toPosition >= all.size()) return null;
            Result r = new Result();
            if (range) {
                r.activities = new ArrayList<>(all.subList(fromPosition, toPosition + 1));
            } else {
                r.activity = all.get(fromPosition);
                JsonObject info = new JsonObject();
                info.addProperty("name", r.activity.getName());
                info.addProperty("pictureUrl", r.activity.getImageUrl());
                r.programInfo = ApiClient.gson.fromJson(info, ProgramInfo.class);
            }
            return result = r;
        } catch (Exception e) {
            return null;
        }
    }
}
