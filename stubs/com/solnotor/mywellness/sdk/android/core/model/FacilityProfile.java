// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.core.model.FacilityProfile.
package com.solnotor.mywellness.sdk.android.core.model;

/** A facility's public profile as the share flow reads it. */
public class FacilityProfile {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
