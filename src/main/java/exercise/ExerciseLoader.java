package exercise;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.solnotor.mywellness.sdk.android.training.model.Workout;

import app.network.ApiClient;

/** Loads the member's current workout session from the club service. */
public class ExerciseLoader extends AsyncTaskLoader<ExerciseLoader.ExerciseLoadResult> {

    /** data is null when the session could not be loaded; error then says why. */
    public static class ExerciseLoadResult {
        public Workout data;
        public String error;
    }

    private ExerciseLoadResult result;

    public ExerciseLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (result != null) deliverResult(result);
        else forceLoad();
    }

    @Override
    public ExerciseLoadResult loadInBackground() {
        ExerciseLoadResult r = new ExerciseLoadResult();
        try {
            ApiClient api = new ApiClient(getContext());
            r.data = ApiClient.gson.fromJson(api.request("GET", "workout/session/current", null, api.token()), Workout.class);
        } catch (Exception e) {
            r.error = e.getMessage();
        }
        return result = r;
    }
}
