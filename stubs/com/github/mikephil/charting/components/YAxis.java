// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry here serves:
// a y axis. LineChart draws the left one's labels (label count of them, evenly spaced from the
// lowest to the highest shown value) and its limit lines.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends ComponentBase {

    private int mLabelCount = 6;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    /** The labels are always spread evenly from the lowest to the highest value, as with force. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }
}
