// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.Challenge.
package com.solnotor.mywellness.sdk.android.challenges.model;

import java.util.Date;

public class Challenge {
    private String id;
    private Date startDate;
    private Date endDate;

    public String getId() { return id; }
    public Date getStartDate() { return startDate; }
    public Date getEndDate() { return endDate; }
}
