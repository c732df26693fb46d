package com.bradavan.socket.devices;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Steps shared by the device-area tests: the list's rows, pulling it, coming back to a screen. */
abstract class DevicesBase extends AppTest {

    static final String ME = "15550002222";
    static final String FRIEND = "15550003333";
    static final String PSW = "secret1";

    /**
     * The user pulls the list down. The widget calls its listener when its spinner animation ends,
     * which needs drawn frames that Robolectric does not make, so the listener is called here.
     */
    static void pull(Activity main) {
        startPull(main);
        idle();
    }

    /** The pull, before any reply is handled. */
    static void startPull(Activity main) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) main.findViewById(R.id.mSRLDevice);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The row whose TextView nameId reads name, scrolled into view (device list: mTvDeviceName). */
    static View row(Activity screen, int listId, int nameId, String name) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(row, nameId).equals(name)) {
                return row;
            }
        }
        fail("no row " + name);
        return null;
    }

    static View device(Activity main, String name) {
        return row(main, R.id.mRvDevice, R.id.mTvDeviceName, name);
    }

    static int rows(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    /** Taps a button of the confirm dialog that is showing. */
    static void confirm(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The user comes back to a screen that others covered: it pauses, then resumes. */
    static void returnTo(Activity screen) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        idle();
    }
}
