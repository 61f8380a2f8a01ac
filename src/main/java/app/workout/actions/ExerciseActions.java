/*
 * Registers a background operation that posts one edited session activity to the club service, and
 * queues it through update. update packs the request as JSON and the session id into a Bundle, and
 * the registered handler rebuilds the request from that JSON before posting it. Calling update
 * loads the class, so the handler is registered before execute runs.
 */
package app.workout.actions;

import android.os.Bundle;

import com.solnotor.mywellness.sdk.android.training.model.AddRequest;

import java.util.Date;

import app.network.ApiClient;
import asyncop.AsyncOperationHelper;

/** Saves the edited workload (sets, properties, notes) of one activity of a workout session. */
public final class ExerciseActions {
    public static final String OPERATION = "com.solnotor.mywellness.workout.asyncop.UPDATE_USER_WORKOUT_SESSION_PHYSICAL_ACTIVITY";

    static {
        AsyncOperationHelper.register(OPERATION, (context, args) -> {
            ApiClient api = new ApiClient(context);
            AddRequest request = ApiClient.gson.fromJson(args.getString("request"), AddRequest.class);
            // The session id comes from the arguments, and the activity id comes from the request
            // rebuilt from JSON.
            api.request("POST", "workout/sessions/" + args.getString("session_id") + "/activities/" + request.getId(), request, api.token());
            Bundle result = new Bundle();
            result.putBoolean("result", true);
            return result;
        });
    }

    private ExerciseActions() {
    }

    /** The result comes back as OPERATION with "result" true, or "errors". */
    public static int update(AsyncOperationHelper helper, AddRequest request, String sessionId, Date sessionDate) {
        Bundle args = new Bundle();
        args.putString("request", ApiClient.gson.toJson(request));
        args.putString("session_id", sessionId);
        // The date travels as epoch milliseconds and is left out entirely when null.
        if (sessionDate != null) {
            args.putLong("session_date", sessionDate.getTime());
        }
        return helper.execute(OPERATION, args);
    }
}
