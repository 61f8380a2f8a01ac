// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.WorkoutItem.
package com.solnotor.mywellness.sdk.android.training.model;

public class WorkoutItem {
}
