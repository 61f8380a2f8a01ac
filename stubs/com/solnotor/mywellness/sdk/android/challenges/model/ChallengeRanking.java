// Stand-in for the maker's SDK model of a member's place in a challenge (position and change since the last update).
package com.solnotor.mywellness.sdk.android.challenges.model;

public class ChallengeRanking {
    private Integer position;
    private Integer positionChange;

    public Integer getPosition() { return position; }
    public Integer getPositionChange() { return positionChange; }
}
