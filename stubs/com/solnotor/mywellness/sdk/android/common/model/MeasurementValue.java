// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.common.model.MeasurementValue.
package com.solnotor.mywellness.sdk.android.common.model;

public class MeasurementValue {
    private PhysicalPropertyTypes propertyType;

    public PhysicalPropertyTypes getPropertyType() { return propertyType; }
}
