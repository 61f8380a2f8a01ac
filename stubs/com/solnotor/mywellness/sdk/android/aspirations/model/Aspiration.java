// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.aspirations.model.Aspiration:
// one row of the member's aspirational map (name, level 0-5, colours as "#RRGGBB").
package com.solnotor.mywellness.sdk.android.aspirations.model;

public class Aspiration {
    private String name = "";
    private int level;
    private String color = "#888888";
    private String textColor = "#FFFFFF";

    public String getName() { return name; }
    public int getLevel() { return level; }
    public String getColor() { return color; }
    public String getTextColor() { return textColor; }
}
