/*
 * Robolectric tests of the device details screen and its firmware upgrade flow, run against
 * plug-type devices (2335) and switch-type devices (2370). Each test opens the details screen
 * through more(type), drives the upgrade button, and advances the clock to see the progress,
 * success and failure dialogs. Dialogs are told apart by the views they contain, and
 * ShadowDialog's record of every shown dialog is used to count results long after an upgrade. The
 * simulated World changes firmware, session or connectivity to steer each outcome.
 */
package com.bradavan.socket.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.ShareActivity;
import com.bradavan.socket.activity.ShareSwitchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/** The device details and firmware upgrade (MoreActivity for plug and light, MoreSwitchActivity). */
public class MoreTest extends ControlBase {

    /**
     * Opens a fresh device of the given type, taps the title bar's right button and returns the
     * screen that tap started.
     */
    private Activity more(int type) {
        Activity home = openDevice(type, "Lamp");
        click(home, R.id.mTvRight);
        return follow(home);
    }

    private static boolean isFailDialog(Dialog dialog) {
        // Only the failure dialog carries an upgrade-again view, so its presence identifies it.
        return dialog.findViewById(R.id.mTvUpgradeAgain) != null;
    }

    private static long failDialogs() {
        // Counts over every dialog shown during the test, so a failure that pops up late and is
        // already dismissed still counts.
        return ShadowDialog.getShownDialogs().stream().filter(MoreTest::isFailDialog).count();
    }

    /** Success and failure dialogs shown (the progress dialog has no confirm button). */
    private static long resultDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.mTvConfirm) != null).count();
    }

    /** Counts with a decimal comma, then leaves with the system back key while the upgrade runs. */
    private void leaveDuringUpgrade(int type) {
        // The German qualifier set by the calling tests applies here, so the percent text is
        // formatted under that locale.
        Activity more = more(type);
        click(more, R.id.mRlUpgrade);
        Dialog progress = ShadowDialog.getLatestDialog();
        idleFor(2000);
        // Two seconds into the upgrade the progress reads 3%, the same as in the English run of
        // showsTheDeviceAndUpgradesItsFirmware.
        assertEquals("3%", ((TextView) progress.findViewById(R.id.mTvPercent)).getText().toString());
        // The first back closes the progress dialog and the second leaves the screen, which closed
        // then drives to destroyed.
        progress.onBackPressed();
        more.onBackPressed();
        closed(more);
        // 61 s covers the 60 s the other tests wait for late results, so any dialog raised after
        // leaving would be counted.
        idleFor(61000);
        assertEquals(0, resultDialogs());
    }

    @Test
    @Config(qualifiers = "de")
    public void leavingDuringAnUpgradeShowsNothingLater() {
        leaveDuringUpgrade(2335);
    }

    @Test
    @Config(qualifiers = "de")
    public void leavingTheSwitchDuringAnUpgradeShowsNothingLater() {
        leaveDuringUpgrade(2370);
    }

    /** The progress dialog is put away with the back key and upgrade tapped again before the reply. */
    private void upgradeTappedTwice(int type) {
        Activity more = more(type);
        click(more, R.id.mRlUpgrade);
        Dialog progress = ShadowDialog.getLatestDialog();
        // At 1 s the upgrade has not finished, so the second tap arrives while the first request
        // is still pending.
        idleFor(1000);
        progress.onBackPressed();
        click(more, R.id.mRlUpgrade);
        idleFor(4500);
        // At 4.5 s after the second tap the original progress dialog is shown again and still
        // open, and by 5.5 s it has closed. The timing follows the second tap, not the first one 1
        // s earlier.
        assertTrue(progress.isShowing());
        idleFor(1000);
        assertFalse(progress.isShowing());
        idleFor(60000);
        // Exactly one success or failure dialog over the whole run shows the two taps did not each
        // produce a result.
        assertEquals(1, resultDialogs());
        assertEquals(0, failDialogs());
    }

    @Test
    public void upgradeTappedAgainWhilePendingShowsOneResult() {
        upgradeTappedTwice(2335);
    }

    @Test
    public void switchUpgradeTappedAgainWhilePendingShowsOneResult() {
        upgradeTappedTwice(2370);
    }

    @Test
    public void showsTheDeviceAndUpgradesItsFirmware() {
        // The Wi-Fi connection info is faked before the screen opens, so the screen can read the
        // network name "Home" when it is created.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifi);
        Activity more = more(2335);
        assertEquals(string(R.string.more), text(more, R.id.mTvTitle));
        assertEquals(mac, text(more, R.id.mTvMac));
        assertEquals("Home", text(more, R.id.mTvWifiName));
        assertTrue(visible(more.findViewById(R.id.mTvNewVersion)));

        click(more, R.id.mRlUpgrade);
        Dialog progress = ShadowDialog.getLatestDialog();
        idleFor(2000);
        // Two seconds in, the dialog shows 3% and the seek bar has moved off zero. By 5 s the
        // progress dialog is gone and a result dialog has replaced it.
        assertEquals("3%", ((TextView) progress.findViewById(R.id.mTvPercent)).getText().toString());
        assertTrue(((SeekBar) progress.findViewById(R.id.mSbProgress)).getProgress() > 0);
        idleFor(3000);
        assertFalse(progress.isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // A result dialog without an upgrade-again view is the success dialog.
        assertNull(done.findViewById(R.id.mTvUpgradeAgain));
        assertFalse(visible(more.findViewById(R.id.mTvNewVersion)));
        done.findViewById(R.id.mTvConfirm).performClick();
        assertFalse(done.isShowing());
        // The minute after success is checked for a late failure dialog.
        idleFor(60000);
        assertEquals(0, failDialogs());
        // After a successful upgrade a new tap finds nothing newer and only toasts.
        click(more, R.id.mRlUpgrade);
        assertEquals(string(R.string.no_new_version), toast());
    }

    @Test
    public void withoutNewVersionSaysSoAndSharesTheDevice() {
        Activity home = openDevice(2335, "Lamp");
        // The firmware is changed after the device is opened but before the details screen, which
        // reads it on creation.
        World.setFirmware(mac, 2);
        click(home, R.id.mTvRight);
        Activity more = follow(home);
        assertFalse(visible(more.findViewById(R.id.mTvNewVersion)));
        click(more, R.id.mRlUpgrade);
        assertEquals(string(R.string.no_new_version), toast());
        // The no-new-version case shows a toast only and raises no dialog at all.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        click(more, R.id.mRlShare);
        assertEquals(ShareActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedUpgradeShowsOneFailure() {
        Activity more = more(2335);
        // The failure dialog is checked without advancing the clock, so the refusal is reported at
        // once.
        World.setPassword("15550002222", "changed"); // the cloud no longer takes this session
        click(more, R.id.mRlUpgrade);
        assertEquals(1, failDialogs());
        idleFor(61000);
        // A minute later there is still one failure dialog, not a second one from a timeout.
        assertEquals(1, failDialogs());
    }

    @Test
    public void switchDetailsUpgradeAgainAfterAFailure() {
        Activity more = more(2370);
        assertEquals(mac, text(more, R.id.mTvMac));
        assertTrue(visible(more.findViewById(R.id.mTvNewVersion)));
        // With the device unplugged, the upgrade ends in the failure dialog within 5 s.
        World.unplug(mac);
        click(more, R.id.mRlUpgrade);
        idleFor(5000);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(isFailDialog(failed));
        World.plugIn(mac);
        // After the device is back, the dialog's own retry runs the upgrade again and succeeds,
        // which hides the new-version mark.
        failed.findViewById(R.id.mTvUpgradeAgain).performClick();
        idleFor(5000);
        assertFalse(isFailDialog(ShadowDialog.getLatestDialog()));
        assertFalse(visible(more.findViewById(R.id.mTvNewVersion)));
        idleFor(60000);
        // The one failure counted is the earlier one, so the retry added none.
        assertEquals(1, failDialogs());
        click(more, R.id.mRlUpgrade);
        assertEquals(string(R.string.no_new_version), toast());

        click(more, R.id.mRlShare);
        assertEquals(ShareSwitchActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDemoLightsMoreShowsNoDevice() {
        // A real device is opened and closed first so that main holds the device list screen, from
        // which the experience entry is reached.
        Activity light = openDevice(2342, "Lamp");
        click(light, R.id.mTvBack);
        closed(light);
        main.findViewById(R.id.mRlExperience).performClick();
        Activity tryout = follow(main);
        click(tryout, R.id.mBtLight);
        light = follow(tryout);
        click(light, R.id.mTvRight);
        Activity more = follow(light);
        // The details screen opened from the demo shows an empty MAC, no new-version mark and no
        // share row.
        assertEquals("", text(more, R.id.mTvMac));
        assertFalse(visible(more.findViewById(R.id.mTvNewVersion)));
        assertFalse(visible(more.findViewById(R.id.mRlShare)));
        click(more, R.id.mRlUpgrade);
        assertEquals(string(R.string.no_new_version), toast());
    }
}
