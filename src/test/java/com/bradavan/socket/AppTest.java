package com.bradavan.socket;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's tests: the cloud stand-in and the REST replacement are started and emptied, the
 * permissions are granted as a user taps "allow", and every screen a test starts is destroyed after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startWorld() {
        World.startServer();
        World.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        Field field = EventBus.class.getDeclaredField("mSubscribers");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(EventBus.getDefault())).clear();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controllers.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** Starts the screen that the activity asked for, as the system would. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Waits for a reply that comes from another thread (the REST replacement, the SMS worker). */
    protected static void await(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Creates the account and signs in on the login screen as a user would; returns the main screen. */
    protected Activity signIn(String account, String password) {
        World.createAccount(account, password);
        return logIn(account, password);
    }

    /** Signs in to an account the cloud already holds, on the login screen; returns the main screen. */
    protected Activity logIn(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.mEtPhone, account);
        type(login, R.id.mEtPassword, password);
        click(login, R.id.mBtLogin);
        idle();
        return follow(login);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The class name of the screen that the activity started last. */
    protected static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Drags the wheel up until the item at position is in the middle, then lets go. */
    protected static void drag(WheelPicker wheel, int position) {
        long t = SystemClock.uptimeMillis();
        float y = 5000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        while (wheel.getCurrentItemPosition() != position) {
            y -= 1;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y, 0));
        idle();
    }

    protected static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
