package workout;

import com.solnotor.mywellness.sdk.android.training.model.Circuit;

import app.ui.exercise.ExerciseHelpers;
import app.workout.model.ActivityGroup;
import app.workout.model.ActivityItem;

/** The rounds of a circuit row as the expandable round list reads them: groups and their activities. */
public class ExerciseDataProvider {

    private final ActivityItem circuit;

    public ExerciseDataProvider(ActivityItem circuit) {
        this.circuit = circuit;
    }

    public int getGroupCount() {
        return circuit.getGroups().size();
    }

    public int getItemCount(int groupPosition) {
        return getGroup(groupPosition).getItems().size();
    }

    public ActivityGroup getGroup(int groupPosition) {
        return circuit.getGroups().get(groupPosition);
    }

    public ActivityItem getActivity(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getItems().get(childPosition);
    }

    public Circuit getCircuit() {
        return circuit.getCircuit();
    }

    /** Moves of every activity of every round. */
    public int getMovesCount() {
        return ExerciseHelpers.totalMoves(java.util.Collections.singletonList(circuit));
    }
}
