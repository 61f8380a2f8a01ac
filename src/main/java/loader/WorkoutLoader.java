package loader;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import com.solnotor.mywellness.sdk.android.training.model.Program;

import app.network.ApiClient;

/**
 * Loads a prescribed workout session by id from the club service, with its rows (the member's
 * added ones included). Delivers null when the id is missing or the session cannot be read.
 */
public class WorkoutLoader extends AsyncTaskLoader<WorkoutLoader.WorkoutResult> {

    public static class WorkoutResult {
        public Program workout;
    }

    private final String workoutId;
    private WorkoutResult result;

    public WorkoutLoader(Context context, String workoutId) {
        super(context);
        this.workoutId = workoutId;
    }

    @Override
    protected void onStartLoading() {
        if (result != null) deliverResult(result);
        if (takeContentChanged() || result == null) forceLoad();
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
    public WorkoutResult loadInBackground() {
        if (workoutId == null || workoutId.isEmpty()) return null;
        try {
            ApiClient api = new ApiClient(getContext());
            Program workout = ApiClient.gson.fromJson(api.request("GET", "workout/sessions/" + Uri.encode(workoutId), null, api.token()), Program.class);
            if (workout == null) return null;
            WorkoutResult r = new WorkoutResult();
            r.workout = workout;
            return result = r;
        } catch (Exception e) {
            return null;
        }
    }
}
