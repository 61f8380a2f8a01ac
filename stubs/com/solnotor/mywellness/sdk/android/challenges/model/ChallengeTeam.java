// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.ChallengeTeam.
package com.solnotor.mywellness.sdk.android.challenges.model;

/** One team of a team challenge with its rank and score. */
public class ChallengeTeam {
    private String id;
    private String name;
    private String pictureUrl;
    private Integer participantsCount;
    private Integer position;
    private String score;
    private String scoreType;
    private String userId;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPictureUrl() { return pictureUrl; }
    public String getImageUrl() { return pictureUrl; }
    public Integer getParticipantsCount() { return participantsCount; }
    public Integer getPosition() { return position; }
    public Integer getRank() { return position; }
    public String getScore() { return score; }
    public String getScoreType() { return scoreType; }
    /** The signed-in member's id when the member is in this team. */
    public String getUserId() { return userId; }
}
