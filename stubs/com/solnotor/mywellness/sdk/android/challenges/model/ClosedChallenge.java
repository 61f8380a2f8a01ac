// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge.
package com.solnotor.mywellness.sdk.android.challenges.model;

/** A finished challenge with the member's (or team's) result. */
public class ClosedChallenge {
    private String id;
    private ChallengeParticipantsTypes participantsType;
    private ChallengeParticipant individual, team;
    private boolean prizeReceived;

    public String getId() { return id; }
    public ChallengeParticipantsTypes getParticipantsType() { return participantsType; }
    public ChallengeParticipant getIndividual() { return individual; }
    public ChallengeParticipant getTeam() { return team; }
    public boolean isPrizeReceived() { return prizeReceived; }
}
