package requests;

import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.training.model.AddRequest;

import analytics.AnalyticsHelper;
import app.network.ApiClient;
import asyncop.AsyncOperationHelper;

/** Adds an exercise to a prescribed workout of the member's training program on the club service. */
public final class PlanNameRequests {
    public static final String OPERATION = "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_USER_WORKOUT_SESSION_PHYSICAL_ACTIVITY";

    static {
        AsyncOperationHelper.register(OPERATION, (context, args) -> {
            ApiClient api = new ApiClient(context);
            AddRequest request = new Gson().fromJson(args.getString("request"), AddRequest.class);
            JsonBody body = new JsonBody(args.getString("facility_id"), args.getString("physical_activity_id"), request);
            api.request("POST", "training/workouts/" + args.getString("workout_id") + "/activities", body, api.token());
            // The prescribed workout changed on the service: its screens load it again.
            AnalyticsHelper.trackSessionUpdate(context);
            Bundle result = new Bundle();
            result.putBoolean("result", true);
            return result;
        });
    }

    private PlanNameRequests() {
    }

    /** order: the place of the new exercise in the prescribed workout (carried as the request's set number). */
    public static int addWorkoutSessionPhysicalActivity(AsyncOperationHelper helper, String facilityId, String prescribedWorkoutId, String physicalActivityId, AddRequest request) {
        Bundle args = new Bundle();
        args.putString("facility_id", facilityId);
        args.putString("workout_id", prescribedWorkoutId);
        args.putString("physical_activity_id", physicalActivityId);
        args.putString("request", new Gson().toJson(request));
        return helper.execute(OPERATION, args);
    }

    /** What the service stores for the added exercise. */
    private static final class JsonBody {
        final String facilityId;
        final String physicalActivityId;
        final AddRequest request;

        JsonBody(String facilityId, String physicalActivityId, AddRequest request) {
            this.facilityId = facilityId;
            this.physicalActivityId = physicalActivityId;
            this.request = request;
        }
    }
}
