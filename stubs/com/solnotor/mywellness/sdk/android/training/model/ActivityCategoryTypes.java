// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes.
package com.solnotor.mywellness.sdk.android.training.model;

public enum ActivityCategoryTypes { Class, Sport }
