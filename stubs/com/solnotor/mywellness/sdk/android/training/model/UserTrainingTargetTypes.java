// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes.
package com.solnotor.mywellness.sdk.android.training.model;

public enum UserTrainingTargetTypes { Wellness, Sports, Aspirations }
