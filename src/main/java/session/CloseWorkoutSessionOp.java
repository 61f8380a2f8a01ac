/*
 * Registers an async operation that POSTs a close request for a workout session and returns the
 * reply's resultCode; execute() queues it with the session id and a rating. A missing or empty
 * session id returns an error message without a network call. Any exception during the request, or
 * while reading resultCode, becomes the error message instead.
 */
package session;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import asyncop.AsyncOperationHelper;

/**
 * Closes a workout session on the club service, with the user's rating when one was given. The
 * result carries EXTRA_RESULT_CODE (nonzero once closed) or EXTRA_ERROR_MESSAGE.
 */
public final class CloseWorkoutSessionOp {
    public static final String OPERATION = "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.CLOSE_WORKOUT_SESSION_REQUEST";
    public static final String EXTRA_ERROR_MESSAGE = "extra_error_message";
    public static final String EXTRA_RESULT_CODE = "extra_result_code";

    static {
        AsyncOperationHelper.register(OPERATION, (context, args) -> {
            Bundle result = new Bundle();
            String sessionId = args.getString("session_id");
            if (sessionId == null || sessionId.isEmpty()) {
                result.putString(EXTRA_ERROR_MESSAGE, "No workout session to close");
                return result;
            }
            Map<String, Object> body = new HashMap<>();
            // A rating of 0 or less is left out, so the body map stays empty when no rating was
            // given.
            if (args.getInt("rating") > 0) body.put("rating", args.getInt("rating"));
            try {
                ApiClient api = new ApiClient(context);
                result.putInt(EXTRA_RESULT_CODE, api.request("POST", "workout/sessions/" + sessionId + "/close", body, api.token())
                        .getAsJsonObject().get("resultCode").getAsInt());
            } catch (Exception e) {
                result.putString(EXTRA_ERROR_MESSAGE, e.getMessage());
            }
            return result;
        });
    }

    private CloseWorkoutSessionOp() {
    }

    public static int execute(AsyncOperationHelper helper, String workoutSessionId) {
        // The two-argument form sends rating 0, which means no rating.
        return execute(helper, workoutSessionId, 0);
    }

    /** rating 1 to 5, or 0 for none. */
    public static int execute(AsyncOperationHelper helper, String workoutSessionId, int rating) {
        Bundle args = new Bundle();
        args.putString("session_id", workoutSessionId);
        args.putInt("rating", rating);
        return helper.execute(OPERATION, args);
    }
}
