// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.core.model.UserProfile.
package com.solnotor.mywellness.sdk.android.core.model;

public class UserProfile {
    private String id;
    private int age;

    public String getId() { return id; }
    public int getAge() { return age; }
}
