package app.workout.model;

import java.util.ArrayList;
import java.util.List;

/** One round of a circuit: the activity items done in it. */
public class ActivityGroup {
    private final List<ActivityItem> items = new ArrayList<>();

    public List<ActivityItem> getItems() {
        return items;
    }
}
