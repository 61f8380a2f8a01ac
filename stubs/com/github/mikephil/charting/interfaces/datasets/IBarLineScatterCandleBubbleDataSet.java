// Stand-in for MPAndroidChart's IBarLineScatterCandleBubbleDataSet: a data set whose entries are read by index.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
}
