// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2.
package com.solnotor.mywellness.sdk.android.training.model;

import com.solnotor.mywellness.sdk.android.common.model.Property;
import com.solnotor.mywellness.sdk.android.common.model.Step;
import java.util.ArrayList;
import java.util.List;

public class PhysicalActivity2 {
    private String name;
    private String subtitle;
    private String description;
    private String imageUrl;
    private PhysicalActivityStatusTypes status;
    private Integer setNumber;
    private Integer equipmentNAttr;
    private List<Property> properties = new ArrayList<>();
    private List<Step> steps = new ArrayList<>();

    public String getName() { return name; }
    public String getSubtitle() { return subtitle; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    public PhysicalActivityStatusTypes getStatus() { return status; }
    public Integer getSetNumber() { return setNumber; }
    public Integer getEquipmentNAttr() { return equipmentNAttr; }
    public List<Property> getProperties() { return properties; }
    public List<Step> getSteps() { return steps; }
}
