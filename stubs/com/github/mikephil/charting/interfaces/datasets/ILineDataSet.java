// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry here serves:
// what LineChart reads from a line data set to draw it. Widths and radii are in dp.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    LineDataSet.Mode getMode();

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillColor();

    boolean isDrawValuesEnabled();

    int getHighLightColor();

    float getHighlightLineWidth();

    boolean isVerticalHighlightIndicatorEnabled();

    boolean isHorizontalHighlightIndicatorEnabled();
}
