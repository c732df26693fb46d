/*
 * Checks the signed-in main screen's device list against the simulated cloud. The tests cover rows
 * with their icons, online state and switch images, the per-row switch, opening a device,
 * renaming, deleting and an ended session. Devices are added, unplugged or shared in World, and
 * then pull refreshes the list. World.commands shows what the app sent to each device, and Store
 * shows what the cloud kept.
 */
package com.bradavan.socket.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bradavan.dtcloud.sim.Store;
import com.bradavan.dtcloud.sim.World;
import com.bradavan.lib.application.App;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.DeviceHomeActivity;
import com.bradavan.socket.activity.DeviceLightHomeActivity;
import com.bradavan.socket.activity.LoginActivity;
import com.bradavan.socket.activity.SwitchActivity;
import com.bradavan.socket.activity.WeightActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class DeviceListTest extends DevicesBase {

    /**
     * Robolectric records the resource id a drawable was loaded from, so icons and switch images
     * are compared by id rather than by pixels.
     */
    private static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * device fails the test when no row has that name; otherwise the row's icon, status text and
     * switch background are checked.
     */
    private static void assertRow(Activity main, String name, int icon, int status, int switchImage) {
        View row = device(main, name);
        assertEquals(icon, res(((ImageView) row.findViewById(R.id.mIvIcon)).getDrawable()));
        assertEquals(string(status), text(row, R.id.mTvDeviceStatus));
        assertEquals(switchImage, res(row.findViewById(R.id.mTvDeviceSwitch).getBackground()));
    }

    @Test
    public void listShowsTheAccountsDevicesWithTheirState() {
        Activity main = signIn(ME, PSW);
        // World.addDevice returns the device's MAC, which later calls use to read its commands,
        // its state or its stored record.
        String plug = World.addDevice(ME, 2335, "Desk plug");
        String lamp = World.addDevice(ME, 2342, "Lamp");
        World.addDevice(ME, 2360, "Scale");
        // An unplugged device is still listed, but shows as offline.
        World.unplug(World.addDevice(ME, 2370, "Wall switch"));
        World.createAccount(FRIEND, PSW);
        // A device that FRIEND owns and shares with ME appears in ME's list, making five rows.
        World.share(World.addDevice(FRIEND, 2335, "Friend plug"), ME);

        pull(main);
        // Once the replies are handled, the spinner is off and the empty-list placeholder is
        // hidden.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.mSRLDevice)).isRefreshing());
        assertFalse(visible(main.findViewById(R.id.mRlNoDevice)));
        assertEquals("5", text(main, R.id.mTvDeviceNum));
        // Loading the list sends commands to the devices: the plug receives exactly one, and the
        // first command the lamp receives is a different one.
        assertEquals(Arrays.asList("1001 00"), World.commands(plug));
        assertEquals("1002 00", World.commands(lamp).get(0));
        assertRow(main, "Desk plug", R.mipmap.list_chazuo, R.string.online, R.mipmap.switch_off);
        // The lamp row shows switch_on although nothing switched it, unlike the plug; the offline
        // wall switch keeps its switch, shown off.
        assertRow(main, "Lamp", R.mipmap.list_lamp, R.string.online, R.mipmap.switch_on);
        assertRow(main, "Wall switch", R.mipmap.switch_ic_add, R.string.offline, R.mipmap.switch_off);
        assertRow(main, "Friend plug", R.mipmap.list_chazuo, R.string.online, R.mipmap.switch_off);
        // The scale row has its own icon and no switch at all.
        View scale = device(main, "Scale");
        assertEquals(R.mipmap.img_tizhong_, res(((ImageView) scale.findViewById(R.id.mIvIcon)).getDrawable()));
        assertFalse(visible(scale.findViewById(R.id.mTvDeviceSwitch)));
    }

    @Test
    public void emptyListAndEndedSession() {
        Activity main = signIn(ME, PSW);
        // With no devices, the placeholder shows, the count reads 0 and the list has no rows.
        assertTrue(visible(main.findViewById(R.id.mRlNoDevice)));
        assertEquals("0", text(main, R.id.mTvDeviceNum));
        assertEquals(0, rows(main, R.id.mRvDevice));

        // Changing the password in the cloud ends the app's session: the next refresh is refused,
        // shows the token toast and starts the login screen.
        World.setPassword(ME, "changed1");
        pull(main);
        assertEquals(string(R.string.unused_token), toast());
        assertEquals(LoginActivity.class.getName(), next(main));
    }

    @Test
    public void toggleFromTheListFollowsTheDevice() {
        Activity main = signIn(ME, PSW);
        String plug = World.addDevice(ME, 2335, "Desk plug");
        String lamp = World.addDevice(ME, 2342, "Lamp");
        String wall = World.addDevice(ME, 2370, "Wall switch");
        pull(main);

        // Each tap toggles a device from its current state: the plug and the switch go on, while
        // the lamp, which starts on, goes off; each sends its own command.
        tap(device(main, "Desk plug"), R.id.mTvDeviceSwitch);
        tap(device(main, "Lamp"), R.id.mTvDeviceSwitch);
        tap(device(main, "Wall switch"), R.id.mTvDeviceSwitch);
        assertTrue(World.commands(plug).contains("1002 01"));
        assertTrue(World.commands(lamp).contains("1003 00"));
        assertTrue(World.commands(wall).contains("1002 01"));
        assertTrue(World.isOn(plug) && !World.isOn(lamp) && World.isOn(wall));
        assertRow(main, "Desk plug", R.mipmap.list_chazuo, R.string.online, R.mipmap.switch_on);
        assertRow(main, "Lamp", R.mipmap.list_lamp, R.string.online, R.mipmap.switch_off);
        assertRow(main, "Wall switch", R.mipmap.switch_ic_add, R.string.online, R.mipmap.switch_on);

        // After a refresh, the wall switch row keeps its on state, and the next tap turns the
        // device off.
        pull(main);
        assertRow(main, "Wall switch", R.mipmap.switch_ic_add, R.string.online, R.mipmap.switch_on);
        tap(device(main, "Wall switch"), R.id.mTvDeviceSwitch);
        assertFalse(World.isOn(wall));
    }

    @Test
    public void openingADeviceOpensItsScreen() {
        Activity main = signIn(ME, PSW);
        String plug = World.addDevice(ME, 2335, "Desk plug");
        World.addDevice(ME, 2342, "Lamp");
        World.addDevice(ME, 2370, "Wall switch");
        World.unplug(World.addDevice(ME, 2360, "Scale"));
        World.unplug(World.addDevice(ME, 2335, "Cellar plug"));
        pull(main);
        // Switching the plug on first is what makes its detail screen receive device_status true.
        tap(device(main, "Desk plug"), R.id.mTvDeviceSwitch);

        tap(device(main, "Desk plug"), R.id.mRlDeviceItme);
        Activity home = follow(main);
        assertTrue(home instanceof DeviceHomeActivity);
        assertTrue(home.getIntent().getBooleanExtra("device_status", false));
        // Opening a row also makes that device the app's current device.
        assertEquals(plug, App.getInstance().getCurrentDevice().getMac());
        tap(device(main, "Lamp"), R.id.mRlDeviceItme);
        assertTrue(follow(main) instanceof DeviceLightHomeActivity);
        tap(device(main, "Wall switch"), R.id.mRlDeviceItme);
        assertTrue(follow(main) instanceof SwitchActivity);
        // The unplugged scale still opens its screen, while the unplugged plug below is refused
        // with a toast and nothing starts.
        tap(device(main, "Scale"), R.id.mRlDeviceItme);
        assertTrue(follow(main) instanceof WeightActivity);

        tap(device(main, "Cellar plug"), R.id.mRlDeviceItme);
        assertEquals(string(R.string.device_offline), toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void renameFromTheRowMenu() {
        Activity main = signIn(ME, PSW);
        World.addDevice(ME, 2335, "Desk plug");
        pull(main);

        tap(device(main, "Desk plug"), R.id.mTvRename);
        Activity rename = follow(main);
        // The rename screen opens with the current name filled in.
        assertEquals("Desk plug", text(rename, R.id.mEtDeviceName));
        type(rename, R.id.mEtDeviceName, "Kitchen plug");
        click(rename, R.id.mTvRight);
        assertEquals(string(R.string.change_succ), toast());
        assertTrue(rename.isFinishing());
        // After a successful rename the screen finishes and the list shows the new name.
        assertEquals("Kitchen plug", text(device(main, "Kitchen plug"), R.id.mTvDeviceName));
    }

    @Test
    public void renameRefusesAnEmptyOrTooLongName() {
        Activity main = signIn(ME, PSW);
        String plug = World.addDevice(ME, 2335, "Desk plug");
        pull(main);
        tap(device(main, "Desk plug"), R.id.mTvRename);
        Activity rename = follow(main);

        // A name made only of spaces counts as empty.
        type(rename, R.id.mEtDeviceName, "   ");
        click(rename, R.id.mTvRight);
        assertEquals(string(R.string.input_name), toast());
        // Ten Chinese characters count 20: one more letter is too long.
        type(rename, R.id.mEtDeviceName, "一二三四五六七八九十a");
        click(rename, R.id.mTvRight);
        assertEquals(string(R.string.name_long), toast());
        // After either refusal the screen stays open and the stored name is unchanged.
        assertFalse(rename.isFinishing());
        assertEquals("Desk plug", Store.deviceByMac(plug).name);
    }

    @Test
    public void deleteAfterConfirmUnbindsTheDevice() {
        Activity main = signIn(ME, PSW);
        String plug = World.addDevice(ME, 2335, "Desk plug");
        World.addDevice(ME, 2342, "Lamp");
        pull(main);

        tap(device(main, "Desk plug"), R.id.mTvDelete);
        // Delete first shows a confirm dialog titled confirm_delete; nothing is removed until its
        // confirm button is tapped.
        assertEquals(string(R.string.confirm_delete),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.mTvTitle));
        // Cancel leaves both rows in place.
        confirm(R.id.mTvCancel);
        assertEquals(2, rows(main, R.id.mRvDevice));
        tap(device(main, "Desk plug"), R.id.mTvDelete);
        // Confirm removes the device from the cloud's store and from the list, and the count
        // follows.
        confirm(R.id.mTvConfirm);
        assertNull(Store.deviceByMac(plug));
        assertEquals(1, rows(main, R.id.mRvDevice));
        assertEquals("1", text(main, R.id.mTvDeviceNum));

        // Deleting the last device brings back the empty-list placeholder.
        tap(device(main, "Lamp"), R.id.mTvDelete);
        confirm(R.id.mTvConfirm);
        assertEquals("0", text(main, R.id.mTvDeviceNum));
        assertTrue(visible(main.findViewById(R.id.mRlNoDevice)));
    }

    @Test
    public void leavingWhileTheListLoadsAndADeleteRuns() {
        Activity main = signIn(ME, PSW);
        World.addDevice(ME, 2335, "Desk plug");
        pull(main);
        tap(device(main, "Desk plug"), R.id.mTvDelete);
        // The confirm click and the pull both start without idling, so their replies are still
        // pending when the screen is paused, stopped and destroyed.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        startPull(main);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        instrumentation.callActivityOnDestroy(main);
        // Idling now delivers those replies to a destroyed screen; the test passes if that throws
        // nothing and the screen ends destroyed.
        idle();
        assertTrue(main.isDestroyed());
    }
}
