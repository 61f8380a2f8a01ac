// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.EditInfo.
package com.solnotor.mywellness.sdk.android.training.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The member's current training program as the my-movement tile shows it: title, picture, workouts and end date. */
public class EditInfo {
    private String planId;
    private TPEditModeTypes editMode;
    private String planTitle;
    private String pictureUrl;
    private Date endDate;
    private List<TrainingPlanSummary> workouts = new ArrayList<>();

    public EditInfo() { }

    public EditInfo(String planId, String planTitle, String pictureUrl, Date endDate, List<TrainingPlanSummary> workouts) {
        this.planId = planId; this.planTitle = planTitle; this.pictureUrl = pictureUrl; this.endDate = endDate; this.workouts = workouts;
    }

    public String getPlanId() { return planId; }
    /** Whether the member may edit the program's workouts. */
    public TPEditModeTypes getEditMode() { return editMode; }
    public String getPlanTitle() { return planTitle == null ? "" : planTitle; }
    public String getPictureUrl() { return pictureUrl == null ? "" : pictureUrl; }
    public Date getEndDate() { return endDate; }
    public List<TrainingPlanSummary> getWorkouts() { return workouts; }
    public int getTotalWorkout() { return workouts.size(); }
}
