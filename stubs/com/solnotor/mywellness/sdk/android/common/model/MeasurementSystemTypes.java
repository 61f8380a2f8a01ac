// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes.
package com.solnotor.mywellness.sdk.android.common.model;

public enum MeasurementSystemTypes { Metric, UsStandard }
