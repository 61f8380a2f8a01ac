// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.training.model.TPEditModeTypes.
package com.solnotor.mywellness.sdk.android.training.model;

public enum TPEditModeTypes { View, Edit }
