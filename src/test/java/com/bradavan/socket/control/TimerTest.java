/*
 * Robolectric tests of a plug's timer list and timer edit screens. The tests add, edit, toggle and
 * delete timers and enforce the limit of ten. Each test starts from timers(), which opens the list
 * from a fresh plug. Records injected with deviceHasTimer appear only after resume(list), because
 * the list reloads when it comes to the front. Sent command strings and the row views are compared
 * after each action.
 */
package com.bradavan.socket.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bradavan.socket.R;

import org.junit.Test;

/** Timers of a plug (TimerListActivity and SetTimeActivity; the light uses the same two screens). */
public class TimerTest extends ControlBase {

    /**
     * Opens a fresh plug and returns the timer list screen started from its set-time button.
     */
    private Activity timers() {
        Activity home = openDevice(2335, "Kettle");
        click(home, R.id.mTvSetTime);
        return follow(home);
    }

    @Test
    public void addsATimer() {
        Activity list = timers();
        assertTrue(visible(list.findViewById(R.id.mTvNoTime)));
        click(list, R.id.mTvRight);
        Activity set = follow(list);
        assertEquals(string(R.string.set_time), text(set, R.id.mTvTitle));
        click(set, R.id.mTvOff);
        drag((WheelPicker) set.findViewById(R.id.mWpHour), 7);
        drag((WheelPicker) set.findViewById(R.id.mWpMinute), 5);
        // The time label updates as the wheels move, so it reads 07:05 before saving.
        assertEquals("07:05", text(set, R.id.mTvTime));
        set.findViewById(R.id.mCbMonday).performClick();
        set.findViewById(R.id.mCbFriday).performClick();
        click(set, R.id.mTvRight);
        assertTrue(sent().contains("1005 009107050001"));
        assertEquals(string(R.string.set_time_succ), toast());
        closed(set);

        resume(list);
        View row = row((RecyclerView) list.findViewById(R.id.mRvTimer), 0);
        assertFalse(visible(list.findViewById(R.id.mTvNoTime)));
        assertEquals(string(R.string.close_device), text(row, R.id.mTvTimerStatus));
        assertEquals("07:05", text(row, R.id.mTvTime));
        // Several ticked days are joined with a full-width comma, in the order they appear on the
        // screen.
        assertEquals(string(R.string.monday) + "，" + string(R.string.friday), text(row, R.id.mTvDay));
        assertEquals(R.mipmap.switch_on, background(row.findViewById(R.id.mTvDeviceSwitch)));
    }

    @Test
    public void editsATimerKeepingItsIdAndEnablingIt() {
        Activity list = timers();
        // The list is resumed after the record arrives, so the injected timer appears as its one
        // row.
        deviceHasTimer("009107050300");
        resume(list);
        row((RecyclerView) list.findViewById(R.id.mRvTimer), 0).findViewById(R.id.mRlTimer).performClick();
        Activity set = follow(list);
        assertEquals(string(R.string.edit_set_time), text(set, R.id.mTvTitle));
        assertEquals("07:05", text(set, R.id.mTvTime));
        // The edit screen is filled from the stored record: Friday is ticked and Sunday is not.
        assertTrue(((CheckBox) set.findViewById(R.id.mCbFriday)).isChecked());
        assertFalse(((CheckBox) set.findViewById(R.id.mCbSunday)).isChecked());
        drag((WheelPicker) set.findViewById(R.id.mWpMinute), 30);
        click(set, R.id.mTvRight);
        // The sent record starts with the same digits as the stored one and ends in 01, and the
        // list still has one row after saving. The edit therefore replaced the timer rather than
        // adding one, and left it enabled.
        assertTrue(sent().contains("1005 0091071e0301"));
        assertEquals(string(R.string.set_time_succ), toast());
        closed(set);

        resume(list);
        View row = row((RecyclerView) list.findViewById(R.id.mRvTimer), 0);
        assertEquals(1, rows((RecyclerView) list.findViewById(R.id.mRvTimer)));
        assertEquals("07:30", text(row, R.id.mTvTime));
        assertEquals(R.mipmap.switch_on, background(row.findViewById(R.id.mTvDeviceSwitch)));
    }

    @Test
    public void togglesAndDeletesATimer() {
        Activity list = timers();
        deviceHasTimer("017f08000201");
        resume(list);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.mRvTimer);
        row(rv, 0).findViewById(R.id.mTvDeviceSwitch).performClick();
        idle();
        // Toggling sends the stored record back with its last two digits set to 00, and the row's
        // icon changes to off.
        assertTrue(sent().contains("1005 017f08000200"));
        assertEquals(R.mipmap.switch_off, background(row(rv, 0).findViewById(R.id.mTvDeviceSwitch)));

        row(rv, 0).findViewById(R.id.mTvDelete).performClick();
        idle();
        assertTrue(sent().contains("1006 02"));
        assertEquals(0, rows(rv));
        assertTrue(visible(list.findViewById(R.id.mTvNoTime)));
    }

    @Test
    public void timerListFollowsTheDevice() {
        Activity list = timers();
        deviceHasTimer("0100080c0c01"); // id 12, set from another phone
        resume(list);
        // The shared check in ControlBase runs against this plug list, the same as for the switch
        // list.
        timerListFollowsTheDevice(list);
    }

    @Test
    public void tenTimersAreTheMost() {
        Activity list = timers();
        for (int id = 0; id < 10; id++) {
            deviceHasTimer("0100080" + id + "0" + id + "01");
        }
        resume(list);
        assertEquals(10, rows((RecyclerView) list.findViewById(R.id.mRvTimer)));
        click(list, R.id.mTvRight);
        Activity set = follow(list);
        click(set, R.id.mTvRight);
        assertEquals(string(R.string.has_add_ten), toast());
        // All ten 1005 commands come from the injected records, so the refused eleventh timer sent
        // nothing.
        assertEquals(10, sent().stream().filter(c -> c.startsWith("1005")).count());
        assertFalse(set.isFinishing());
    }
}
