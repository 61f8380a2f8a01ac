package com.solnotor.mywellness.model.youractivity.charts;

import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;

/** One column of a trace: the property its values are. */
public class PropertyDescriptor {
    private final PhysicalPropertyTypes propertyType;

    public PropertyDescriptor(PhysicalPropertyTypes propertyType) { this.propertyType = propertyType; }

    public PhysicalPropertyTypes getPropertyType() { return propertyType; }
}
