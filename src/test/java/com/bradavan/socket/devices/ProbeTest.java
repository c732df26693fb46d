package com.bradavan.socket.devices;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;

import org.junit.Test;

public class ProbeTest extends AppTest {
    @Test
    public void probe() {
        Activity main = signIn("15550002222", "secret1");
        System.out.println("PROBE main=" + main.getClass());
        World.addDevice("15550002222", 2335, "Desk plug");
        World.addDevice("15550002222", 2342, "Lamp");
        View srl = main.findViewById(R.id.mSRLDevice);
        System.out.println("PROBE srl size " + srl.getWidth() + "x" + srl.getHeight());
        long t = SystemClock.uptimeMillis();
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y < 800; y += 20) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        System.out.println("PROBE refreshing " + ((android.support.v4.widget.SwipeRefreshLayout) srl).isRefreshing());
        idleFor(2000);
        System.out.println("PROBE refreshing " + ((android.support.v4.widget.SwipeRefreshLayout) srl).isRefreshing());
        RecyclerView rv = main.findViewById(R.id.mRvDevice);
        System.out.println("PROBE count " + ((TextView) main.findViewById(R.id.mTvDeviceNum)).getText()
                + " adapter " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount()
                + " nodev " + main.findViewById(R.id.mRlNoDevice).getVisibility());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            System.out.println("PROBE row " + ((TextView) c.findViewById(R.id.mTvDeviceName)).getText()
                    + " / " + ((TextView) c.findViewById(R.id.mTvDeviceStatus)).getText());
        }
    }
}
