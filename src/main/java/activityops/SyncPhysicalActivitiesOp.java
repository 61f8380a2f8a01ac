package activityops;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import analytics.AnalyticsHelper;
import app.network.ApiClient;
import asyncop.AsyncOperationHelper;
import config.Constants;

/**
 * Takes back what was performed for the given activities of the current workout session: added
 * exercises are removed, done ones go back to be done.
 */
public final class SyncPhysicalActivitiesOp {
    public static final String OPERATION = "com.solnotor.mywellness.workout.asyncop.DELETE_PHYSICAL_ACTIVITIES";

    static {
        AsyncOperationHelper.register(OPERATION, (context, args) -> {
            ApiClient api = new ApiClient(context);
            Bundle result = new Bundle();
            result.putString("result", api.request("POST", "workout/sessions/" + args.getString("session_id") + "/activities/undo",
                    Collections.singletonMap("ids", args.getStringArrayList("ids")), api.token()).toString());
            // The session changed on the service: its loaders load it again.
            AnalyticsHelper.trackSessionUpdate(context);
            return result;
        });
    }

    private SyncPhysicalActivitiesOp() {
    }

    public static int execute(AsyncOperationHelper helper, List<String> activityIds) {
        Bundle args = new Bundle();
        args.putString("session_id", Constants.sessionId);
        args.putStringArrayList("ids", new ArrayList<>(activityIds));
        return helper.execute(OPERATION, args);
    }
}
