// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry here serves:
// the point a tap selected: its x and y and the index of its data set.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;
    private final float mY;
    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
