package exercise;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.solnotor.mywellness.sdk.android.training.model.Workout;

import com.solnotor.mywellness.sdk.android.training.model.EditInfo;
import com.solnotor.mywellness.sdk.android.training.model.LiveData;

import app.network.ApiClient;
import app.network.ApiException;

/** Loads the member's current workout session from the club service. */
public class ExerciseLoader extends AsyncTaskLoader<ExerciseLoader.ExerciseLoadResult> {

    /** data is null when the session could not be loaded; error then says why. */
    public static class ExerciseLoadResult {
        public Workout data;
        public String error;
        /** True when the member simply has no open session (the service answered 404): nothing to report. */
        public boolean isPlaceholder;
        /** Edit rights of the member's training program; null when the service gives none. */
        public EditInfo editInfo;
        /** A workout offered instead when there is no session; null when the service offers none. */
        public LiveData suggestion;
        /** Whether the screen should add the exercise as soon as the session loads; the service gives no such hint, so both stay false. */
        public boolean shouldAddToPlan, shouldSendRequest;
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
        } catch (ApiException e) {
            if (e.getCode() == 404) r.isPlaceholder = true;
            else r.error = e.getMessage();
        } catch (Exception e) {
            r.error = e.getMessage();
        }
        return result = r;
    }
}
