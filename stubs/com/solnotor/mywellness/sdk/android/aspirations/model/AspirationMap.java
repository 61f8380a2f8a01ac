// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap
// (also named Aspirations): the member's aspirational map, its rows and when it was last updated.
package com.solnotor.mywellness.sdk.android.aspirations.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AspirationMap {
    private List<Aspiration> aspirations = new ArrayList<>();
    private Date lastUpdateDate;

    public List<Aspiration> getAspirations() { return aspirations; }
    public Date getLastUpdateDate() { return lastUpdateDate; }
}
