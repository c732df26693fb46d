// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry here serves:
// the running platform's API level.
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
