// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.training.model.WorkoutSessionTypes.
package com.solnotor.mywellness.sdk.android.training.model;

public enum WorkoutSessionTypes { Free }
