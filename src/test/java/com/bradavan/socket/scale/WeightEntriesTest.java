/*
 * Tests the entry rows on the scale page's weight tab: statistics, BMI, sharing, target weight and
 * the claim list of unclaimed readings. Each test opens the scale through openScale, optionally
 * with weights already recorded, and finds the weight tab's view with tab. It taps a row there and
 * follows the activity the page started.
 */
package com.bradavan.socket.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.BmiActivity;
import com.bradavan.socket.activity.GetDataActivity;
import com.bradavan.socket.activity.StatisticsActivity;
import com.bradavan.socket.activity.TargetWeightActivity;
import com.bradavan.socket.activity.WeightActivity;
import com.bradavan.socket.fragment.DeviceWeightFragment;
import com.bradavan.socket.view.ShareDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The entries of the weight page. */
public class WeightEntriesTest extends ScaleBase {

    @Test
    public void entriesOpenStatisticsBmiAndShare() {
        WeightActivity page = openScale(70.5, 71.0, 69.8);
        View weight = tab(page, DeviceWeightFragment.class);
        click(weight, R.id.mTvTongji);
        Activity statistics = follow(page);
        assertTrue(statistics instanceof StatisticsActivity);
        final LineChart chart = statistics.findViewById(R.id.mLcData);
        await(() -> chart.getData() != null);
        ILineDataSet set = chart.getData().getDataSets().get(0);
        // The statistics chart holds the three weights in the order they were recorded, so index 2
        // is the last one, 69.8.
        assertEquals(3, set.getEntryCount());
        assertEquals(69.8f, set.getEntryForIndex(2).getY(), 0.001);
        // Average (70.5 + 71.0 + 69.8) / 3 = 70.43, shown to one decimal as 70.4. The highest is
        // 71.0 and the lowest 69.8.
        assertEquals("Average: 70.4 kg", text(statistics, R.id.mTvPingjun));
        assertEquals("Highest: 71.0 kg", text(statistics, R.id.mTvMax));
        assertEquals("Lowest: 69.8 kg", text(statistics, R.id.mTvMin));

        click(weight, R.id.mRlBmi);
        Activity bmi = follow(page);
        assertTrue(bmi instanceof BmiActivity);
        assertEquals(string(R.string.bmi), text(bmi, R.id.mTvTitle));

        click(weight, R.id.mTvRight);
        Dialog share = ShadowDialog.getLatestDialog();
        // Sharing opens a dialog on the page rather than a new activity.
        assertTrue(share instanceof ShareDialog);
        assertTrue(share.isShowing());
    }

    @Test
    public void targetWeightWheelShowsTheChosenValue() {
        WeightActivity page = openScale();
        click(tab(page, DeviceWeightFragment.class), R.id.mRlTarget);
        TargetWeightActivity target = (TargetWeightActivity) follow(page);
        assertEquals(string(R.string.target_weight), text(target, R.id.mTvTitle));
        // The wheel is dragged to 72 and the chosen value shows at once. The mBtLogin button then
        // saves it under target_weight and finishes the screen.
        drag((WheelPicker) target.findViewById(R.id.mWpWeight), 72);
        assertEquals("72", text(target, R.id.mTvTarget));
        click(target, R.id.mBtLogin);
        assertTrue(target.isFinishing());
        assertEquals("72", UtilSharedPreference.getStringValue(target, "target_weight", ""));
    }

    @Test
    public void claimListEditModeSwitchesHeaderAndRowsTogether() {
        WeightActivity page = openScale();
        click(tab(page, DeviceWeightFragment.class), R.id.mTvHasNewData);
        GetDataActivity claim = (GetDataActivity) follow(page);
        RecyclerView rows = claim.findViewById(R.id.mRvData);
        // Five rows are expected even though the test recorded no weights itself.
        assertEquals(5, rows.getAdapter().getItemCount());
        // The first tap on the right header button enters edit mode: the header reads complete,
        // back reads all, the edit bar and row checkboxes show, and the claim labels hide. The
        // second tap flips all of these back.
        for (boolean edit : new boolean[]{true, false}) {
            click(claim, R.id.mTvRight);
            assertEquals(string(edit ? R.string.complete : R.string.edit), text(claim, R.id.mTvRight));
            assertEquals(edit ? string(R.string.all) : "", text(claim, R.id.mTvBack));
            assertEquals(edit, visible(claim.findViewById(R.id.mLlEdit)));
            View row = rows.getChildAt(0);
            assertEquals(edit, visible(row.findViewById(R.id.mCbCheck)));
            assertEquals(!edit, visible(row.findViewById(R.id.mTvRenling)));
        }
        assertFalse(claim.isFinishing());
    }
}
