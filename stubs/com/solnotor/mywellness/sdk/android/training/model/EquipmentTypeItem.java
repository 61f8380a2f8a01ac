// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.EquipmentTypeItem:
// one equipment type of a group, as the club's equipment-types search returns it.
package com.solnotor.mywellness.sdk.android.training.model;

import com.solnotor.mywellness.sdk.android.common.model.EquipmentTypes;

public class EquipmentTypeItem {
    private EquipmentTypes id;
    private String itemId;
    private String name;
    private String pictureUrl;

    public EquipmentTypes getId() { return id; }
    public String getItemId() { return itemId; }
    public String getName() { return name != null ? name : String.valueOf(id); }
    public String getPictureUrl() { return pictureUrl != null ? pictureUrl : ""; }
}
