// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityResponse.
package com.solnotor.mywellness.sdk.android.training.model;

public class PhysicalActivityResponse {
    private PhysicalActivity physicalActivity;

    public PhysicalActivity getPhysicalActivity() { return physicalActivity; }
}
