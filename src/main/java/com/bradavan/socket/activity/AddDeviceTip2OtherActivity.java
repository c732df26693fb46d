package com.bradavan.socket.activity;

import com.bradavan.socket.R;

/**
 * Second tip screen of adding one of the other appliances: as AddDeviceTip2Activity, with its own
 * pictures and tip.
 */
public class AddDeviceTip2OtherActivity extends AddDeviceTip2Activity {

    public AddDeviceTip2OtherActivity() {
        pics = new int[]{R.mipmap.ic_shandong_oter, R.mipmap.ic_shandong2_other};
        tip = R.string.tip2_other_tip;
    }
}
