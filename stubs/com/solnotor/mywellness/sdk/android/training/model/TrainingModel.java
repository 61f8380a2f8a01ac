// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.TrainingModel.
package com.solnotor.mywellness.sdk.android.training.model;

/** A recorded training session. */
public class TrainingModel {
    private String id;

    public String getId() { return id; }
}
