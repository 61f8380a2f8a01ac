// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.common.model.EquipmentTypes.
package com.solnotor.mywellness.sdk.android.common.model;

public enum EquipmentTypes { Treadmill, Bike, Elliptical, Rower, Stepper, Selectorized, PlateLoaded, Cable }
