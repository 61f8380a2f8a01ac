// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityMacroGroupTypes.
package com.solnotor.mywellness.sdk.android.training.model;

public enum PhysicalActivityMacroGroupTypes { _Undefined, BodyWeight, FreeWeights, Accessories, FreeStretching }
