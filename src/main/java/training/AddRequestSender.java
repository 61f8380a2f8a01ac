/*
 * Registers an async operation when the class is first initialised. The operation reads a JSON add
 * request, posts it with the account token to the session's activities path, and returns the
 * response text under "result". send serialises the request into the argument bundle and starts
 * that operation through the helper, returning the helper's int.
 */
package training;

import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.training.model.AddRequest;

import app.network.ApiClient;
import asyncop.AsyncOperationHelper;

/** Adds a physical activity to a workout session on the club service. */
public final class AddRequestSender {
    public static final String OPERATION = "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_PHYSICAL_ACTIVITY";

    static {
        // Because registration sits in the static initializer, the first call to send loads the
        // class, so the handler is registered before execute runs.
        AsyncOperationHelper.register(OPERATION, (context, args) -> {
            ApiClient api = new ApiClient(context);
            AddRequest request = new Gson().fromJson(args.getString("request"), AddRequest.class);
            Bundle result = new Bundle();
            result.putString("result", api.request("POST", "workout/sessions/" + args.getString("workout_id") + "/activities", request, api.token()).toString());
            return result;
        });
    }

    private AddRequestSender() {
    }

    public static int send(AsyncOperationHelper helper, AddRequest request, String workoutId) {
        Bundle args = new Bundle();
        args.putString("request", new Gson().toJson(request));
        args.putString("workout_id", workoutId);
        return helper.execute(OPERATION, args);
    }
}
