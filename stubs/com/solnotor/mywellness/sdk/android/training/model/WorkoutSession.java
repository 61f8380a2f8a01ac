// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.WorkoutSession.
package com.solnotor.mywellness.sdk.android.training.model;

public class WorkoutSession {
}
