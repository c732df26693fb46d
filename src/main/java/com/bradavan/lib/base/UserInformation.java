/*
 * Stores the signed-in user's login flag, phone, password, token, uid, name and icon as separate
 * keys in one private preferences file, with one getter and setter per key. Strings read as "" and
 * the login flag as false when never set. Writes use apply, so they are queued to disk while later
 * reads in the same process already see the new values.
 */
package com.bradavan.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradavan.lib.application.App;

/**
 * The signed-in user, kept in SharedPreferences so that it outlives the process. Reads the
 * preferences of App.getInstance() on every call, so it works before any activity runs.
 */
public class UserInformation {

    private static final String NAME = "user_information";
    private static final String LOGIN_STATUS = "login_status";
    private static final String PHONE = "phone";
    private static final String PSW = "psw";
    private static final String TOKEN = "token";
    private static final String UID = "uid";
    private static final String USER_NAME = "user_name";
    private static final String ICON = "icon";

    /**
     * Fetched anew on each call; this needs App.onCreate to have run, since App.getInstance()
     * returns null before that.
     */
    private SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        // Missing keys give "" rather than null, so callers can test for emptiness without a null
        // check.
        return getPreferences().getString(key, "");
    }

    private void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public boolean getUserLoginStatus() {
        return getPreferences().getBoolean(LOGIN_STATUS, false);
    }

    public void setUserLoginStatus(boolean status) {
        getPreferences().edit().putBoolean(LOGIN_STATUS, status).apply();
    }

    public String getUserPhone() {
        return getString(PHONE);
    }

    public void setUserPhone(String phone) {
        putString(PHONE, phone);
    }

    public String getUserPsw() {
        return getString(PSW);
    }

    public void setUserPsw(String psw) {
        putString(PSW, psw);
    }

    public String getUserToken() {
        return getString(TOKEN);
    }

    public void setUserToken(String token) {
        putString(TOKEN, token);
    }

    public String getUserUid() {
        return getString(UID);
    }

    public void setUserUid(String uid) {
        putString(UID, uid);
    }

    public String getUserName() {
        return getString(USER_NAME);
    }

    public void setUserName(String name) {
        putString(USER_NAME, name);
    }

    public String getUserIcon() {
        return getString(ICON);
    }

    public void setUserIcon(String icon) {
        putString(ICON, icon);
    }

    /**
     * Signs out and forgets everything stored about the user.
     */
    public void clean() {
        // Removes every key of this file, login flag included, so getUserLoginStatus reads false
        // afterwards.
        getPreferences().edit().clear().apply();
    }
}
