// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.ChallengePrize.
package com.solnotor.mywellness.sdk.android.challenges.model;

/** One prize of a challenge, for the given final position. */
public class ChallengePrize {
    private String name;
    private int position;
    private String pictureUrl = "";

    public String getName() { return name; }
    public int getPosition() { return position; }
    public String getPictureUrl() { return pictureUrl == null ? "" : pictureUrl; }
}
