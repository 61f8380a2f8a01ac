package com.solnotor.mywellness.v2.data.facility.local.model;

/** Public profile of a facility. */
public class FacilityPublicProfile {

    private String address;
    private String city;
    private String state;
    private String postalCode;

    public String getAddress() { return address; }
    public String getCity() { return city; }
    public String getState() { return state; }
    public String getPostalCode() { return postalCode; }
}
