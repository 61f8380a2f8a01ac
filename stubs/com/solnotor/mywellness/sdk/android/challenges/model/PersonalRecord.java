// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.PersonalRecord:
// one personal record as the club service gives it (GET user/records): kind, name, value, unit, date.
package com.solnotor.mywellness.sdk.android.challenges.model;

public class PersonalRecord {
    private String kind;
    private String name;
    private double value;
    private String unit;
    private String date;

    public String getKind() { return kind; }
    public String getName() { return name; }
    public double getValue() { return value; }
    public String getUnit() { return unit; }
    public String getDate() { return date; }
}
