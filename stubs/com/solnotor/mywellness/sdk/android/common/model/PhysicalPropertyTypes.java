// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes.
package com.solnotor.mywellness.sdk.android.common.model;

public enum PhysicalPropertyTypes {
    Duration, Move, HDistance, Calories, Speed, Rpm, Power, Hr, StrideLength, Spm, RunningDisplacement,
    RunningCadence, Grade, RestTime, MaxHr, AvgSpeed, AvgHr, RowingDistance, RacePosition, MaxSpeed, MaxRpm,
    MaxPower, AvgStrideLength, AvgSpm, AvgRunningDisplacement, AvgRunningCadence, AvgRpm, AvgPower, AvgGrade, Altitude
}
