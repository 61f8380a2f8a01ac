package app.workout.loader;

import android.content.Context;

import com.solnotor.mywellness.sdk.android.training.model.Workout;

import analytics.AnalyticsHelper;
import app.loaders.CachedTaskLoader;
import app.network.ApiClient;
import app.workout.model.ActivityList;
import config.Constants;

/**
 * Loads the member's current workout session from the club service, with its rows. Delivers null
 * when there is no open session or it cannot be read. Loads again whenever a session update is
 * broadcast (AnalyticsHelper.ACTION_SESSION_UPDATE).
 */
public class ExerciseSearchLoader extends CachedTaskLoader<ExerciseSearchLoader.ExerciseSearchResult> {

    public static class ExerciseSearchResult {
        /** The open session. */
        public Workout workout;
        /** Its rows, in order. */
        public ActivityList activities;
    }

    public ExerciseSearchLoader(Context context) {
        super(context, AnalyticsHelper.ACTION_SESSION_UPDATE);
    }

    @Override
    public ExerciseSearchResult loadInBackground() {
        try {
            ApiClient api = new ApiClient(getContext());
            Workout workout = ApiClient.gson.fromJson(api.request("GET", "workout/session/current", null, api.token()), Workout.class);
            if (workout == null) return null;
            // The session id the close and sync operations of the session act on.
            Constants.sessionId = workout.getId();
            ExerciseSearchResult r = new ExerciseSearchResult();
            r.workout = workout;
            r.activities = ActivityList.map(workout);
            return cache(r);
        } catch (Exception e) {
            return null;
        }
    }
}
