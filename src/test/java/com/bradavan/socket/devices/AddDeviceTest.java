/*
 * Drives the add-device flow with Robolectric against the simulated cloud in World and Store. The
 * flow runs from the main list's add button through the device picker, the tip screens and the
 * Wi-Fi password screen to the pairing screen. The private helpers set the phone's Wi-Fi state,
 * build Intents that open a pairing screen directly, and read the device type that a screen passed
 * to the next one it started. The tests check that each tile carries its type and that the
 * password is remembered per network. They also check that a pairing that times out or is refused
 * opens one failure screen, and that rotation keeps pairing while the back key stops it.
 */
package com.bradavan.socket.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.widget.AdapterViewFlipper;

import com.bradavan.dtcloud.sim.Store;
import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.AddDeviceActivity;
import com.bradavan.socket.activity.AddDeviceLightTip2Activity;
import com.bradavan.socket.activity.AddDeviceLightTipActivity;
import com.bradavan.socket.activity.AddDeviceTip2Activity;
import com.bradavan.socket.activity.AddDeviceTip2OtherActivity;
import com.bradavan.socket.activity.AddDeviceTipActivity;
import com.bradavan.socket.activity.AddDeviceTipOtherActivity;
import com.bradavan.socket.activity.AddDeviceWeightTipActivity;
import com.bradavan.socket.activity.DeviceOnLineFailActivity;
import com.bradavan.socket.activity.DeviceOnlineActivity;
import com.bradavan.socket.activity.SelectDeviceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

public class AddDeviceTest extends DevicesBase {

    /** The phone's Wi-Fi: joined to ssid, or off (ssid null). */
    private static void wifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        // A null ssid gives a DISCONNECTED Wi-Fi network that is available but not connected; any
        // name gives CONNECTED and connected, so code that reads the active network sees Wi-Fi
        // either off or on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(ssid == null
                        ? NetworkInfo.DetailedState.DISCONNECTED : NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, ssid != null));
        // When ssid is null only the connectivity state changes; the WifiManager keeps whatever
        // connection info it had before.
        if (ssid != null) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            // Android reports SSIDs wrapped in double quotes, so Home is stored as "Home";
            // addAPlugFromTheList still expects the screen to show plain Home.
            shadowOf(info).setSSID("\"" + ssid + "\"");
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        }
    }

    /**
     * Opens a pairing screen directly, skipping the picker and tip screens: device_type carries
     * the type (1 in every call here), and the network is always Home with password home-pass.
     */
    private static Intent screen(Class<?> cls, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("device_type", type)
                .putExtra("wifi_ssid", "Home").putExtra("wifi_password", "home-pass");
    }

    /**
     * Pops the next Intent that from started off Robolectric's queue and returns its device_type,
     * or -1 when the extra is absent; if nothing was started, getNextStartedActivity returns null
     * and the call throws. Because the Intent is consumed, a later look at the same screen's
     * starts sees only what comes after it.
     */
    private static int nextType(Activity from) {
        return shadowOf(from).getNextStartedActivity().getIntExtra("device_type", -1);
    }

    @Test
    public void addAPlugFromTheList() {
        // Wi-Fi is joined to Home before the add screen opens, since that screen shows the
        // network's name.
        wifi("Home");
        Activity main = signIn(ME, PSW);
        click(main, R.id.mTvAddDevice);
        Activity select = follow(main);
        click(select, R.id.mRlChaZhuo);
        Activity tip = follow(select);
        click(tip, R.id.mTvOnlineTip);
        Activity tip2 = follow(tip);
        click(tip2, R.id.mRlAddDevice);
        Activity add = follow(tip2);
        assertEquals("Home", text(add, R.id.mTvWifiName));
        type(add, R.id.mEtPassword, "home-pass");
        click(add, R.id.mBtNext);
        Activity online = follow(add);

        // Pairing runs on simulated time: after 1 s the screen shows a percentage, and by 3.5 s in
        // total the device has bound and the success toast appears.
        idleFor(1000);
        assertTrue(text(online, R.id.mTvPercent).endsWith("%"));
        idleFor(2500);
        assertEquals(string(R.string.bind_succ), toast());
        // A successful bind finishes every screen of the flow, leaving only main.
        assertTrue(online.isFinishing() && add.isFinishing() && tip2.isFinishing() && tip.isFinishing()
                && select.isFinishing());
        // main stayed covered the whole time; pausing and resuming it makes it show the new list,
        // which counts one device shown under the smart plug name.
        returnTo(main);
        assertEquals("1", text(main, R.id.mTvDeviceNum));
        device(main, string(R.string.smart_chazuo));
    }

    @Test
    public void eachTileLeadsThroughItsTipScreens() {
        signIn(ME, PSW);
        Activity select = start(SelectDeviceActivity.class);
        // Each pair is a tile's view id and the device_type its screens must pass on; the last
        // four tiles all use type 5.
        int[][] tiles = {{R.id.mRlChaZhuo, 1}, {R.id.mRlSwtich, 4}, {R.id.mRlLamb, 2}, {R.id.mRlWeight, 3},
                {R.id.mRlRobot, 5}, {R.id.mRlShuibei, 5}, {R.id.mRlTapelights, 5}, {R.id.mTvTapeLights, 5}};
        // Row i gives the first and second tip screens for tile i; the weight tile has no second
        // screen, so its null skips that half of the loop.
        Class<?>[][] tips = {{AddDeviceTipActivity.class, AddDeviceTip2Activity.class},
                {AddDeviceTipActivity.class, AddDeviceTip2Activity.class},
                {AddDeviceLightTipActivity.class, AddDeviceLightTip2Activity.class},
                {AddDeviceWeightTipActivity.class, null},
                {AddDeviceTipOtherActivity.class, AddDeviceTip2OtherActivity.class},
                {AddDeviceTipOtherActivity.class, AddDeviceTip2OtherActivity.class},
                {AddDeviceTipOtherActivity.class, AddDeviceTip2OtherActivity.class},
                {AddDeviceTipOtherActivity.class, AddDeviceTip2OtherActivity.class}};
        for (int i = 0; i < tiles.length; i++) {
            // select stays open through the whole loop, and each tile click starts exactly one
            // screen, which is followed at once.
            click(select, tiles[i][0]);
            Activity tip = follow(select);
            assertEquals(tips[i][0], tip.getClass());
            assertTrue(((AdapterViewFlipper) tip.findViewById(R.id.mAvShan)).isFlipping());
            // The add button on the first tip screen already carries the type; nextType consumes
            // that start, so the follow below finds the second tip screen instead.
            click(tip, R.id.mRlAddDevice);
            assertEquals(tiles[i][1], nextType(tip));
            if (tips[i][1] != null) {
                click(tip, R.id.mTvOnlineTip);
                Activity tip2 = follow(tip);
                assertEquals(tips[i][1], tip2.getClass());
                click(tip2, R.id.mRlAddDevice);
                assertEquals(tiles[i][1], nextType(tip2));
            }
        }
    }

    @Test
    public void passwordIsRememberedPerNetworkAndWifiMustBeOn() {
        signIn(ME, PSW);
        wifi("Home");
        Activity add = start(AddDeviceActivity.class, screen(AddDeviceActivity.class, 1));
        // Next stays disabled while the password field is empty.
        assertFalse(add.findViewById(R.id.mBtNext).isEnabled());
        type(add, R.id.mEtPassword, "home-pass");
        click(add, R.id.mBtNext);
        assertEquals(DeviceOnlineActivity.class.getName(), next(add));

        // Passwords are kept per SSID: a network not used before shows an empty field, and
        // returning to Home restores home-pass.
        wifi("Office");
        assertEquals("", text(start(AddDeviceActivity.class, screen(AddDeviceActivity.class, 1)), R.id.mEtPassword));
        wifi("Home");
        add = start(AddDeviceActivity.class, screen(AddDeviceActivity.class, 1));
        assertEquals("home-pass", text(add, R.id.mEtPassword));
        // Wi-Fi goes off after the screen has opened, so the check happens when Next is clicked:
        // it shows a toast and starts nothing.
        wifi(null);
        click(add, R.id.mBtNext);
        assertEquals(string(R.string.open_wifi_first), toast());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void timeoutOrFailureOpensOneFailureScreenThatGoesBack() {
        signIn(ME, PSW);
        // With pairing mode off, the simulated pairing does not succeed, so the screen runs into
        // its timeout.
        World.setPairingMode(false);
        Activity online = start(DeviceOnlineActivity.class, screen(DeviceOnlineActivity.class, 1));
        // At 45 s nothing has started yet; by 51 s the failure screen has opened and the pairing
        // screen is finishing.
        idleFor(45_000);
        assertNull(shadowOf(online).getNextStartedActivity());
        idleFor(6_000);
        Activity fail = follow(online);
        assertTrue(fail instanceof DeviceOnLineFailActivity && online.isFinishing());
        // Connect on the failure screen starts pairing again with the same type 1 and closes the
        // failure screen.
        click(fail, R.id.mBtConnect);
        assertEquals(1, nextType(fail));
        assertTrue(fail.isFinishing());

        // The session ended on another phone: the cloud refuses at once, and 50 s later the
        // finished screen must not stop a new pairing or open a second failure screen.
        World.setPassword(ME, "changed1");
        online = start(DeviceOnlineActivity.class, screen(DeviceOnlineActivity.class, 1));
        assertEquals(string(R.string.unused_token), toast());
        fail = follow(online);
        idleFor(51_000);
        assertNull(shadowOf(online).getNextStartedActivity());
        // Back on the failure screen returns to the password screen, not to the picker.
        click(fail, R.id.mTvBack);
        assertEquals(AddDeviceActivity.class.getName(), next(fail));
    }

    @Test
    public void turningThePhoneKeepsPairingAndTheBackKeyStopsIt() throws Exception {
        signIn(ME, PSW);
        World.setPairingMode(false);
        // The ActivityController is kept so that the same pairing screen can be recreated, as a
        // rotation does.
        ActivityController<DeviceOnlineActivity> turned = Robolectric.buildActivity(DeviceOnlineActivity.class,
                screen(DeviceOnlineActivity.class, 1)).setup();
        idleFor(10_000);
        // Recreation happens 10 s into pairing, so 41 s later 51 s have passed since the first
        // screen started.
        turned.recreate();
        // The first screen's 50 s are over: neither it nor the new one opens a failure screen.
        idleFor(41_000);
        assertNull(shadowOf(turned.get()).getNextStartedActivity());
        // Turning pairing mode on shows that the recreated screen is still pairing: 3.5 s later
        // the device binds and ME's account holds one device.
        World.setPairingMode(true);
        idleFor(3_500);
        assertEquals(string(R.string.bind_succ), toast());
        assertEquals(1, Store.devices(Store.account(ME)).size());
        turned.pause().stop().destroy();

        World.setPairingMode(false);
        Activity online = start(DeviceOnlineActivity.class, screen(DeviceOnlineActivity.class, 1));
        // Back is sent as a key-down and key-up pair, as a real key press delivers it.
        online.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        online.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(online.isFinishing());
        // Pairing mode is turned on only after the screen has finished; 51 s later the count is
        // still one, so the stopped pairing neither binds nor opens a failure screen.
        World.setPairingMode(true);
        idleFor(51_000);
        assertEquals(1, Store.devices(Store.account(ME)).size());
        assertNull(shadowOf(online).getNextStartedActivity());
    }
}
