package com.bradavan.lib.tools;

import android.text.TextUtils;
import android.view.View;

/**
 * Enables a view only when every value is filled in.
 */
public class SetViewEnabled {

    public static void setViewEnable(View view, String... values) {
        boolean enable = true;
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                enable = false;
                break;
            }
        }
        view.setEnabled(enable);
    }
}
