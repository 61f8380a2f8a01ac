package app.workout.model;

import com.solnotor.mywellness.sdk.android.training.model.ExerciseDetails;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;

/** One row of a workout: a physical activity and the exercise it performs. */
public class ActivityItem {

    private final PhysicalActivity2 physicalActivity;
    private final ExerciseDetails exercise;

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
}
