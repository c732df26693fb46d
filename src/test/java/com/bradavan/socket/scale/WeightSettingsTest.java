/*
 * Tests the scale page's settings tab and what it opens: person info with its wheel dialogs,
 * target weight, the user list and the upgrade dialog. settings switches to the tab and returns
 * its fragment's view, and tests tap rows there and follow what the page started. Values chosen in
 * the wheels are read back from UtilSharedPreference under keys such as sex, height and weight.
 * The upgrade tests let looper time run to drive the dialog's progress.
 */
package com.bradavan.socket.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bradavan.dtcloud.sim.World;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.TargetWeightActivity;
import com.bradavan.socket.activity.WeightActivity;
import com.bradavan.socket.activity.WeightPersonInfoActivity;
import com.bradavan.socket.activity.WeightShareActivity;
import com.bradavan.socket.fragment.DeviceWeightFragment;
import com.bradavan.socket.fragment.WeightSetFragment;
import com.bradavan.socket.view.EditDataDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The scale page's settings tab. */
public class WeightSettingsTest extends ScaleBase {

    /**
     * Taps the settings tab first, so the fragment's view exists before it is looked up.
     */
    private View settings(WeightActivity page) {
        click(page, R.id.mTvSet);
        return tab(page, WeightSetFragment.class);
    }

    @Test
    public void settingsRowsOpenPersonInfoTargetAndUserList() {
        WeightActivity page = openScale();
        View settings = settings(page);
        assertEquals(string(R.string.set), text(settings.findViewById(R.id.mTvTitle)));
        click(settings, R.id.mRlPerson);
        Activity person = follow(page);
        assertTrue(person instanceof WeightPersonInfoActivity);
        assertEquals(string(R.string.person_info), text(person, R.id.mTvTitle));
        click(settings, R.id.mRlTarget);
        assertTrue(follow(page) instanceof TargetWeightActivity);
        click(settings, R.id.mRlUserlist);
        Activity users = follow(page);
        assertTrue(users instanceof WeightShareActivity);
        assertEquals(string(R.string.user_list), text(users, R.id.mTvTitle));
    }

    @Test
    public void personInfoWheelsShowTheirUnits() {
        WeightActivity page = openScale();
        click(settings(page), R.id.mRlPerson);
        Activity person = follow(page);
        int[] rows = {R.id.mRlSex, R.id.mRlHeight, R.id.mRlWeight};
        // A null unit means the dialog must hide the unit label, which is the case for sex.
        String[] units = {null, "cm", "kg"};
        for (int i = 0; i < 3; i++) {
            click(person, rows[i]);
            idleFor(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof EditDataDialog);
            TextView unit = dialog.findViewById(R.id.mTvUnit);
            assertEquals(units[i] != null, visible(unit));
            if (units[i] != null) {
                assertEquals(units[i], unit.getText().toString());
            }
            drag((WheelPicker) dialog.findViewById(R.id.mWheelPicker), 1);
            // The first dialog, sex, is cancelled. Height and weight are confirmed.
            dialog.findViewById(i == 0 ? R.id.mTvCancel : R.id.mTvConfirm).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
        // Cancel keeps nothing; Confirm keeps the value picked.
        assertEquals("", UtilSharedPreference.getStringValue(person, "sex", ""));
        // Wheel position 1 keeps 51 for height, which matches position 125 giving 175 below, so
        // height values run 50 above the position. For weight, the position equals the kept value.
        assertEquals("51", UtilSharedPreference.getStringValue(person, "height", ""));
        assertEquals("1", UtilSharedPreference.getStringValue(person, "weight", ""));
    }

    @Test
    public void keptHeightAndAReadingGiveTheBmiAndTheKeptTargetShows() {
        WeightActivity page = openScale();
        click(settings(page), R.id.mRlPerson);
        Activity person = follow(page);
        click(person, R.id.mRlHeight);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Position 125 gives a height of 175 cm.
        drag((WheelPicker) dialog.findViewById(R.id.mWheelPicker), 125);
        dialog.findViewById(R.id.mTvConfirm).performClick();
        World.standOnScale(mac, 70.0);
        idle();
        // 70 kg over 1.75 m squared.
        View weight = tab(page, DeviceWeightFragment.class);
        assertEquals("70.0", text(weight, R.id.mTvNewData));
        // 70 / (1.75 × 1.75) = 70 / 3.0625 = 22.86, shown as 22.9 on the weight tab and on the BMI
        // screen.
        assertEquals("22.9", text(weight, R.id.mTvBmi));
        click(weight, R.id.mRlBmi);
        assertEquals("22.9", text(follow(page), R.id.mTvWeight));

        click(weight, R.id.mRlTarget);
        Activity target = follow(page);
        drag((WheelPicker) target.findViewById(R.id.mWpWeight), 65);
        click(target, R.id.mBtLogin);
        // The kept target shows on the weight tab only once the page has been paused and resumed.
        scale.pause().resume();
        assertEquals("65", text(weight, R.id.mTvTarget));
    }

    @Test
    public void upgradeDialogShowsSixtySecondsOfProgressThenCloses() {
        WeightActivity page = openScale();
        click(settings(page), R.id.mRlUpgrade);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After 30 s the percent reads 50% while the seek bar stands at about 30, within 1. So the
        // bar counts seconds up to about 60, while the label is scaled to 100. Another 30 s closes
        // the dialog.
        idleFor(30000);
        assertEquals("50%", text(dialog.findViewById(R.id.mTvPercent)));
        assertEquals(30, ((SeekBar) dialog.findViewById(R.id.mSbProgress)).getProgress(), 1);
        idleFor(30000);
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "de")
    public void upgradeDialogCountsWhereTheDecimalSeparatorIsAComma() {
        WeightActivity page = openScale();
        click(settings(page), R.id.mRlUpgrade);
        idleFor(30000);
        assertEquals("50%", text(ShadowDialog.getLatestDialog().findViewById(R.id.mTvPercent)));
    }
}
