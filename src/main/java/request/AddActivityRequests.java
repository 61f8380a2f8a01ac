package request;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.solnotor.mywellness.sdk.android.training.model.AddRequest;

import app.network.ApiClient;
import asyncop.AsyncOperationHelper;
import config.Constants;

/**
 * Adds a to-do row of a circuit round to the current workout session as performed (status Done),
 * in one call. The row's round and place in the round travel in the operation's arguments
 * (args_round_index, args_position_in_round).
 */
public final class AddActivityRequests {
    public static final String OPERATION = "com.solnotor.mywellness.workout.asyncop.ADD_PHYSICAL_ACTIVITY_AS_DONE";

    static {
        AsyncOperationHelper.register(OPERATION, (context, args) -> {
            ApiClient api = new ApiClient(context);
            JsonObject body = ApiClient.gson.fromJson(args.getString("request"), JsonObject.class);
            body.addProperty("status", "Done");
            Bundle result = new Bundle();
            result.putString("result", api.request("POST", "workout/sessions/" + args.getString("session_id") + "/activities", body, api.token()).toString());
            return result;
        });
    }

    private AddActivityRequests() {
    }

    public static int send(AsyncOperationHelper helper, AddRequest request, int roundIndex, int positionInRound) {
        Bundle args = new Bundle();
        args.putString("request", ApiClient.gson.toJson(request));
        args.putString("session_id", Constants.sessionId);
        args.putInt("args_round_index", roundIndex);
        args.putInt("args_position_in_round", positionInRound);
        return helper.execute(OPERATION, args);
    }
}
