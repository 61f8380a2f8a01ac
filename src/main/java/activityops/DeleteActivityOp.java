package activityops;

import android.os.Bundle;

import java.util.Collections;

import analytics.AnalyticsHelper;
import app.network.ApiClient;
import app.ui.exercise.ExerciseHelpers;
import asyncop.AsyncOperationHelper;
import config.Constants;

/**
 * Takes one to-do activity off the list of the current workout session by marking it done (the
 * swipe on a to-do row).
 */
public final class DeleteActivityOp {
    public static final String OPERATION = "com.solnotor.mywellness.workout.asyncop.MARK_PHYSICAL_ACTIVITY_AS_DONE";

    static {
        AsyncOperationHelper.register(OPERATION, (context, args) -> {
            ApiClient api = new ApiClient(context);
            Bundle result = new Bundle();
            result.putString("result", api.request("POST", "workout/sessions/" + args.getString("session_id") + "/activities/done",
                    Collections.singletonMap("ids", Collections.singletonList(args.getString("id"))), api.token()).toString());
            // The session changed on the service: its loaders load it again.
            AnalyticsHelper.trackSessionUpdate(context);
            return result;
        });
    }

    private DeleteActivityOp() {
    }

    public static int execute(AsyncOperationHelper helper, ExerciseHelpers.ActivityRef activity) {
        Bundle args = new Bundle();
        args.putString("session_id", Constants.sessionId);
        args.putString("id", activity.id);
        return helper.execute(OPERATION, args);
    }
}
