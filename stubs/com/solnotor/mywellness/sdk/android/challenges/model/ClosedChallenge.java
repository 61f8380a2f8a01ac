// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge.
package com.solnotor.mywellness.sdk.android.challenges.model;

/** A finished challenge with the member's (or team's) result. */
public class ClosedChallenge {
    private String id;
    private ChallengeParticipantsTypes participantsType;
    private ChallengeParticipant individual, team;
    private boolean prizeReceived;
    private String name, pictureUrl;
    private int participantsCount;
    private ChallengeRanking ranking;
    private ChallengePrize individualPrize, teamPrize;

    public String getId() { return id; }
    public ChallengeParticipantsTypes getParticipantsType() { return participantsType; }
    public ChallengeParticipant getIndividual() { return individual; }
    public ChallengeParticipant getTeam() { return team; }
    public boolean isPrizeReceived() { return prizeReceived; }
    public String getName() { return name == null ? "" : name; }
    public String getPictureUrl() { return pictureUrl == null ? "" : pictureUrl; }
    public int getParticipantsCount() { return participantsCount; }
    public ChallengeRanking getRanking() { return ranking; }
    public ChallengePrize getIndividualPrize() { return individualPrize; }
    public ChallengePrize getTeamPrize() { return teamPrize; }
}
