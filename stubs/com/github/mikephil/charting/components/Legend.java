// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry here serves:
// the chart's legend; this stand-in draws none, so only its on/off switch exists.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
