package com.bradavan.socket.activity;

import com.bradavan.socket.R;

/**
 * Second tip screen of adding a light: as AddDeviceTip2Activity, with the light's pictures and tip;
 * it goes on to AddDeviceActivity with device_type 2.
 */
public class AddDeviceLightTip2Activity extends AddDeviceTip2Activity {

    public AddDeviceLightTip2Activity() {
        pics = new int[]{R.mipmap.find_net_lemp_off, R.mipmap.find_net_lemp_on};
        tip = R.string.tip2_light_tip;
    }
}
