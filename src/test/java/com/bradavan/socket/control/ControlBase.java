package com.bradavan.socket.control;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.LoginActivity;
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
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.mEtPhone, "15550002222");
        type(login, R.id.mEtPassword, "secret2");
        click(login, R.id.mBtLogin);
        main = follow(login);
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

    protected static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Drags the wheel up until the item at position is in the middle, then lets go. */
    protected static void drag(WheelPicker wheel, int position) {
        long t = SystemClock.uptimeMillis();
        float y = 500;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        while (wheel.getCurrentItemPosition() != position) {
            y -= 1;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y, 0));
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

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
}
