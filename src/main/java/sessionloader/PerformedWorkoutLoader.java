package sessionloader;

import android.content.Context;
import android.net.Uri;

import app.loaders.CachedTaskLoader;

import com.solnotor.mywellness.sdk.android.training.model.Workout;

import app.network.ApiClient;

/**
 * Loads a workout session the member performed, by its id or, when the id is null, by its CR
 * (numeric) id, from the club service. The date narrows nothing here: a session id is unique.
 * Delivers null when there is no id or the session cannot be read.
 */
public class PerformedWorkoutLoader extends CachedTaskLoader<PerformedWorkoutLoader.PerformedWorkoutResult> {

    public static class PerformedWorkout {
        private final Workout session;

        PerformedWorkout(Workout session) {
            this.session = session;
        }

        /** The session as performed, with its rows. */
        public Workout getSession() {
            return session;
        }
    }

    public static class PerformedWorkoutResult {
        public PerformedWorkout performedWorkout;
    }

    private final String performedWorkoutId;

    public PerformedWorkoutLoader(Context context, String performedWorkoutId, long date, int performedWorkoutCrId) {
        super(context);
        this.performedWorkoutId = performedWorkoutId != null ? performedWorkoutId
                : performedWorkoutCrId >= 0 ? String.valueOf(performedWorkoutCrId) : null;
    }

    @Override
    public PerformedWorkoutResult loadInBackground() {
        if (performedWorkoutId == null) return null;
        try {
            ApiClient api = new ApiClient(getContext());
            Workout session = ApiClient.gson.fromJson(api.request("GET", "workout/sessions/" + Uri.encode(performedWorkoutId), null, api.token()), Workout.class);
            if (session == null) return null;
            PerformedWorkoutResult r = new PerformedWorkoutResult();
            r.performedWorkout = new PerformedWorkout(session);
            return cache(r);
        } catch (Exception e) {
            return null;
        }
    }
}
