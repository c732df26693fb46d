// Stand-in for the cloud SDK's com.bradavan.dtcloud.push.DTDeviceState, which no registry serves:
// whether a device is reachable through the cloud, and whether it is on the phone's own network.
package com.bradavan.dtcloud.push;

public class DTDeviceState {

    private final boolean online;
    private final boolean nearOnline;

    public DTDeviceState(boolean online, boolean nearOnline) {
        this.online = online;
        this.nearOnline = nearOnline;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isNearOnline() {
        return nearOnline;
    }
}
