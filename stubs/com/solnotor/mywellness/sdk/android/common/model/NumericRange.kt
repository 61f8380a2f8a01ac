// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.common.model.NumericRange.
package com.solnotor.mywellness.sdk.android.common.model

data class NumericRange(val min: Double = 0.0, val max: Double = 0.0)
