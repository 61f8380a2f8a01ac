// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.common.model.Step.
package com.solnotor.mywellness.sdk.android.common.model;

import java.util.ArrayList;
import java.util.List;

/** A prescribed step of a session: its duration and target properties. */
public class Step {
    private int position;
    private List<Property> properties = new ArrayList<>();

    public List<Property> getProperties() { return properties; }
    public void setProperties(List<Property> properties) { this.properties = properties; }
    /** 1-based place of the step in its exercise. */
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}
