// Stand-in for MPAndroidChart's BarDataSet: entries drawn as bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int highLightColor;

    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }

    /** Bars are never highlighted in this stand-in; the colour is only kept. */
    public void setHighLightColor(int color) { highLightColor = color; }
}
