// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.common.model.Step.
package com.solnotor.mywellness.sdk.android.common.model;

import java.util.ArrayList;
import java.util.List;

/** A prescribed step of a session: its duration and target properties. */
public class Step {
    private List<Property> properties = new ArrayList<>();

    public List<Property> getProperties() { return properties; }
}
