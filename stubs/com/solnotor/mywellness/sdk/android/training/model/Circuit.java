// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.Circuit.
package com.solnotor.mywellness.sdk.android.training.model;

public class Circuit {
    private String id;
    private String name;
    private Integer rounds;
    private Integer restTime;

    public String getId() { return id; }
    public String getName() { return name; }
    public Integer getRounds() { return rounds; }
    public Integer getRestTime() { return restTime; }
}
