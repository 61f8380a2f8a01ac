// Stand-in for the maker's SDK model of a physical activity's prescription (PhysicalActivity.getDetails()).
package com.solnotor.mywellness.sdk.android.training.model;

import com.solnotor.mywellness.sdk.android.common.model.Property;
import com.solnotor.mywellness.sdk.android.common.model.Step;

import java.util.ArrayList;
import java.util.List;

public class PhysicalActivityDetails {
    private String planId;
    private List<Property> properties = new ArrayList<>();
    private List<Step> steps = new ArrayList<>();
    private List<Constraint> constraints = new ArrayList<>();

    public String getPlanId() { return planId; }
    public List<Property> getProperties() { return properties; }
    public List<Step> getSteps() { return steps; }
    public List<Constraint> getConstraints() { return constraints; }
}
