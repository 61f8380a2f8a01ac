// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.Program.
package com.solnotor.mywellness.sdk.android.training.model;

public class Program {
    private String imageUrl;

    public String getImageUrl() { return imageUrl; }
}
