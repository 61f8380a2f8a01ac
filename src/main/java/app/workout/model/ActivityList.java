package app.workout.model;

import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;
import com.solnotor.mywellness.sdk.android.training.model.Workout;

import java.util.ArrayList;

import app.network.ApiClient;

/** The rows of a workout session, in order. */
public class ActivityList extends ArrayList<ActivityItem> {

    /** One row per physical activity of the workout (rows read as JSON are converted). */
    public static ActivityList map(Workout workout) {
        ActivityList list = new ActivityList();
        for (Object o : workout.getActivities()) {
            PhysicalActivity2 pa = o instanceof PhysicalActivity2 ? (PhysicalActivity2) o
                    : ApiClient.gson.fromJson(ApiClient.gson.toJsonTree(o), PhysicalActivity2.class);
            list.add(new ActivityItem(pa, null));
        }
        return list;
    }
}
