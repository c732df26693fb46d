/*
 * Reads and writes single strings and booleans in the private "config" preferences file, which
 * Tools.isZh reads for "language". Writes use apply, so they reach disk in the background.
 */
package com.bradavan.lib.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain values kept in the app's SharedPreferences.
 */
public class UtilSharedPreference {

    private static final String NAME = "config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * An unset key reads false; unlike strings, there is no caller-chosen default.
     */
    public static boolean getBooleanValue(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
