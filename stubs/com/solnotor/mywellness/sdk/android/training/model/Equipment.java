// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.Equipment:
// one piece of the club's equipment, as the equipment search returns it.
package com.solnotor.mywellness.sdk.android.training.model;

public class Equipment {
    private String id;
    private String name;
    private String pictureUrl;

    public String getId() { return id; }
    public String getName() { return name != null ? name : ""; }
    public String getPictureUrl() { return pictureUrl != null ? pictureUrl : ""; }
}
