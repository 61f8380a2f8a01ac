package app.workout.actions;

import android.os.Bundle;

import app.network.ApiClient;
import asyncop.AsyncOperationHelper;

/** Loads the cardio log (charts of a performed cardio exercise) of an activity. */
public final class NoteActions {
    public static final String OPERATION = "com.solnotor.mywellness.workout.asyncop.CARDIO_LOG_DETAILS_REQUEST";

    static {
        AsyncOperationHelper.register(OPERATION, (context, args) -> {
            ApiClient api = new ApiClient(context);
            Bundle result = new Bundle();
            result.putString("result", api.request("GET", "training/cardiologs/" + args.getString("cardio_log_id"), null, api.token()).toString());
            return result;
        });
    }

    private NoteActions() {
    }

    /** The result comes back as OPERATION with "result" (CardioLogDetails JSON), or "errors". */
    public static int request(AsyncOperationHelper helper, String cardioLogId) {
        Bundle args = new Bundle();
        args.putString("cardio_log_id", cardioLogId);
        return helper.execute(OPERATION, args);
    }
}
