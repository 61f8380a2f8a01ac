// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.training.model.BodyPartTypes.
package com.solnotor.mywellness.sdk.android.training.model;

public enum BodyPartTypes { UpperBody, Core, LowerBody }
