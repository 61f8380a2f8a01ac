// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.ChallengeStandings.
package com.solnotor.mywellness.sdk.android.challenges.model;

import java.util.ArrayList;
import java.util.List;

public class ChallengeStandings {
    private List<ChallengeParticipant> participants = new ArrayList<>();

    private List<ChallengeTeam> teams = new ArrayList<>();
    public List<ChallengeParticipant> getParticipants() { return participants == null ? new ArrayList<>() : participants; }
    public List<ChallengeTeam> getTeams() { return teams == null ? new ArrayList<>() : teams; }
}
