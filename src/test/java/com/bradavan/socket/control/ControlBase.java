package com.bradavan.socket.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bradavan.dtcloud.sim.Phone;
import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.SendMessage;

import java.util.List;

/** Opens a device from the device list as a user does, and the small gestures the control tests use. */
public abstract class ControlBase extends AppTest {

    protected String mac;
    protected Activity main;

    /** Creates an account owning one device, signs in and opens the device from the list. */
    protected Activity openDevice(int type, String name) {
        World.createAccount("15550002222", "secret2");
        mac = World.addDevice("15550002222", type, name);
        main = logIn("15550002222", "secret2");
        return reopen();
    }

    /** Taps the device in the list again. */
    protected Activity reopen() {
        row((RecyclerView) main.findViewById(R.id.mRvDevice), 0).findViewById(R.id.mRlDeviceItme).performClick();
        Activity device = follow(main);
        idleFor(200);
        return device;
    }

    /** The list's row at position, laid out as on screen. */
    protected static View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many rows the list shows, laid out as on screen. */
    protected static int shown(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The screen finished (its own doing or the user's back): the system destroys it. */
    protected static void closed(Activity activity) {
        assertTrue(activity.isFinishing());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
        idle();
    }

    /** The screen comes to the front again (the one above it closed). */
    protected static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    protected static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    protected List<String> sent() {
        return World.commands(mac);
    }

    protected long sent(String command) {
        return sent().stream().filter(command::equals).count();
    }

    /** A timer record the device already holds (set from another phone). */
    protected void deviceHasTimer(String record) {
        SendMessage.sendData(mac, "1005", record);
        idle();
    }

    /**
     * A timer list showing the device's one timer, id 12: the device reports none, the list
     * empties; shown again, the timer is deleted by its id.
     */
    protected void timerListFollowsTheDevice(Activity list) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.mRvTimer);
        assertEquals(1, shown(rv));
        Phone.deliver(mac, "1808", new byte[]{0}); // the device now holds none
        assertEquals(0, shown(rv));
        assertTrue(visible(list.findViewById(R.id.mTvNoTime)));

        resume(list);
        row(rv, 0).findViewById(R.id.mTvDelete).performClick();
        idle();
        assertTrue(sent().contains("1006 0c"));
        assertEquals(0, rows(rv));
    }
}
