// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry here serves:
// the data sets a LineChart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {

    private final List<ILineDataSet> mDataSets;

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    /** Removes all data sets. */
    public void clearValues() {
        mDataSets.clear();
    }
}
