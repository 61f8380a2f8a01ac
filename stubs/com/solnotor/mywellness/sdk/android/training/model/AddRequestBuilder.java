// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.AddRequestBuilder.
package com.solnotor.mywellness.sdk.android.training.model;

import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;

import java.util.List;

/** The workload of an added activity: its measured values. */
public class AddRequestBuilder {
    private PhysicalPropertyTypes propertyType;
    private List<MeasurementValue> measurements;
    private List<com.solnotor.mywellness.sdk.android.common.model.Step> steps;
    private List<com.solnotor.mywellness.sdk.android.common.model.Property> properties;
    private String physicalActivityId, planId;

    public AddRequestBuilder setPropertyType(PhysicalPropertyTypes propertyType) { this.propertyType = propertyType; return this; }
    public AddRequestBuilder setMeasurements(List<MeasurementValue> measurements) { this.measurements = measurements; return this; }
    public AddRequestBuilder setSteps(List<com.solnotor.mywellness.sdk.android.common.model.Step> steps) { this.steps = steps; return this; }
    public AddRequestBuilder setProperties(List<com.solnotor.mywellness.sdk.android.common.model.Property> properties) { this.properties = properties; return this; }
    public AddRequestBuilder setPhysicalActivityId(String physicalActivityId) { this.physicalActivityId = physicalActivityId; return this; }
    public AddRequestBuilder setPlanId(String planId) { this.planId = planId; return this; }

    // wc: target of an edited workload
    private PhysicalPropertyTypes targetType;
    private Double targetValue;

    public AddRequestBuilder setTargetType(PhysicalPropertyTypes targetType) { this.targetType = targetType; return this; }
    public AddRequestBuilder setTargetValue(Double targetValue) { this.targetValue = targetValue; return this; }
}
