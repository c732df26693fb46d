package com.bradavan.socket.scale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.WeightActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens the scale page as a user does: sign in, tap the scale in the device list. */
public abstract class ScaleBase extends AppTest {

    protected static final String ACCOUNT = "15550004444";
    protected String mac;
    protected Activity main;
    /** The scale page is kept here so that a test can close it as the system does. */
    protected ActivityController<WeightActivity> scale;

    /** Signs in to an account owning one scale (that has recorded the given weights). */
    protected Activity signInWithScale(double... weights) {
        World.createAccount(ACCOUNT, "secret1");
        mac = World.addDevice(ACCOUNT, 2360, "Scale");
        for (double kg : weights) {
            World.standOnScale(mac, kg);
        }
        main = logIn(ACCOUNT, "secret1");
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.mRvDevice);
        await(() -> list.getChildCount() > 0);
        return main;
    }

    /** Taps the scale in the device list; waits for the history (if any) to come. */
    protected WeightActivity openScale(double... weights) {
        signInWithScale(weights);
        return tapScale(weights.length > 0);
    }

    protected WeightActivity tapScale(boolean history) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.mRvDevice);
        list.getChildAt(0).findViewById(R.id.mRlDeviceItme).performClick();
        return openFrom(main, history);
    }

    /** Starts the scale page the given screen asked for. */
    protected WeightActivity openFrom(Activity from, boolean history) {
        Intent next = shadowOf(from).getNextStartedActivity();
        scale = Robolectric.buildActivity(WeightActivity.class, next).setup();
        final WeightActivity page = scale.get();
        if (history) {
            await(() -> ((LineChart) page.findViewById(R.id.mLcData)).getData() != null);
        }
        idle();
        return page;
    }

    @After
    public void closeScale() {
        if (scale != null && !scale.get().isDestroyed()) {
            scale.pause().stop().destroy();
        }
    }

    /** The view of one of the scale page's tabs. */
    protected static View tab(WeightActivity page, Class<? extends Fragment> cls) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(cls);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A tap at the given x and the view's middle line. */
    protected static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

}
