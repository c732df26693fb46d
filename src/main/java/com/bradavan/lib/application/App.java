package com.bradavan.lib.application;

import android.app.Application;

import com.bradavan.dtcloud.result.UserDevicesResult;

/**
 * The application. Holds the device whose screen is open (null until one is opened).
 */
public class App extends Application {

    private static App instance;

    private UserDevicesResult.DataBean currentDevice;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public UserDevicesResult.DataBean getCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(UserDevicesResult.DataBean currentDevice) {
        this.currentDevice = currentDevice;
    }
}
