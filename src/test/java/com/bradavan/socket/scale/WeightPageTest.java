/*
 * Tests the scale page itself: its three bottom tabs, live readings from the simulated scale, the
 * history chart, and how the page behaves with no current scale or no server. Readings come from
 * World.standOnScale and reach the page once the looper idles. History comes from weights recorded
 * before openScale. sleep lets real time and looper time pass together, since the gap that decides
 * whether a reading is taken spans both.
 */
package com.bradavan.socket.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bradavan.dtcloud.sim.RestServer;
import com.bradavan.dtcloud.sim.Store;
import com.bradavan.dtcloud.sim.World;
import com.bradavan.lib.tools.Tools;
import com.bradavan.lib.view.NoScrollViewPager;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.WeightActivity;
import com.bradavan.socket.fragment.DeviceWeightFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.lang.reflect.Field;

public class WeightPageTest extends ScaleBase {

    @Test
    public void opensOnWeightTabAndTabsSwitchPages() {
        WeightActivity page = openScale();
        NoScrollViewPager pager = page.findViewById(R.id.mNvHome);
        // The index in this array matches the pager item each tab selects.
        int[] tabs = {R.id.mTvShop, R.id.mTvHome, R.id.mTvSet};
        int selected = page.getResources().getColor(R.color.weight_bg);
        // The page opens on the middle item, the weight tab.
        assertEquals(1, pager.getCurrentItem());
        // Visiting 0, 2, 1 reaches every tab and ends back on the first one.
        for (int i : new int[]{0, 2, 1}) {
            click(page, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 3; j++) {
                // Only the selected tab's text takes the weight_bg colour.
                assertEquals(i == j, ((TextView) page.findViewById(tabs[j])).getCurrentTextColor() == selected);
            }
        }
    }

    @Test
    public void scaleReadingShowsItsWeight() {
        WeightActivity page = openScale();
        World.standOnScale(mac, 65.2);
        idle();
        assertEquals("65.2", text(page, R.id.mTvWeight));
    }

    @Test
    public void readingsRepeatedWithinASecondOrFromAnotherScaleOrAfterLeavingAreDropped() throws Exception {
        WeightActivity page = openScale();
        // The second scale belongs to the same account but is not the one the page was opened for.
        String other = World.addDevice(ACCOUNT, 2360, "Other scale");
        World.standOnScale(mac, 65.2);
        // Half a second later, inside the one-second window, a repeat reading from the same scale
        // and a reading from the other scale both leave 65.2 on screen.
        idleFor(500);
        World.standOnScale(mac, 66.0);
        World.standOnScale(other, 80.0);
        idle();
        assertEquals("65.2", text(page, R.id.mTvWeight));
        // The page takes a reading again a second (of the phone's clock) after the last one.
        sleep(1000);
        World.standOnScale(mac, 66.0);
        idle();
        assertEquals("66.0", text(page, R.id.mTvWeight));

        // Leaving the page: the next reading reaches no screen (before the mend it crashed).
        click(tab(page, DeviceWeightFragment.class), R.id.mTvBack);
        assertTrue(page.isFinishing());
        // The page is destroyed as the system would. A reading a second later must then reach no
        // screen and throw nothing.
        scale.pause().stop().destroy();
        sleep(1000);
        World.standOnScale(mac, 67.0);
        idle();
    }

    @Test
    public void historyChartShowsRecordedWeightsAndATappedPoint() {
        WeightActivity page = openScale(70.5, 71.0, 69.8);
        LineChart chart = page.findViewById(R.id.mLcData);
        ILineDataSet set = chart.getData().getDataSets().get(0);
        assertEquals(3, set.getEntryCount());
        assertEquals(70.5f, set.getEntryForIndex(0).getY(), 0.001);
        assertEquals(69.8f, set.getEntryForIndex(2).getY(), 0.001);
        // The newest record, 69.8, is shown when the page opens.
        assertEquals("69.8", text(page, R.id.mTvWeight));

        // A tap at the chart's middle x picks the middle of three points, index 1, which is 71.0.
        tap(chart, chart.getWidth() / 2f);
        assertEquals("71.0", text(page, R.id.mTvWeight));
        // The stored time is in seconds. Appending "000" multiplies it by 1000 before
        // Tools.getStrTime formats it.
        long ctime = Store.weights(Store.deviceByMac(mac)).get(1)[1];
        assertEquals(Tools.getStrTime(ctime + "000"), text(page, R.id.mTvDate));
    }

    @Test
    public void pageWithoutScaleAndHistoryNetError() throws Exception {
        // Opened from the try-a-device list, with no current device: no history, readings ignored.
        signInWithScale(70.5);
        click(main, R.id.mTvFind);
        click(main, R.id.mRlExperience);
        Activity experience = follow(main);
        click(experience, R.id.mBtWeight);
        WeightActivity page = openFrom(experience, false);
        World.standOnScale(mac, 65.2);
        idleFor(500);
        // With no current device, no history is asked for and the reading is ignored, so the
        // weight stays 0.0.
        assertNull(((LineChart) page.findViewById(R.id.mLcData)).getData());
        assertEquals("0.0", text(page, R.id.mTvWeight));
        scale.pause().stop().destroy();

        // The server cannot be reached: net_error, no chart.
        Field field = RestServer.class.getDeclaredField("server");
        field.setAccessible(true);
        ((HttpServer) field.get(null)).stop(0);
        field.set(null, null);
        page = tapScale(false);
        await(() -> string(R.string.net_error).equals(toast()));
        assertEquals(string(R.string.net_error), toast());
        assertNull(((LineChart) page.findViewById(R.id.mLcData)).getData());
    }

    /** Lets a second pass on both the wall clock and the main looper's clock. */
    private static void sleep(long ms) throws InterruptedException {
        Thread.sleep(ms);
        idleFor(ms);
    }
}
