// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.LiveData:
// a workout the club suggests to a member who has none.
package com.solnotor.mywellness.sdk.android.training.model;

public class LiveData {
    private String id;

    public String getId() { return id; }
}
