package workout.ui;

import app.workout.model.ActivityItem;

/** Receives the actions of the workout exercise rows. */
public interface ExerciseModel {

    void onActivityOpened(ActivityItem activity);

    void onActivityRemoved(ActivityItem activity);

    void onAddExerciseClicked();
}
