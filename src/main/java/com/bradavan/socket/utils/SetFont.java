/*
 * Applies a typeface from the app's assets, "font/weight.ttf" or "font/sing.ttf", to a TextView;
 * each call loads the file again rather than reusing an earlier Typeface.
 */
package com.bradavan.socket.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.bradavan.lib.application.App;

public class SetFont {
    public static void setFont(TextView tv) {
        Typeface typeFace = Typeface.createFromAsset(App.getInstance().getAssets(),
                "font/weight.ttf");
        tv.setTypeface(typeFace);
    }
    public static void setFontSing(TextView tv) {
        Typeface typeFace = Typeface.createFromAsset(App.getInstance().getAssets(),
                "font/sing.ttf");
        tv.setTypeface(typeFace);
    }

}
