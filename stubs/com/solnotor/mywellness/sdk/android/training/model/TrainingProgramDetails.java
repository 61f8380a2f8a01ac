// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.TrainingProgramDetails.
package com.solnotor.mywellness.sdk.android.training.model;

import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes;

import java.util.ArrayList;
import java.util.List;

/** A training program as shown before it is chosen: texts, level, validity and its workouts. */
public class TrainingProgramDetails {
    private String id, name, imageUrl, summary, instructions, additionalInfo, primaryNote, secondaryNote;
    private Validity validity = new Validity();
    private ExpertiseLevel expertiseLevel;
    private Named goal, category;
    private List<Workout> workoutSessions = new ArrayList<>();

    public String getId() { return id; }
    public String getName() { return name; }
    public String getImageUrl() { return imageUrl; }
    public String getSummary() { return summary; }
    public String getInstructions() { return instructions; }
    public String getAdditionalInfo() { return additionalInfo; }
    public String getPrimaryNote() { return primaryNote; }
    public String getSecondaryNote() { return secondaryNote; }
    public Validity getValidity() { return validity != null ? validity : new Validity(); }
    public ExpertiseLevel getExpertiseLevel() { return expertiseLevel; }
    public Named getGoal() { return goal; }
    public Named getCategory() { return category; }
    public List<Workout> getWorkoutSessions() { return workoutSessions != null ? workoutSessions : new ArrayList<>(); }

    public static class Validity {
        private String validityDescription;
        public String getValidityDescription() { return validityDescription; }
    }

    public static class Named {
        private String name;
        public String getName() { return name; }
    }

    public static class ExpertiseLevel extends Named {
        private ExpertiseLevelTypes type;
        public ExpertiseLevelTypes getType() { return type; }
    }
}
