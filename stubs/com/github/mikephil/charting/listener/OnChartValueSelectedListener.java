// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry here serves:
// told which Entry a tap on the chart selected.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
