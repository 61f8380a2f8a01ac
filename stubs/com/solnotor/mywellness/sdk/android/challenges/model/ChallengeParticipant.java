// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant.
package com.solnotor.mywellness.sdk.android.challenges.model;

public class ChallengeParticipant {
    private String userId;
    private String name;
    private String pictureUrl;
    private Integer position;
    private String score;

    public String getUserId() { return userId; }
    public String getName() { return name; }
    public String getPictureUrl() { return pictureUrl; }
    public Integer getPosition() { return position; }
    public String getScore() { return score; }
}
