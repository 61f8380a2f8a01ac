// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.biometrics.model.Biometric: one biometric of a
// measure (descriptor id, name, type, unit, icon and the healthy range).
package com.solnotor.mywellness.sdk.android.biometrics.model;

import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes;

public class Biometric {
    private String biometricDescriptorId;
    private String name;
    private BiometricTypes type;
    private MeasurementUnitTypes unit;
    private String smallPictureUrl;
    private Range range = new Range();

    public static class Range {
        private Double min = 0d;
        private Double max = 0d;

        public Double getMin() { return min; }
        public Double getMax() { return max; }
    }

    public String getBiometricDescriptorId() { return biometricDescriptorId; }
    public String getName() { return name; }
    public BiometricTypes getType() { return type; }
    public MeasurementUnitTypes getUnit() { return unit; }
    public String getSmallPictureUrl() { return smallPictureUrl; }
    public Range getRange() { return range; }
}
