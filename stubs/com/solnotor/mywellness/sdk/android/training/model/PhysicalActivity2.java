// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2.
package com.solnotor.mywellness.sdk.android.training.model;

public class PhysicalActivity2 {
    private String name;
    private String subtitle;
    private String imageUrl;
    private PhysicalActivityStatusTypes status;
    private int setNumber;

    public String getName() { return name; }
    public String getSubtitle() { return subtitle; }
    public String getImageUrl() { return imageUrl; }
    public PhysicalActivityStatusTypes getStatus() { return status; }
    public int getSetNumber() { return setNumber; }
}
