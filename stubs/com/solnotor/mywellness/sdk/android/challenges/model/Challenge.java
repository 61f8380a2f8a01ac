// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.Challenge.
package com.solnotor.mywellness.sdk.android.challenges.model;

import java.util.Date;

public class Challenge {
    private String id;
    private Date startDate;
    private Date endDate;
    private String name = "";
    private String pictureUrl = "";
    private int participants;

    public String getId() { return id; }
    public Date getStartDate() { return startDate; }
    public Date getEndDate() { return endDate; }
    public String getTitle() { return name; }
    public String getPictureUrl() { return pictureUrl; }
    public int getParticipants() { return participants; }
}
