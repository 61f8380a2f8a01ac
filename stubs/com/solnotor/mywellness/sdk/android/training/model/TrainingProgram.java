// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.TrainingProgram.
package com.solnotor.mywellness.sdk.android.training.model;

public class TrainingProgram {
    private String id = "";
    private String name = "";
    private String pictureUrl = "";
    private String detail = "";
    private String detailSuffix = "";

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPictureUrl() { return pictureUrl; }
    public String getDetail() { return detail; }
    public String getDetailSuffix() { return detailSuffix; }
}
