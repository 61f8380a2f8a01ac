package app.ui.exercise;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.common.model.Property;
import com.solnotor.mywellness.sdk.android.common.model.Step;
import com.solnotor.mywellness.sdk.android.training.model.Constraint;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;

import com.solnotor.mywellness.sdk.android.training.model.AddRequest;
import com.solnotor.mywellness.sdk.android.training.model.AddRequestBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.List;

import app.workout.model.ActivityGroup;
import app.workout.model.ActivityItem;
import app.workout.model.ActivityList;

/** Small helpers over the rows of a workout session. */
public final class ExerciseHelpers {

    private ExerciseHelpers() {
    }

    /** Where a catalog exercise sits in a workout session. */
    public static final class ExerciseIndexHelper {
        private ExerciseIndexHelper() {
        }

        /** Index of the first row that performs the exercise with this id, or -1 (also for a null list or id). */
        public static int indexOf(ActivityList activities, String exerciseId) {
            if (activities == null || exerciseId == null) return -1;
            for (int i = 0; i < activities.size(); i++) {
                PhysicalActivity2 pa = activities.get(i).getPhysicalActivity();
                if (pa != null && exerciseId.equals(pa.getPhysicalActivityId())) return i;
            }
            return -1;
        }
    }

    /** Reference to one row of the session, as the server operations on it take it. */
    public static final class ActivityRef {
        public final String id;
        public final String physicalActivityId;

        private ActivityRef(String id, String physicalActivityId) {
            this.id = id;
            this.physicalActivityId = physicalActivityId;
        }

        public static ActivityRef from(PhysicalActivity2 activity) {
            return new ActivityRef(activity.getId(), activity.getPhysicalActivityId());
        }
    }

    private static final Gson GSON = new Gson();

    /** A deep copy of the step (its properties are copied too). */
    public static Step copyStep(Step step) {
        return GSON.fromJson(GSON.toJson(step), Step.class);
    }

    /**
     * Between an exercise's prescription as the service sends it and the lists the add screen
     * edits and sends back: every list is a deep copy, so edits never touch the loaded exercise.
     */
    public static final class RequestMapper {
        private RequestMapper() {
        }

        public static ArrayList<Property> fromProperties(List<Property> properties) {
            return copy(properties, Property.class);
        }

        public static ArrayList<Step> fromSteps(List<Step> steps) {
            return copy(steps, Step.class);
        }

        public static ArrayList<Constraint> fromConstraints(List<Constraint> constraints) {
            return copy(constraints, Constraint.class);
        }

        public static List<Step> mapSteps(List<Step> steps) {
            return copy(steps, Step.class);
        }

        public static List<Property> mapProperties(List<Property> properties) {
            return copy(properties, Property.class);
        }

        private static <T> ArrayList<T> copy(List<T> items, Class<T> type) {
            ArrayList<T> out = new ArrayList<>();
            if (items != null) for (T item : items) out.add(GSON.fromJson(GSON.toJson(item), type));
            return out;
        }
    }

    /** Sum of the calories of the rows (circuits count their rounds' rows), rounded. */
    public static int totalCalories(List<ActivityItem> items) {
        return (int) Math.round(total(items, PhysicalPropertyTypes.Calories));
    }

    /** Sum of the moves of the rows (circuits count their rounds' rows), rounded. */
    public static int totalMoves(List<ActivityItem> items) {
        return (int) Math.round(total(items, PhysicalPropertyTypes.Move));
    }

    private static double total(List<ActivityItem> items, PhysicalPropertyTypes type) {
        double sum = 0;
        if (items == null) return sum;
        for (ActivityItem item : items) {
            if (item.isGroup()) {
                for (ActivityGroup group : item.getGroups()) sum += total(group.getItems(), type);
            } else if (item.getPhysicalActivity() != null) {
                for (Property p : item.getPhysicalActivity().getProperties()) {
                    if (type == p.getPropertyType() && p.getValue() != null) sum += p.getValue();
                }
            }
        }
        return sum;
    }

    // wa:
    /** The session positions (flat index, circuit members included) a circuit row spans. */
    public static final class PositionRange {
        private PositionRange() {
        }

        /** Position of the circuit's first activity. */
        public static int from(ActivityItem circuit) {
            return circuit.getGroups().get(0).getItems().get(0).getIndex();
        }

        /**
         * Position of the circuit's last activity: its activities follow one another in the
         * session, round after round (round r, place p is at from + r * round size + p).
         */
        public static int to(ActivityItem circuit) {
            int count = 0;
            for (ActivityGroup group : circuit.getGroups()) count += group.getItems().size();
            return from(circuit) + count - 1;
        }
    }

    /** Requests made from a row of the session. */
    public static final class RequestFactory {
        private RequestFactory() {
        }

        /** Adds the row's exercise again, with its prescribed properties and sets, performed now, in the row's circuit round. */
        public static AddRequest toAddRequest(PhysicalActivity2 activity) {
            AddRequestBuilder details = new AddRequestBuilder()
                    .setPhysicalActivityId(activity.getPhysicalActivityId())
                    .setProperties(RequestMapper.mapProperties(activity.getProperties()))
                    .setSteps(RequestMapper.mapSteps(activity.getSteps()));
            return new AddRequest().setPhysicalActivityId(activity.getPhysicalActivityId()).setBuilder(details).setDate(new Date())
                    .setCircuit(activity.getCircuit(), activity.getRound());
        }
    }

    /** Durations as the workout lists show them. */
    public static final class DurationFormat {
        private DurationFormat() {
        }

        /** Seconds as "m:ss" (style 0) or "N min" (any other style, rounded up). */
        public static String format(int seconds, int style) {
            if (style == 0) return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
            return ((seconds + 59) / 60) + " min";
        }

        /** The activity's Duration property in seconds, 0 when it has none. */
        public static int durationOf(PhysicalActivity2 activity) {
            if (activity == null) return 0;
            for (Property p : activity.getProperties())
                if (PhysicalPropertyTypes.Duration == p.getPropertyType() && p.getValue() != null) return (int) Math.round(p.getValue());
            return 0;
        }
    }

    // wc:
    /** Short texts of an exercise's prescription. */
    public static final class Formatter {
        private Formatter() {
        }

        /** "3 sets · Reps 10 · Weight 20" from the sets (count, first set's values), else the exercise's own properties. */
        public static String formatSummary(List<Step> steps, List<Property> properties) {
            StringBuilder out = new StringBuilder();
            List<Property> values = properties;
            if (steps != null && !steps.isEmpty()) {
                out.append(steps.size()).append(steps.size() == 1 ? " set" : " sets");
                values = steps.get(0).getProperties();
            }
            if (values != null) {
                for (Property p : values) {
                    if (p.getPropertyType() == null || p.getValue() == null) continue;
                    if (out.length() > 0) out.append(" \u00b7 ");
                    double v = p.getValue();
                    out.append(p.getPropertyType()).append(' ').append(v % 1 == 0 ? String.valueOf((long) v) : String.valueOf(v));
                }
            }
            return out.toString();
        }
    }
}
