// Stand-in for the cloud SDK's com.bradavan.dtcloud.push.DTIDeviceConnectCallback, which no
// registry serves: the outcome of pairing a device, delivered on the main thread.
package com.bradavan.dtcloud.push;

public interface DTIDeviceConnectCallback {

    void onSuccess(DTConnectedDevice device);

    void onFail(int code, String msg);
}
