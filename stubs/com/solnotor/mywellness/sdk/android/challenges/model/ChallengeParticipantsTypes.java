// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes.
package com.solnotor.mywellness.sdk.android.challenges.model;

public enum ChallengeParticipantsTypes { Individual, Team }
