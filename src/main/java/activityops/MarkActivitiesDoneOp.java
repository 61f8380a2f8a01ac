package activityops;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import analytics.AnalyticsHelper;
import app.network.ApiClient;
import asyncop.AsyncOperationHelper;
import config.Constants;

/** Marks several activities of the current workout session as done on the club service. */
public final class MarkActivitiesDoneOp {
    public static final String OPERATION = "com.solnotor.mywellness.workout.asyncop.MARK_PHYSICAL_ACTIVITIES_AS_DONE";

    static {
        AsyncOperationHelper.register(OPERATION, (context, args) -> {
            Bundle result = new Bundle();
            List<String> ids = args.getStringArrayList("ids");
            // Nothing left to mark: already done, so there is no call to make.
            if (ids == null || ids.isEmpty()) {
                result.putString("result", "{}");
                return result;
            }
            ApiClient api = new ApiClient(context);
            result.putString("result", api.request("POST", "workout/sessions/" + args.getString("session_id") + "/activities/done",
                    Collections.singletonMap("ids", ids), api.token()).toString());
            // The session changed on the service: its loaders load it again.
            AnalyticsHelper.trackSessionUpdate(context);
            return result;
        });
    }

    private MarkActivitiesDoneOp() {
    }

    public static int execute(AsyncOperationHelper helper, List<String> activityIds) {
        Bundle args = new Bundle();
        args.putString("session_id", Constants.sessionId);
        args.putStringArrayList("ids", new ArrayList<>(activityIds));
        return helper.execute(OPERATION, args);
    }
}
