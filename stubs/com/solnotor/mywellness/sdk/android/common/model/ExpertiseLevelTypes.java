// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes.
package com.solnotor.mywellness.sdk.android.common.model;

public enum ExpertiseLevelTypes { Beginner, Intermediate, Advanced, Pro }
