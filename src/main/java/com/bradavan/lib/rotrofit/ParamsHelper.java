/*
 * Each method packs its arguments into a new HashMap under the field names the server expects,
 * ready for a @FieldMap parameter of RollerSkatesService. No argument is checked, trimmed or left
 * out, so a null argument is put into the map as it is.
 */
package com.bradavan.lib.rotrofit;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the form fields of each RollerSkatesService call.
 */
public class ParamsHelper {

    /**
     * Six entries; psw goes under the key "password" and countryNum under "country_number".
     */
    public static Map<String, String> getRegisterParams(String account, String psw, String code, String appKey,
                                                        String countryNum, String countryName) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", psw);
        params.put("code", code);
        params.put("appkey", appKey);
        params.put("country_number", countryNum);
        params.put("country_name", countryName);
        return params;
    }

    /**
     * The same fields as for registering, without country_name.
     */
    public static Map<String, String> getResetPswParams(String account, String psw, String code, String appKey,
                                                        String countryNum) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", psw);
        params.put("code", code);
        params.put("appkey", appKey);
        params.put("country_number", countryNum);
        return params;
    }

    /**
     * Fields for device/users: the caller's uid and token plus the device.
     */
    public static Map<String, String> getBindUserList(String uid, String token, String deviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("device_id", deviceId);
        return params;
    }

    /**
     * The device goes under the key "id" here, not under "device_id" as in the other device calls.
     */
    public static Map<String, String> getShareParams(String uid, String token, String id, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("id", id);
        params.put("phone", phone);
        return params;
    }

    /**
     * shareUid goes under "share_uid", next to the caller's own uid and token.
     */
    public static Map<String, String> deleteShareParams(String uid, String token, String deviceId, String shareUid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("device_id", deviceId);
        params.put("share_uid", shareUid);
        return params;
    }

    /**
     * Fields for weight/history; the scale is named both by device_id and by mac.
     */
    public static Map<String, String> getHistroyData(String uid, String token, String deviceId, String mac) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("device_id", deviceId);
        params.put("mac", mac);
        return params;
    }
}
