package app.workout.model;

import java.util.ArrayList;
import java.util.List;

/** One round of a circuit: the activity items done in it. */
public class ActivityGroup {
    private final List<ActivityItem> items = new ArrayList<>();

    public List<ActivityItem> getItems() {
        return items;
    }

    private int index;

    /** The round number of this group in its circuit, from 0. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
