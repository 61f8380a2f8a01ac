// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.training.model.LogbookItemType.
package com.solnotor.mywellness.sdk.android.training.model;

/** The kind of a logbook row: which result screen opens it. */
public enum LogbookItemType { Workout, HRWorkout, GpsCycling, GpsRunning, Exercise, Lifestyle }
