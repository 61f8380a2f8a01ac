// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.common.model.Property.
package com.solnotor.mywellness.sdk.android.common.model;

/** A measured or prescribed property: its type, value, quantity and unit. */
public class Property {
    private PhysicalPropertyTypes propertyType;
    private Double value, quantity;
    private MeasurementUnitTypes unit;

    public PhysicalPropertyTypes getPropertyType() { return propertyType; }
    public Double getValue() { return value; }
    public Double getQuantity() { return quantity; }
    public MeasurementUnitTypes getUnit() { return unit; }
    /** The key constraints and updates match on: the property type's name. */
    public String getKey() { return propertyType == null ? null : propertyType.name(); }
    public Property setValue(Double value) { this.value = value; return this; }
}
