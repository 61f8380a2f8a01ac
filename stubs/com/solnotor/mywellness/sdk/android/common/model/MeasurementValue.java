// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.common.model.MeasurementValue.
package com.solnotor.mywellness.sdk.android.common.model;

public class MeasurementValue {
    private PhysicalPropertyTypes propertyType;
    private Double value;
    private MeasurementUnitTypes unit;
    private Double quantity;

    public PhysicalPropertyTypes getPropertyType() { return propertyType; }
    public PhysicalPropertyTypes getType() { return propertyType; }
    public MeasurementValue setProperty(PhysicalPropertyTypes propertyType) { this.propertyType = propertyType; return this; }
    public MeasurementValue setValue(Double value) { this.value = value; return this; }
    public MeasurementValue setUnit(MeasurementUnitTypes unit) { this.unit = unit; return this; }
    public MeasurementUnitTypes getUnit() { return unit; }
    public Double getValue() { return value; }
    public void setPropertyType(PhysicalPropertyTypes propertyType) { this.propertyType = propertyType; }
    public void setPhysicalProperty(PhysicalPropertyTypes propertyType) { this.propertyType = propertyType; }
    public void setMeasurementUnit(MeasurementUnitTypes unit) { this.unit = unit; }
    public Double getQuantity() { return quantity; }
    public void setQuantity(Double quantity) { this.quantity = quantity; }
}
