package com.bradavan.socket.light;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.DeviceLightHomeActivity;
import com.bradavan.socket.activity.SceneActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the light as a user does (sign in, tap the light in the device list) and keeps the
 * controllers of the screens it opens, so a test can bring one back to the front.
 */
public abstract class LightTest extends AppTest {

    protected String mac;
    protected ActivityController<DeviceLightHomeActivity> lightScreen;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private int seen;

    protected DeviceLightHomeActivity openLight() {
        World.createAccount("15550002222", "secret1");
        mac = World.addDevice("15550002222", 2342, "Desk lamp");
        Activity main = logIn("15550002222", "secret1");
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.mRvDevice);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.mRlDeviceItme).performClick();
        lightScreen = open(main);
        return lightScreen.get();
    }

    /** Starts the screen the activity asked for and waits out the light's 100 ms state query. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            ActivityController<T> screen = Robolectric.buildActivity(cls, next);
            screens.add(screen);
            screen.setup();
            idleFor(200);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen finished itself: the system destroys it and the one below comes back. */
    protected static void close(ActivityController<?> screen, ActivityController<?> below) {
        screen.pause().stop().destroy();
        if (below != null) {
            below.resume();
        }
        idleFor(200);
    }

    @After
    public void closeLightScreens() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** The commands the light got since the last call, as "cmd hex". */
    protected List<String> sent() {
        idle();
        List<String> all = World.commands(mac);
        List<String> out = new ArrayList<>(all.subList(seen, all.size()));
        seen = all.size();
        return out;
    }

    /** Touches the colour wheel's ring at the angle (0 = red, on the right) and lets go. */
    protected static void pickColor(View wheel, double angle) throws Exception {
        float centre = field(wheel, "mTranslationOffset");
        float radius = field(wheel, "mColorWheelRadius");
        float x = centre + (float) (radius * Math.cos(angle));
        float y = centre + (float) (radius * Math.sin(angle));
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static float field(View wheel, String name) throws Exception {
        Field f = com.larswerkman.holocolorpicker.ColorPicker.class.getDeclaredField(name);
        f.setAccessible(true);
        return ((Number) f.get(wheel)).floatValue();
    }

    /** Slides the bar to its left end (0) or its right end (1) and lets go. */
    protected static void slide(View bar, int end) {
        long now = SystemClock.uptimeMillis();
        float x = end == 0 ? -10 : bar.getWidth() + 10;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected ActivityController<SceneActivity> openScenes(DeviceLightHomeActivity light) {
        lightScreen.pause();
        click(light, R.id.mTvSence);
        return open(light);
    }

    /** The grid's cell at that position, laid out. */
    protected static View cell(GridView grid, int position) {
        idleFor(50);
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    protected static void tap(GridView grid, int position, int id) {
        cell(grid, position).findViewById(id).performClick();
        idle();
    }

    protected static int topIcon(Activity activity, int id) {
        return shadowOf(((TextView) activity.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    protected static int preview(Activity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.mIvRgbLight).getBackground()).getColor();
    }
}
