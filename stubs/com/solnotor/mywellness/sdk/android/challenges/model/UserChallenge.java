// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge.
package com.solnotor.mywellness.sdk.android.challenges.model;

import java.util.Date;

/** A running challenge the member takes part in, with their place in it. */
public class UserChallenge {
    private String id;
    private String name;
    private String pictureUrl;
    private Date startDate;
    private Date endDate;
    private int participantsCount;
    private ChallengeRanking ranking;

    public String getId() { return id; }
    public String getName() { return name == null ? "" : name; }
    public String getPictureUrl() { return pictureUrl == null ? "" : pictureUrl; }
    public Date getStartDate() { return startDate; }
    public Date getEndDate() { return endDate; }
    public int getParticipantsCount() { return participantsCount; }
    public ChallengeRanking getRanking() { return ranking; }
}
