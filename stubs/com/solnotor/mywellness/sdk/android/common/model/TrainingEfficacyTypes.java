// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.common.model.TrainingEfficacyTypes.
package com.solnotor.mywellness.sdk.android.common.model;

public enum TrainingEfficacyTypes { Insufficiente, Sufficente, Discreto, Buono, Ottimo }
