// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.ChartItem:
// one charted property of a cardio log (a ChartProperty, with its type under getInfo()).
package com.solnotor.mywellness.sdk.android.training.model;

import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;

public class ChartItem extends ChartProperty {

    public Info getInfo() {
        return new Info(getMeasurement() == null ? null : getMeasurement().getPropertyType());
    }

    public static class Info {
        private final PhysicalPropertyTypes type;

        public Info(PhysicalPropertyTypes type) { this.type = type; }

        public PhysicalPropertyTypes getType() { return type; }
    }
}
