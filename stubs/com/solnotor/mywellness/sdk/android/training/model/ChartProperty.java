// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.ChartProperty.
package com.solnotor.mywellness.sdk.android.training.model;

import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue;

/** A charted property: which measurement, and its index in each lap's values. */
public class ChartProperty {
    private int index;
    private MeasurementValue measurement;

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public MeasurementValue getMeasurement() { return measurement; }
    public void setMeasurement(MeasurementValue measurement) { this.measurement = measurement; }
}
