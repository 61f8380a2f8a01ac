package workoutop;

import android.os.Bundle;

import analytics.AnalyticsHelper;
import app.network.ApiClient;
import asyncop.AsyncOperationHelper;

/** Changes to a prescribed workout of the member's program, run on AsyncOperationHelper. */
public final class WorkoutAsyncOperations {
    public static final String DELETE_USER_WORKOUT_PHYSICAL_ACTIVITY = "com.solnotor.mywellness.workout.asyncop.DELETE_USER_WORKOUT_PHYSICAL_ACTIVITY";

    static {
        AsyncOperationHelper.register(DELETE_USER_WORKOUT_PHYSICAL_ACTIVITY, (context, args) -> {
            ApiClient api = new ApiClient(context);
            Bundle result = new Bundle();
            result.putString("result", api.request("DELETE", "workout/sessions/" + args.getString("workout_id")
                    + "/activities/" + args.getString("id"), null, api.token()).toString());
            // The workout changed on the service: its screens load it again.
            AnalyticsHelper.trackSessionUpdate(context);
            return result;
        });
    }

    private WorkoutAsyncOperations() {
    }

    /** Removes the exercise [physicalActivityId] from the workout [workoutId]; the service addresses it by the workout, not by [sessionId]. */
    public static int deletePhysicalActivity(AsyncOperationHelper helper, String sessionId, String workoutId, String physicalActivityId) {
        Bundle args = new Bundle();
        args.putString("workout_id", workoutId);
        args.putString("id", physicalActivityId);
        return helper.execute(DELETE_USER_WORKOUT_PHYSICAL_ACTIVITY, args);
    }
}
