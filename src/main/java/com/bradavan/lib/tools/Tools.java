package com.bradavan.lib.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.bradavan.lib.application.App;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers: screen, text checks, byte and hex conversions, dates and Wi-Fi.
 */
public class Tools {

    /**
     * Screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isEmail(String str) {
        return str.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    /**
     * True when str is one or more digits; "" is not numeric.
     */
    public static boolean isNumeric(String str) {
        return str.matches("[0-9]+");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Uri getUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * Display length of str: an ASCII character counts 1, any other (e.g. Chinese) counts 2.
     */
    public static int length(String str) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += str.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * True when the app's language is Chinese: the language chosen in the app ("language"
     * preference), or the device language when none was chosen.
     */
    public static boolean isZh() {
        String language = UtilSharedPreference.getStringValue(App.getInstance(), "language", "");
        if (language.equals("")) {
            language = Locale.getDefault().getLanguage();
        }
        return language.equals("zh");
    }

    /**
     * 4 bytes, big-endian: index 0 is the top byte.
     */
    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value >> 24);
        bytes[1] = (byte) (value >> 16);
        bytes[2] = (byte) (value >> 8);
        bytes[3] = (byte) value;
        return bytes;
    }

    /**
     * Reads 4 bytes big-endian: index 0 is the top byte.
     */
    public static int bytesToInt(byte[] bytes) {
        return (bytes[0] & 0xff) << 24
                | (bytes[1] & 0xff) << 16
                | (bytes[2] & 0xff) << 8
                | (bytes[3] & 0xff);
    }

    /**
     * Reads 4 bytes little-endian: index 0 is the lowest byte.
     */
    public static int byteArray2Int(byte[] bytes) {
        return (bytes[0] & 0xff)
                | (bytes[1] & 0xff) << 8
                | (bytes[2] & 0xff) << 16
                | (bytes[3] & 0xff) << 24;
    }

    /**
     * Lower-case hex, two digits a byte, no separator.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() < 2) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * The value of a hex string, as a decimal string ("001e" gives "30").
     */
    public static String hexbyteToInt(String hex) {
        return String.valueOf(Integer.parseInt(hex, 16));
    }

    /**
     * An opaque colour from 0xRRGGBB.
     */
    public static int getIntToColor(int rgb) {
        return 0xff000000 | rgb;
    }

    /**
     * Date and time of a millisecond value given as text, e.g. "2017-07-14 10:40".
     */
    public static String getStrTime(String ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(ms)));
    }

    /**
     * Year and month of a millisecond value given as text, e.g. "2017-07".
     */
    public static String getStrTimeMonth(String ms) {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(Long.parseLong(ms)));
    }

    /**
     * SSID of the Wi-Fi network in use, as the system gives it (possibly in quotes); "" when
     * there is none.
     */
    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return "";
        }
        return wifiInfo.getSSID();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }
}
