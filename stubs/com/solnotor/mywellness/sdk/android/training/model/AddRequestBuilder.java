// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.AddRequestBuilder.
package com.solnotor.mywellness.sdk.android.training.model;

import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;

import java.util.List;

/** The workload of an added activity: its measured values. */
public class AddRequestBuilder {
    private PhysicalPropertyTypes propertyType;
    private List<MeasurementValue> measurements;

    public AddRequestBuilder setPropertyType(PhysicalPropertyTypes propertyType) { this.propertyType = propertyType; return this; }
    public AddRequestBuilder setMeasurements(List<MeasurementValue> measurements) { this.measurements = measurements; return this; }
}
