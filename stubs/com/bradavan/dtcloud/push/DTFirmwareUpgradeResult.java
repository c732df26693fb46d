// Stand-in for the cloud SDK's com.bradavan.dtcloud.push.DTFirmwareUpgradeResult, which no
// registry serves. Query: 1 = the cloud has newer firmware, 2 = none. Upgrade: 5 = done, 6 = failed.
package com.bradavan.dtcloud.push;

public class DTFirmwareUpgradeResult {

    private final int result;

    public DTFirmwareUpgradeResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
