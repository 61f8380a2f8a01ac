// Stand-in for the maker's SDK input com.solnotor.mywellness.sdk.android.core.service.application.input.SurveyInput.
package com.solnotor.mywellness.sdk.android.core.service.application.input;

/** Sent through AppRequest before a survey: the facility (whose name comes back) and the member. */
public class SurveyInput {
    private String facilityId;
    private String userId;

    public SurveyInput setFacilityId(String facilityId) { this.facilityId = facilityId; return this; }
    public SurveyInput setUserId(String userId) { this.userId = userId; return this; }
    public String getFacilityId() { return facilityId; }
    public String getUserId() { return userId; }
}
