// Stand-in for the cloud SDK's com.bradavan.dtcloud.push.DTConnectedDevice, which no registry
// serves: the device that joined during pairing. The app reads none of its members.
package com.bradavan.dtcloud.push;

public class DTConnectedDevice {
}
