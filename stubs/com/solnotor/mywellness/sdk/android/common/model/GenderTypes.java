// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.common.model.GenderTypes (as the club service writes it).
package com.solnotor.mywellness.sdk.android.common.model;

public enum GenderTypes { M, F, O }
