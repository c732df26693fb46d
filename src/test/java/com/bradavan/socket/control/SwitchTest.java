/*
 * Robolectric tests of the wall switch screen and its timer screens. The tests cover switching,
 * and adding, editing, toggling and deleting a timer through the list and edit screens. They also
 * check that the list follows records the device reports, that a cap of ten timers holds, and that
 * closing the list removes the message callbacks it registered. Assertions compare the command
 * strings the simulated World received with what the rows and icons show.
 */
package com.bradavan.socket.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bradavan.dtcloud.sim.Phone;
import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

/** The wall switch (SwitchActivity) and its timers (TimerListSwitchActivity, SetTimeSwitchActivity). */
public class SwitchTest extends ControlBase {

    /**
     * Returns the resource id behind the left compound drawable of a TextView, which is the tick
     * that marks the chosen on or off action.
     */
    private static int leftIcon(Activity activity, int id) {
        return shadowOf(((TextView) activity.findViewById(id)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void switchesAndShowsWhatItReports() {
        Activity home = openDevice(2370, "Hall");
        // The switch screen shows a fixed title rather than the device name, and on opening it has
        // sent the 1001 query.
        assertEquals(string(R.string.smart_switch), text(home, R.id.mTvTitle));
        assertTrue(sent().contains("1001 00"));
        assertEquals(string(R.string.close), text(home, R.id.mTvSwitchStatus));

        click(home, R.id.mIvSwitchStatus);
        assertTrue(sent().contains("1002 01"));
        assertTrue(World.isOn(mac));
        assertEquals(string(R.string.open), text(home, R.id.mTvSwitchStatus));
        assertEquals(R.mipmap.home_ic_switch_on_2, background(home.findViewById(R.id.mIvSwitchStatus)));

        click(home, R.id.mIvSwitchStatus);
        assertTrue(sent().contains("1002 00"));
        assertEquals(string(R.string.close), text(home, R.id.mTvSwitchStatus));
        assertEquals(R.mipmap.home_ic_switch_off_2, background(home.findViewById(R.id.mIvSwitchStatus)));
    }

    @Test
    public void addsEditsTogglesAndDeletesASwitchTimer() {
        Activity home = openDevice(2370, "Hall");
        click(home, R.id.mTvTime);
        Activity list = follow(home);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.mRvTimer);
        assertTrue(visible(list.findViewById(R.id.mTvNoTime)));

        // A new timer is saved with the off action, hour 22 and Sunday ticked, and the list row
        // built from it must show the same three choices. The row's toggle starts out enabled.
        click(list, R.id.mTvRight);
        Activity set = follow(list);
        click(set, R.id.mTvOff);
        assertEquals(R.mipmap.sel, leftIcon(set, R.id.mTvOff));
        assertEquals(R.mipmap.no_sel, leftIcon(set, R.id.mTvOn));
        drag((WheelPicker) set.findViewById(R.id.mWpHour), 22);
        set.findViewById(R.id.mCbSunday).performClick();
        click(set, R.id.mTvRight);
        assertTrue(sent().contains("1005 00c016000001"));
        assertEquals(string(R.string.set_time_succ), toast());
        closed(set);
        // The edit screen is destroyed and the list is resumed as the system would do, so the list
        // reloads on resume.
        resume(list);
        View row = row(rv, 0);
        assertEquals(string(R.string.close_device), ((TextView) row.findViewById(R.id.mTvTimerStatus)).getText().toString());
        assertEquals("22:00", ((TextView) row.findViewById(R.id.mTvTime)).getText().toString());
        assertEquals(string(R.string.sunday), ((TextView) row.findViewById(R.id.mTvDay)).getText().toString());
        assertEquals(R.mipmap.switch_new_on, background(row.findViewById(R.id.mTvDeviceSwitch)));

        row.findViewById(R.id.mTvDeviceSwitch).performClick();
        idle();
        // Toggling sends the same record again, differing only in its last two digits.
        assertTrue(sent().contains("1005 00c016000000"));
        assertEquals(R.mipmap.switch_off, background(row(rv, 0).findViewById(R.id.mTvDeviceSwitch)));

        row(rv, 0).findViewById(R.id.mRlTimer).performClick();
        // Tapping the row opens the edit screen loaded with the stored choices, and only the
        // minute wheel is changed.
        set = follow(list);
        assertEquals(string(R.string.edit_set_time), text(set, R.id.mTvTitle));
        assertTrue(((CheckBox) set.findViewById(R.id.mCbSunday)).isChecked());
        assertEquals(R.mipmap.sel, leftIcon(set, R.id.mTvOff));
        drag((WheelPicker) set.findViewById(R.id.mWpMinute), 15);
        click(set, R.id.mTvRight);
        assertTrue(sent().contains("1005 00c0160f0001"));
        closed(set);
        resume(list);
        assertEquals("22:15", ((TextView) row(rv, 0).findViewById(R.id.mTvTime)).getText().toString());

        row(rv, 0).findViewById(R.id.mTvDelete).performClick();
        idle();
        // Deleting sends 1006 with the timer's id, empties the adapter and brings back the
        // empty-list text.
        assertTrue(sent().contains("1006 00"));
        assertEquals(0, rows(rv));
        assertTrue(visible(list.findViewById(R.id.mTvNoTime)));
    }

    /** Message callbacks registered with the cloud SDK. */
    private static int callbacks() throws Exception {
        // Reads the size of Phone's private static callbacks list by reflection, because the test
        // has no other way to count registrations.
        Field field = Phone.class.getDeclaredField("callbacks");
        field.setAccessible(true);
        return ((List<?>) field.get(null)).size();
    }

    @Test
    public void switchTimerListFollowsTheDeviceAndLetsGoWhenClosed() throws Exception {
        Activity home = openDevice(2370, "Hall");
        // The count is taken before the timer list opens, so matching it after the list is
        // destroyed shows the list removed every callback it added.
        int callbacks = callbacks();
        deviceHasTimer("0100080c0c01"); // id 12, set from another phone
        click(home, R.id.mTvTime);
        Activity list = follow(home);
        timerListFollowsTheDevice(list);
        click(list, R.id.mTvBack);
        closed(list);
        assertEquals(callbacks, callbacks());
    }

    @Test
    public void tenSwitchTimersAreTheMost() {
        Activity home = openDevice(2370, "Hall");
        for (int id = 0; id < 10; id++) {
            // Builds ten records whose id digits run from 0 to 9; for example, id 3 gives
            // "010008030301".
            deviceHasTimer("0100080" + id + "0" + id + "01");
        }
        click(home, R.id.mTvTime);
        Activity list = follow(home);
        assertEquals(10, rows((RecyclerView) list.findViewById(R.id.mRvTimer)));
        click(list, R.id.mTvRight);
        Activity set = follow(list);
        click(set, R.id.mTvRight);
        assertEquals(string(R.string.has_add_ten), toast());
        // The ten 1005 commands counted are the ones deviceHasTimer sent, so the eleventh save
        // sent nothing and the edit screen stayed open.
        assertEquals(10, sent().stream().filter(c -> c.startsWith("1005")).count());
        assertFalse(set.isFinishing());
    }
}
