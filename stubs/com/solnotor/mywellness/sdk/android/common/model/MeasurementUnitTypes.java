// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes.
package com.solnotor.mywellness.sdk.android.common.model;

public enum MeasurementUnitTypes { Sec, Meter, Km, Mile, Cm, Inches, Feet, Kcal, Move, Kg, Percent, None }
