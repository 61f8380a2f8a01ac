/*
 * Registers an async operation that POSTs to the suggestion's path, with the facility id as a
 * query parameter and no body. addSuggestion queues it with both ids as arguments, and the
 * service's reply comes back as a string under result.
 */
package requests;

import android.os.Bundle;

import app.network.ApiClient;
import asyncop.AsyncOperationHelper;

/** Takes up the workout the club suggests to a member who has none. */
public final class SuggestionRequests {
    public static final String OPERATION = "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_SUGGESTION";

    static {
        AsyncOperationHelper.register(OPERATION, (context, args) -> {
            ApiClient api = new ApiClient(context);
            Bundle result = new Bundle();
            result.putString("result", api.request("POST", "workout/suggestions/" + args.getString("suggestion_id") + "?facilityId=" + args.getString("facility_id"), null, api.token()).toString());
            return result;
        });
    }

    private SuggestionRequests() {
    }

    public static int addSuggestion(AsyncOperationHelper helper, String suggestionId, String facilityId) {
        Bundle args = new Bundle();
        args.putString("suggestion_id", suggestionId);
        args.putString("facility_id", facilityId);
        return helper.execute(OPERATION, args);
    }
}
