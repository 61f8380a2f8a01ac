// Stand-in for MPAndroidChart's LineData: the line data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) { this.dataSets = new ArrayList<>(Arrays.asList(dataSets)); }

    public List<LineDataSet> getDataSets() { return dataSets; }
    public void addDataSet(LineDataSet set) { dataSets.add(set); }
    /** Switches the value labels of every data set. */
    public void setDrawValues(boolean enabled) { for (LineDataSet set : dataSets) set.setDrawValues(enabled); }
}
