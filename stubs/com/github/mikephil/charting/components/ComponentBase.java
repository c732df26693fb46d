// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry here serves:
// the on/off switch shared by the chart's parts (description, legend, axes, limit lines).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
