// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.common.model.PhysicalActivityTargetTypes:
// what an exercise's target is measured in (the property type of the same name; Distance is HDistance).
package com.solnotor.mywellness.sdk.android.common.model;

public enum PhysicalActivityTargetTypes {
    Duration, Move, Distance, Calories, Power, Hr, RowingDistance
}
