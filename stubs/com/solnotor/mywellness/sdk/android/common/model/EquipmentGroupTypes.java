// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.common.model.EquipmentGroupTypes.
package com.solnotor.mywellness.sdk.android.common.model;

public enum EquipmentGroupTypes { Cardio, Strength }
