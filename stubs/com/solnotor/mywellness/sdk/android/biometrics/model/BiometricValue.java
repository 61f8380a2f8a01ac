// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.biometrics.model.BiometricValue.
package com.solnotor.mywellness.sdk.android.biometrics.model;

public class BiometricValue {
    private BiometricTypes type;
    private Double value = 0d;

    public BiometricTypes getType() { return type; }
    public Double getValue() { return value; }
}
