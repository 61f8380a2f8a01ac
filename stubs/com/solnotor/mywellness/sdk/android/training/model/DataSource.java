// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.DataSource.
package com.solnotor.mywellness.sdk.android.training.model;

/** Where an activity's data came from, with the data itself. */
public class DataSource {
    private ActivityData activityData;

    public ActivityData getActivityData() { return activityData; }
}
