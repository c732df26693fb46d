/*
 * Robolectric tests of the plug's control screen. The tests cover the power switch and the
 * countdown that turns the plug off, which is set through the hour and minute wheels of a dialog.
 * They check both the commands the simulated World records for the device and the screen's labels
 * and icons. The countdown test closes and reopens the screen to show the remaining time is
 * fetched again and keeps counting down on the device.
 */
package com.bradavan.socket.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PlugTest extends ControlBase {

    @Test
    public void switchesThePlugAndShowsWhatItReports() throws Exception {
        // The plug starts off, so the countdown button is disabled until the plug is switched on.
        Activity home = openDevice(2335, "Desk lamp");
        assertEquals("Desk lamp", text(home, R.id.mTvTitle));
        assertEquals(string(R.string.device_off), text(home, R.id.mTvDeviceSwitch));
        assertFalse(home.findViewById(R.id.mTvDown).isEnabled());

        click(home, R.id.mTvSwitch);
        // One tap sends the switch command, turns the simulated plug on and updates the label, the
        // countdown button, the icon and the background together.
        assertTrue(sent().contains("1002 01"));
        assertTrue(World.isOn(mac));
        assertEquals(string(R.string.device_on), text(home, R.id.mTvDeviceSwitch));
        assertTrue(home.findViewById(R.id.mTvDown).isEnabled());
        assertEquals(R.mipmap.control_ic_chazuo_on, background(home.findViewById(R.id.mIvChaZuo)));
        assertEquals(home.getResources().getColor(R.color.green_bg),
                ((ColorDrawable) home.findViewById(R.id.mLlBg).getBackground()).getColor());

        Thread.sleep(300); // one send per 300 ms
        click(home, R.id.mTvSwitch);
        assertTrue(sent().contains("1002 00"));
        assertFalse(World.isOn(mac));
        assertEquals(string(R.string.device_off), text(home, R.id.mTvDeviceSwitch));
        assertEquals(R.mipmap.control_ic_chazuo_off, background(home.findViewById(R.id.mIvChaZuo)));
    }

    @Test
    public void countdownTurnsThePlugOffAndSurvivesReopening() {
        Activity home = openDevice(2335, "Heater");
        click(home, R.id.mTvSwitch);
        // The plug is switched on first so that the countdown button is enabled.
        click(home, R.id.mTvDown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.no_task), ((TextView) dialog.findViewById(R.id.mTvTip)).getText().toString());
        drag((WheelPicker) dialog.findViewById(R.id.mWpHour), 1);
        drag((WheelPicker) dialog.findViewById(R.id.mWpMinute), 30);
        dialog.findViewById(R.id.mBtSave).performClick();
        idle();
        assertTrue(sent().contains("1003 005a01"));
        // 1 hour on the hour wheel plus 30 on the minute wheel gives a 90-minute countdown, shown
        // as 90 followed by the minute_close text.
        assertEquals("90" + string(R.string.minute_close), text(home, R.id.mTvDownTime));
        assertEquals(string(R.string.set_succ), toast());

        // Leave and open the plug again half an hour later: the remaining time is asked for.
        click(home, R.id.mTvBack);
        closed(home);
        // The screen is destroyed for 30 minutes of clock time. On reopening it shows 60 minutes,
        // so the remaining time comes from the device and not from the closed screen.
        idleFor(30 * 60 * 1000);
        home = reopen();
        assertEquals("60" + string(R.string.minute_close), text(home, R.id.mTvDownTime));

        // The remaining 60 minutes pass with the screen open, after which the plug is off and the
        // label falls back to no task.
        idleFor(60 * 60 * 1000);
        assertFalse(World.isOn(mac));
        assertEquals(string(R.string.device_off), text(home, R.id.mTvDeviceSwitch));
        assertEquals(string(R.string.no_task), text(home, R.id.mTvDownTime));
        assertEquals(3, sent("1007 00")); // on each opening and at the last minute
    }

    @Test
    public void cancellingTheCountdownStopsItsTimer() {
        Activity home = openDevice(2335, "Fan");
        click(home, R.id.mTvSwitch);
        // The test sets a three-minute countdown and then sets it again to zero minutes, which
        // cancels it.
        for (int minutes : new int[]{3, 0}) {
            click(home, R.id.mTvDown);
            Dialog dialog = ShadowDialog.getLatestDialog();
            drag((WheelPicker) dialog.findViewById(R.id.mWpMinute), minutes);
            dialog.findViewById(R.id.mBtSave).performClick();
            idle();
        }
        // A minute later the label still reads no task and the plug is still on, so the cancelled
        // countdown left nothing running that changes either.
        idleFor(60 * 1000);
        assertEquals(string(R.string.no_task), text(home, R.id.mTvDownTime));
        assertTrue(World.isOn(mac));
    }
}
