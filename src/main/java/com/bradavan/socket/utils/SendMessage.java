/*
 * Sends a typed instruction string to a device through DeviceManager, falling back to the app's
 * current device when no MAC is given. The two overload pairs differ only in the fourth argument
 * passed to DeviceManager.sendMessage (1 or 2) and in whether the result callbacks log anything.
 */
package com.bradavan.socket.utils;

import android.text.TextUtils;
import android.util.Log;

import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.lib.application.App;

public class SendMessage {
    private static final String TAG = "SendMessage";

    public static void sendData(String type, String instructions) {
        sendData(null, type, instructions);
    }

    /**
     * A null or empty mac is replaced by the current device's MAC; with no current device or an
     * empty MAC, nothing is sent and no error is reported. type must not be null, because equals
     * is called on it.
     */
    public static void sendData(String mac, String type, String instructions) {
        if (TextUtils.isEmpty(mac)) {
            if (App.getInstance().getCurrentDevice() == null) {
                return;
            }
            mac = App.getInstance().getCurrentDevice().getMac();
            if (TextUtils.isEmpty(mac)) {
                return;
            }
        }
        if(type.equals("1001")){
            Log.e(TAG, "type==1001data===" + instructions);
        }
        // Success and failure are only logged at debug level; callers get no result back.
        DeviceManager.sendMessage(mac, type, instructions, 1, new DTIOperateCallback() {
            @Override
            public void onSuccess(Object o, int i) {
                Log.d(TAG, "onSuccess() called with: o = [" + o + "], i = [" + i + "]");
            }

            @Override
            public void onFail(Object o, int i, String s) {
                Log.d(TAG, "onFail() called with: o = [" + o + "], i = [" + i + "], s = [" + s + "]");
            }
        });
    }
    public static void sendDataThree(String type, String instructions) {
        sendDataThree(null, type, instructions);
    }

    public static void sendDataThree(String mac, String type, String instructions) {
        if (TextUtils.isEmpty(mac)) {
            if (App.getInstance().getCurrentDevice() == null) {
                return;
            }
            mac = App.getInstance().getCurrentDevice().getMac();
            if (TextUtils.isEmpty(mac)) {
                return;
            }
        }
        if(type.equals("1001")){
            Log.e(TAG, "type==1001data===" + instructions);
        }
        DeviceManager.sendMessage(mac, type, instructions, 2, new DTIOperateCallback() {
            @Override
            public void onSuccess(Object o, int i) {

            }

            @Override
            public void onFail(Object o, int i, String s) {

            }
        });
    }
}
