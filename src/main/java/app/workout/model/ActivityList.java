package app.workout.model;

import java.util.ArrayList;

/** The rows of a workout session, in order. */
public class ActivityList extends ArrayList<ActivityItem> {
}
