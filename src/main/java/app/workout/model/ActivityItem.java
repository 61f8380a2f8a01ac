package app.workout.model;

import com.solnotor.mywellness.sdk.android.training.model.Circuit;
import com.solnotor.mywellness.sdk.android.training.model.ExerciseDetails;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;

import java.util.ArrayList;
import java.util.List;

/** One row of a workout: a physical activity and the exercise it performs. */
public class ActivityItem {

    private final PhysicalActivity2 physicalActivity;
    private final ExerciseDetails exercise;
    private Circuit circuit;
    private final List<ActivityGroup> groups = new ArrayList<>();
    private boolean manual;
    private boolean done;
    private int columnType;
    private int groupIndex;

    public ActivityItem(PhysicalActivity2 physicalActivity, ExerciseDetails exercise) {
        this.physicalActivity = physicalActivity;
        this.exercise = exercise;
    }

    public PhysicalActivity2 getPhysicalActivity() {
        return physicalActivity;
    }

    public ExerciseDetails getExercise() {
        return exercise;
    }

    /** A circuit row: its rounds are the groups. */
    public ActivityItem(Circuit circuit, List<ActivityGroup> groups) {
        this((PhysicalActivity2) null, null);
        this.circuit = circuit;
        this.groups.addAll(groups);
    }

    public Circuit getCircuit() { return circuit; }
    public List<ActivityGroup> getGroups() { return groups; }
    public boolean isGroup() { return circuit != null; }
    public boolean isManual() { return manual; }
    public void setManual(boolean manual) { this.manual = manual; }
    public int getColumnType() { return columnType; }
    public int getGroupIndex() { return groupIndex; }
    public void setPosition(int groupIndex, int columnType) { this.groupIndex = groupIndex; this.columnType = columnType; }
    public void setDone(boolean done) { this.done = done; }

    /** A circuit is done when every item of every round is; a manual row keeps its own flag. */
    public boolean isDone() {
        if (!isGroup()) return manual ? done : physicalActivity != null && physicalActivity.getStatus() != PhysicalActivityStatusTypes.ToDo;
        for (ActivityGroup g : groups) for (ActivityItem i : g.getItems()) if (!i.isDone()) return false;
        return !groups.isEmpty();
    }
}
