// Stand-in for the maker's SDK model of one leaderboard row (com.solnotor.mywellness.sdk.android.challenges.model.EquipmentTypeItem):
// position, name, value with its unit, picture.
package com.solnotor.mywellness.sdk.android.challenges.model;

public class EquipmentTypeItem {
    private Integer position;
    private String name;
    private String value;
    private String unit;
    private String picture;

    public EquipmentTypeItem() {}

    public EquipmentTypeItem(Integer position, String name, String value, String unit, String picture) {
        this.position = position; this.name = name; this.value = value; this.unit = unit; this.picture = picture;
    }

    public Integer getPosition() { return position; }
    public String getName() { return name; }
    public String getValue() { return value; }
    public String getUnit() { return unit; }
    public String getPicture() { return picture; }
}
