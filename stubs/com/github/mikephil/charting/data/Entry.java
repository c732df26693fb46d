// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry here serves:
// one point of a data set. The object a caller may attach is not kept, since nothing reads it back.
package com.github.mikephil.charting.data;

public class Entry {

    private final float mX;
    private final float mY;

    public Entry(float x, float y, Object data) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
