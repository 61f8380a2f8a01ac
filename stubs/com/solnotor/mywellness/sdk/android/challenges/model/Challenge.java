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
    // c10: members the challenge screens read (standings, prizes, join checks)
    private ChallengeParticipantsTypes participantsType = ChallengeParticipantsTypes.Individual;
    private boolean ranking = true;
    private java.util.List<ChallengePrize> prizes = new java.util.ArrayList<>();
    private ChallengeStandings standings;
    // what is counted and how (the detail and its rules screen)
    private String description, goal;
    private boolean[] rules;

    public String getId() { return id; }
    public Date getStartDate() { return startDate; }
    public Date getEndDate() { return endDate; }
    public String getTitle() { return name; }
    public String getPictureUrl() { return pictureUrl; }
    public int getParticipants() { return participants; }
    public String getName() { return name; }
    public int getParticipantsCount() { return participants; }
    public ChallengeParticipantsTypes getParticipantsType() { return participantsType; }
    public ChallengeParticipantsTypes getParticipantType() { return participantsType; }
    /** Started once the start date has passed. */
    public boolean isStarted() { return startDate != null && !startDate.after(new Date()); }
    public boolean hasRanking() { return ranking; }
    public java.util.List<ChallengePrize> getPrizes() { return prizes == null ? new java.util.ArrayList<>() : prizes; }
    public ChallengeStandings getStandings() { return standings; }
    public String getDescription() { return description; }
    public String getGoal() { return goal == null ? "" : goal; }
    /** What counts: in this club automatically, entered by hand in the club, outdoor, calories, other clubs, entered by hand anywhere, heart-rate training. */
    public boolean[] getRules() { return rules == null ? new boolean[7] : rules; }
}
