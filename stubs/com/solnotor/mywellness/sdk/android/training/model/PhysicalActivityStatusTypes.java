// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes.
package com.solnotor.mywellness.sdk.android.training.model;

public enum PhysicalActivityStatusTypes { None, ToDo, Added, Done, DoneAsModified }
