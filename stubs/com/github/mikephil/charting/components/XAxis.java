// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry here serves:
// the x axis. LineChart draws it, when enabled, as a line at the top or bottom of the plot, with a
// vertical grid line at each entry when grid lines are on.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mDrawGridLines = true;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }
}
