package app.workout.model;

import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;
import com.solnotor.mywellness.sdk.android.training.model.Program;
import com.solnotor.mywellness.sdk.android.training.model.Workout;

import java.util.ArrayList;
import java.util.List;

/** The rows of a workout session, in order. */
public class ActivityList extends ArrayList<ActivityItem> {

    /**
     * One row per physical activity of the workout, sharing the workout's own activity objects; the
     * rows of one circuit (they follow one another, round after round) make one circuit row, whose
     * members keep their position in the session.
     */
    public static ActivityList map(Workout workout) {
        ActivityList list = new ActivityList();
        List<PhysicalActivity2> all = workout.getPhysicalActivities();
        for (int i = 0; i < all.size(); i++) {
            PhysicalActivity2 pa = all.get(i);
            ActivityItem item;
            if (pa.getCircuit() == null) {
                item = new ActivityItem(pa, null);
            } else {
                List<ActivityGroup> rounds = new ArrayList<>();
                for (; i < all.size() && all.get(i).getCircuit() != null && pa.getCircuit().getId().equals(all.get(i).getCircuit().getId()); i++) {
                    while (rounds.size() <= all.get(i).getRound()) rounds.add(new ActivityGroup());
                    ActivityItem member = new ActivityItem(all.get(i), null);
                    member.setIndex(i);
                    rounds.get(all.get(i).getRound()).getItems().add(member);
                }
                i--;
                item = new ActivityItem(pa.getCircuit(), rounds);
            }
            item.setIndex(list.size());
            list.add(item);
        }
        return list;
    }

    /** Every physical activity of the rows, circuit members included, in order. */
    public List<PhysicalActivity2> getAll() {
        List<PhysicalActivity2> all = new ArrayList<>();
        for (ActivityItem item : this) {
            if (item.isGroup()) {
                for (ActivityGroup group : item.getGroups())
                    for (ActivityItem member : group.getItems()) all.add(member.getPhysicalActivity());
            } else if (item.getPhysicalActivity() != null) {
                all.add(item.getPhysicalActivity());
            }
        }
        return all;
    }

    /** How many of the rows are no longer to do (a circuit once all its rounds are), counted as size() counts them. */
    public int getCompletedCount() {
        int count = 0;
        for (ActivityItem item : this)
            if (item.isDone()) count++;
        return count;
    }

    /** The rows of a workout from each source the execution pager shows. */
    public static class ActivityMapper {
        /** A prescribed workout loaded by id: one row per physical activity. */
        public static ActivityList fromProgram(Program program) {
            ActivityList list = new ActivityList();
            for (PhysicalActivity2 pa : program.getPhysicalActivities()) {
                // The editor and exercise rows read the exercise and its program info off the activity.
                com.google.gson.JsonElement json = GSON.toJsonTree(pa);
                ActivityItem item = new ActivityItem(pa, GSON.fromJson(json, com.solnotor.mywellness.sdk.android.training.model.ExerciseDetails.class));
                item.setProgramInfo(GSON.fromJson(json, com.solnotor.mywellness.sdk.android.training.model.ProgramInfo.class));
                item.setIndex(list.size());
                list.add(item);
            }
            return list;
        }

        private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

        /** A workout handed over in memory: the same rows as fromProgram. */
        public static ActivityList fromCircuit(Program program) {
            return fromProgram(program);
        }

        /** A performed workout session: its rows as the session holds them. */
        public static ActivityList fromPerformedWorkout(Workout session) {
            return map(session);
        }
    }
}
