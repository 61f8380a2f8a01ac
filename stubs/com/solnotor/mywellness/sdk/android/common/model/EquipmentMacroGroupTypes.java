// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.common.model.EquipmentMacroGroupTypes.
package com.solnotor.mywellness.sdk.android.common.model;

public enum EquipmentMacroGroupTypes { Strength, Cardio }
