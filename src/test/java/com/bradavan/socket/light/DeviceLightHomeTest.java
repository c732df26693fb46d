package com.bradavan.socket.light;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bradavan.socket.R;
import com.bradavan.socket.activity.DeviceLightHomeActivity;

import org.junit.Test;

public class DeviceLightHomeTest extends LightTest {

    @Test
    public void probe() {
        DeviceLightHomeActivity light = openLight();
        System.out.println("CMDS " + sent());
        System.out.println("TITLE " + ((TextView) light.findViewById(R.id.mTvTitle)).getText());
        System.out.println("ICON " + topIcon((TextView) light.findViewById(R.id.mTvLightSwitch)) + " on=" + R.mipmap.control_ic_switch_on_l);
        android.view.View sb = light.findViewById(R.id.mSbProgress);
        android.view.View cp = light.findViewById(R.id.mColorPicker);
        System.out.println("SIZES " + sb.getWidth() + " " + cp.getWidth() + "x" + cp.getHeight());
    }
}
