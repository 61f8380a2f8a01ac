/*
 * Registers a background operation that asks the club service to start a workout session, and
 * queues it through startWorkoutSession. The activity id and workout key travel in the Bundle and
 * become the body fields physicalActivityId and workoutKey. The service's reply is returned as a
 * string under "result". Calling startWorkoutSession loads the class, so the handler is registered
 * before execute runs.
 */
package app.workout.engine;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import asyncop.AsyncOperationHelper;

/**
 * Starts the member's workout session from one of its activities on the club service. The result
 * comes back as OPERATION, with EXTRA_ERROR when the session could not be started.
 */
public final class WorkoutSessionRequests {
    public static final String OPERATION = "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.START_WORKOUT_SESSION_REQUEST";
    public static final String EXTRA_ERROR = "extra_error";

    static {
        AsyncOperationHelper.register(OPERATION, (context, args) -> {
            Bundle result = new Bundle();
            Map<String, Object> body = new HashMap<>();
            body.put("physicalActivityId", args.getString("activity_id"));
            body.put("workoutKey", args.getString("workout_key"));
            // Any failure, including building the client, is caught and its message stored under
            // EXTRA_ERROR instead of "result". As a result, the result Bundle holds exactly one of
            // the two keys.
            try {
                ApiClient api = new ApiClient(context);
                result.putString("result", api.request("POST", "workout/session/start", body, api.token()).toString());
            } catch (Exception e) {
                result.putString(EXTRA_ERROR, e.getMessage());
            }
            return result;
        });
    }

    private WorkoutSessionRequests() {
    }

    public static int startWorkoutSession(AsyncOperationHelper helper, String activityId, String workoutKey) {
        Bundle args = new Bundle();
        args.putString("activity_id", activityId);
        args.putString("workout_key", workoutKey);
        return helper.execute(OPERATION, args);
    }
}
