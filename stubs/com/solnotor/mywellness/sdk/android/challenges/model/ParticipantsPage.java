// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.ParticipantsPage.
package com.solnotor.mywellness.sdk.android.challenges.model;

import java.util.List;

/** One page of a challenge's (or a team's) participants and how many there are in all. */
public class ParticipantsPage {
    private final List<ChallengeParticipant> participants;
    private final int total;

    public ParticipantsPage(List<ChallengeParticipant> participants, int total) {
        this.participants = participants;
        this.total = total;
    }

    public List<ChallengeParticipant> getParticipants() { return participants; }
    public int getTotal() { return total; }
}
