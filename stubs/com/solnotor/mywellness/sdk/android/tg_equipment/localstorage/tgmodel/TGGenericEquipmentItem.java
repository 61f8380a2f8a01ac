// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem:
// one piece of the club's equipment as the local equipment store keeps it (numeric id, name, picture).
package com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class TGGenericEquipmentItem implements Parcelable {
    private int id;
    private String name;
    private String imageUrl;

    public TGGenericEquipmentItem(int id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getImageUrl() { return imageUrl; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
    }

    public static final Creator<TGGenericEquipmentItem> CREATOR = new Creator<TGGenericEquipmentItem>() {
        @Override public TGGenericEquipmentItem createFromParcel(Parcel in) { return new TGGenericEquipmentItem(in.readInt(), in.readString(), in.readString()); }
        @Override public TGGenericEquipmentItem[] newArray(int size) { return new TGGenericEquipmentItem[size]; }
    };
}
