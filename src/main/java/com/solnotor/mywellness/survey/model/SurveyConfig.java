/*
 * Holds what the survey page needs and carries it between components as a Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, with the boolean
 * stored as one byte. isAvailable requires both the enabled flag and a non-empty survey id.
 */
package com.solnotor.mywellness.survey.model;

import android.os.Parcel;
import android.os.Parcelable;

import config.Constants;

/** What the survey page needs: the member, the facility and the prescribed survey. */
public class SurveyConfig implements Parcelable {
    private String userId;
    /**
     * The empty constructor leaves this set to the selected facility; the parcel constructor
     * overwrites it with the value that was written.
     */
    private String facilityId = Constants.SELECTED_FACILITY_ID;
    private String facilityName;
    private String surveyId;
    private String token;
    private boolean enabled;

    public SurveyConfig() {
    }

    protected SurveyConfig(Parcel in) {
        userId = in.readString();
        facilityId = in.readString();
        facilityName = in.readString();
        surveyId = in.readString();
        token = in.readString();
        enabled = in.readByte() != 0;
    }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String facilityId() { return facilityId; }
    public String surveyId() { return surveyId; }
    public String token() { return token; }
    public void setFacilityName(String facilityName) { this.facilityName = facilityName; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setSurveyId(String surveyId) { this.surveyId = surveyId; }
    /** True when the facility prescribes an enabled survey. */
    public boolean isAvailable() { return enabled && surveyId != null && !surveyId.isEmpty(); }

    /**
     * The field order here must match the parcel constructor, so any new field has to go in the
     * same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(facilityId);
        dest.writeString(facilityName);
        dest.writeString(surveyId);
        dest.writeString(token);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android uses this to rebuild instances from a parcel.
     */
    public static final Creator<SurveyConfig> CREATOR = new Creator<SurveyConfig>() {
        @Override
        public SurveyConfig createFromParcel(Parcel in) { return new SurveyConfig(in); }

        @Override
        public SurveyConfig[] newArray(int size) { return new SurveyConfig[size]; }
    };
}
