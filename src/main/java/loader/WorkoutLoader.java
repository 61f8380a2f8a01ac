package loader;

import android.content.Context;
import android.net.Uri;

import app.loaders.CachedTaskLoader;

import com.solnotor.mywellness.sdk.android.training.model.Program;

import analytics.AnalyticsHelper;
import app.network.ApiClient;

/**
 * Loads a prescribed workout session by id from the club service, with its rows (the member's
 * added ones included). Delivers null when the id is missing or the session cannot be read.
 */
public class WorkoutLoader extends CachedTaskLoader<WorkoutLoader.WorkoutResult> {

    public static class WorkoutResult {
        public Program workout;
    }

    private final String workoutId;

    public WorkoutLoader(Context context, String workoutId) {
        super(context, AnalyticsHelper.ACTION_SESSION_UPDATE);
        this.workoutId = workoutId;
    }

    @Override
    public WorkoutResult loadInBackground() {
        if (workoutId == null || workoutId.isEmpty()) return null;
        try {
            ApiClient api = new ApiClient(getContext());
            Program workout = ApiClient.gson.fromJson(api.request("GET", "workout/sessions/" + Uri.encode(workoutId), null, api.token()), Program.class);
            if (workout == null) return null;
            WorkoutResult r = new WorkoutResult();
            r.workout = workout;
            return cache(r);
        } catch (Exception e) {
            return null;
        }
    }
}
