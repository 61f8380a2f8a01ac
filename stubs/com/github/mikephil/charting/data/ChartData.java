// Stand-in for MPAndroidChart's ChartData: the data sets of one kind in a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import java.util.List;

public abstract class ChartData<T extends IBarLineScatterCandleBubbleDataSet<?>> {
    public abstract List<? extends T> getDataSets();

    public T getDataSetByIndex(int index) { return getDataSets().get(index); }

    /** All entries of all the sets. */
    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) count += set.getEntryCount();
        return count;
    }
}
