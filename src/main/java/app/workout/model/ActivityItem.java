package app.workout.model;

import com.solnotor.mywellness.sdk.android.training.model.Circuit;
import com.solnotor.mywellness.sdk.android.training.model.ExerciseDetails;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;

import java.util.ArrayList;
import java.util.List;

/** One row of a workout: a physical activity and the exercise it performs. */
public class ActivityItem {

    private PhysicalActivity2 physicalActivity;
    private final ExerciseDetails exercise;
    private Circuit circuit;
    private final List<ActivityGroup> groups = new ArrayList<>();
    private boolean manual;
    private boolean done;
    private int columnType;
    private int groupIndex;
    private int index;

    public ActivityItem(PhysicalActivity2 physicalActivity, ExerciseDetails exercise) {
        this.physicalActivity = physicalActivity;
        this.exercise = exercise;
        // A row of the session performs a physical activity (type 1), a race when its activity names
        // one (type 3); otherwise it only describes an exercise (type 0).
        this.columnType = physicalActivity == null ? 0
                : physicalActivity.getExtraData() != null && physicalActivity.getExtraData().containsKey("mwc_raceid") ? 3 : 1;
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
        // A circuit of session activities: each member knows its round and place in the round.
        this.columnType = 1;
        for (int r = 0; r < this.groups.size(); r++) {
            ActivityGroup group = this.groups.get(r);
            group.setIndex(r);
            for (int p = 0; p < group.getItems().size(); p++) {
                ActivityItem member = group.getItems().get(p);
                member.groupIndex = r;
                member.positionInRound = p;
                member.grouped = true;
            }
        }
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
    /** Position of this row's activity in the workout, as the execution screen pages them. */
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }

    /** A circuit is done when every item of every round is; a manual row keeps its own flag. */
    public boolean isDone() {
        if (!isGroup()) return manual ? done : physicalActivity != null && physicalActivity.getStatus() != PhysicalActivityStatusTypes.ToDo;
        for (ActivityGroup g : groups) for (ActivityItem i : g.getItems()) if (!i.isDone()) return false;
        return !groups.isEmpty();
    }

    // wa:
    private int positionInRound;

    /** Kind of row: 0 program exercise, 1 session physical activity (or circuit of them), 2 workout activity, 3 race. */
    public int getType() { return columnType; }
    /** The round (of its circuit) this row is in. */
    public int getRoundIndex() { return groupIndex; }
    /** The place of this row in its round. */
    public int getPositionInRound() { return positionInRound; }
    /** Replaces the row's activity with one loaded afresh. */
    public void setActivity(PhysicalActivity2 activity) { this.physicalActivity = activity; }

    /** A circuit can be opened when it has a round with activities; a row when it has its activity. */
    public boolean isStartable() {
        if (isGroup()) return !groups.isEmpty() && !groups.get(0).getItems().isEmpty();
        return physicalActivity != null;
    }

    // wc:
    private boolean grouped;
    private com.solnotor.mywellness.sdk.android.training.model.ProgramInfo programInfo;

    /** The program exercise a type 0 row describes; null for other rows. */
    public com.solnotor.mywellness.sdk.android.training.model.ProgramInfo getProgramInfo() { return programInfo; }
    public void setProgramInfo(com.solnotor.mywellness.sdk.android.training.model.ProgramInfo programInfo) { this.programInfo = programInfo; }
    /** A member of a circuit's round (set by the circuit constructor). */
    public boolean isGrouped() { return grouped; }
    public boolean isCircuit() { return isGroup(); }
    /** The rounds of a circuit row (its groups). */
    public List<ActivityGroup> getRounds() { return groups; }

    /** Rest after this row, in seconds: a circuit's rest time, else the activity's RestTime property; 0 when none. */
    public int getRestTime() {
        if (isGroup()) return circuit.getRestTime() == null ? 0 : circuit.getRestTime();
        if (physicalActivity != null) {
            for (com.solnotor.mywellness.sdk.android.common.model.Property p : physicalActivity.getProperties()) {
                if (com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes.RestTime == p.getPropertyType() && p.getValue() != null) return p.getValue().intValue();
            }
        }
        return 0;
    }

    /** The session this row's activity belongs to; the open session for a planned row. */
    public String getSessionId() {
        return physicalActivity != null && physicalActivity.getSessionId() != null ? physicalActivity.getSessionId() : config.Constants.sessionId;
    }

    /** The day of the row's session; null when the activity gives none. */
    public java.util.Date getSessionDate() { return physicalActivity != null ? physicalActivity.getDate() : null; }
}
