// Stand-in for the cloud SDK's com.bradavan.dtcloud.push.DTIDeviceMessageCallback, which no
// registry serves: a message from a device (its mac, the command, the payload bytes), delivered on
// the main thread.
package com.bradavan.dtcloud.push;

public interface DTIDeviceMessageCallback {

    void onMessageReceive(String mac, String cmd, byte[] data);
}
