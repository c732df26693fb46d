package com.bradavan.socket.light;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.DeviceLightHomeActivity;
import com.bradavan.socket.activity.LoginActivity;

import java.util.List;

/** Opens the light as a user does: sign in, tap the light in the device list. */
public abstract class LightTest extends AppTest {

    protected String mac;
    protected android.app.Activity main;

    protected DeviceLightHomeActivity openLight() {
        World.createAccount("15550002222", "secret1");
        mac = World.addDevice("15550002222", 2342, "Desk lamp");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.mEtPhone, "15550002222");
        type(login, R.id.mEtPassword, "secret1");
        click(login, R.id.mBtLogin);
        main = follow(login);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.mRvDevice);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.mRlDeviceItme).performClick();
        DeviceLightHomeActivity light = (DeviceLightHomeActivity) follow(main);
        idleFor(200);
        return light;
    }

    /** The commands the light got since the last call. */
    protected List<String> sent() {
        List<String> all = World.commands(mac);
        List<String> out = all.subList(seen, all.size());
        seen = all.size();
        return out;
    }

    private int seen;

    /** A touch down and up at the given fraction of the view's width, on its middle line. */
    protected static void touch(View view, float fractionX, float y) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * fractionX;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static int topIcon(TextView tv) {
        Drawable top = tv.getCompoundDrawables()[1];
        return shadowOf(top).getCreatedFromResId();
    }
}
