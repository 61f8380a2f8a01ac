// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.AddRequest.
package com.solnotor.mywellness.sdk.android.training.model;

/** Adds a physical activity to a workout session. */
public class AddRequest {
    private String physicalActivityId;
    private Integer setNumber;
    private AddRequestBuilder details;

    public AddRequest setPhysicalActivityId(String physicalActivityId) { this.physicalActivityId = physicalActivityId; return this; }
    public AddRequest setNextSetNumber(int setNumber) { this.setNumber = setNumber; return this; }
    public AddRequest setBuilder(AddRequestBuilder details) { this.details = details; return this; }
}
