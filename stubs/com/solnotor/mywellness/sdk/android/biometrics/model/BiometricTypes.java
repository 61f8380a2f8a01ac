// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes.
package com.solnotor.mywellness.sdk.android.biometrics.model;

public enum BiometricTypes { FCMax, UserWeight, BMI, FatMassPercentace, SkeletalMuscleMassPerc, BMR }
