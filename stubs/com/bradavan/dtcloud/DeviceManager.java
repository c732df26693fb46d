// Stand-in for the maker's cloud SDK (com.bradavan.dtcloud.DeviceManager), which no registry serves
// and which commands devices through a cloud that cannot be had here: the signed-in account's
// devices (sim.Store), pairing, and commands relayed to the simulated devices (sim.SimDevice), whose
// answers reach the registered message callbacks. Every callback arrives on the main thread; errors
// through onFail with the codes socket.utils.ServiceToast maps.
package com.bradavan.dtcloud;

import android.content.Context;

import com.bradavan.dtcloud.push.DTConnectedDevice;
import com.bradavan.dtcloud.push.DTDeviceState;
import com.bradavan.dtcloud.push.DTFirmwareUpgradeResult;
import com.bradavan.dtcloud.push.DTIDeviceConnectCallback;
import com.bradavan.dtcloud.push.DTIDeviceMessageCallback;
import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.dtcloud.result.BaseResult;
import com.bradavan.dtcloud.result.UserDevicesResult;
import com.bradavan.dtcloud.sim.Phone;
import com.bradavan.dtcloud.sim.SimDevice;
import com.bradavan.dtcloud.sim.Store;
import com.bradavan.dtcloud.sim.World;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {

    /** How long a device takes to join, and a firmware upgrade to finish. */
    private static final long PAIR_MILLIS = 3000;
    private static final long UPGRADE_MILLIS = 5000;

    private static Runnable pairing;

    public static void getBindDevices(DTIOperateCallback<UserDevicesResult> callback) {
        try {
            List<UserDevicesResult.DataBean> list = new ArrayList<>();
            for (Store.Device d : Store.devices(Store.session(Phone.token))) {
                list.add(new UserDevicesResult.DataBean(d.id, d.deviceId, d.mac, d.name, d.type));
            }
            Phone.succeed(callback, new UserDevicesResult(list));
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
        }
    }

    /** An unknown mac is offline. */
    public static DTDeviceState getDevicesState(String mac) {
        Store.Device d = Store.deviceByMac(mac);
        if (d == null) {
            return new DTDeviceState(false, false);
        }
        return new DTDeviceState(d.hw.isOnline(), d.hw.isNearOnline());
    }

    public static void renameDevice(String id, String name, DTIOperateCallback<BaseResult> callback) {
        try {
            Store.rename(Store.session(Phone.token), id, name);
            Phone.succeed(callback, new BaseResult());
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
        }
    }

    /** The owner unbinds the device for everyone; an account it is shared with only leaves it. */
    public static void unbindDevice(String mac, String id, DTIOperateCallback<BaseResult> callback) {
        try {
            Store.unbind(Store.session(Phone.token), mac, id);
            Phone.succeed(callback, new BaseResult());
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
        }
    }

    public static void registerDeviceMessageCallback(DTIDeviceMessageCallback callback) {
        Phone.register(callback);
    }

    /** An unknown callback is ignored. */
    public static void unregisterDeviceMessageCallback(DTIDeviceMessageCallback callback) {
        Phone.unregister(callback);
    }

    /**
     * Relays a command (payload as hex text) to the device. onSuccess means the device got it; its
     * answer comes as a device message. mode is 1 or 2 (the app's two send variants); both relay
     * alike.
     */
    public static void sendMessage(String mac, final String cmd, String hexData, int mode,
                                   DTIOperateCallback<Object> callback) {
        final Store.Device d;
        final byte[] data;
        try {
            d = Store.visibleByMac(Store.session(Phone.token), mac);
            if (!d.hw.isOnline()) {
                throw new Store.Fail(400018, "device offline");
            }
            data = SimDevice.bytes(hexData);
            if (data == null) {
                throw new Store.Fail(400001, "payload is not hex: " + hexData);
            }
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
            return;
        }
        Phone.succeed(callback, null);
        Phone.post(new Runnable() {
            @Override
            public void run() {
                d.hw.receive(cmd, data);
            }
        });
    }

    /**
     * Pairs a device: a device of that type in pairing mode (sim.World.setPairingMode) joins the
     * network and is bound to the signed-in account under name, with a new mac. While none is in
     * pairing mode, nothing joins and no answer comes until stopDeviceMatchingNetwork.
     */
    public static void startDeviceMatchingNetwork(Context context, int mode, final int type, final String name,
                                                  String ssid, String password,
                                                  final DTIDeviceConnectCallback callback) {
        final Store.Account a;
        try {
            a = Store.session(Phone.token);
            if (type != 2335 && type != 2342 && type != 2360 && type != 2370) {
                throw new Store.Fail(400001, "unknown device type " + type);
            }
        } catch (final Store.Fail f) {
            Phone.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(f.code, f.getMessage());
                }
            });
            return;
        }
        stopDeviceMatchingNetwork();
        pairing = new Runnable() {
            @Override
            public void run() {
                if (!World.isPairingMode()) {
                    Phone.postDelayed(this, PAIR_MILLIS);
                    return;
                }
                pairing = null;
                Store.addDevice(a.uid, type, name);
                callback.onSuccess(new DTConnectedDevice());
            }
        };
        Phone.postDelayed(pairing, PAIR_MILLIS);
    }

    public static void stopDeviceMatchingNetwork() {
        if (pairing != null) {
            Phone.cancel(pairing);
            pairing = null;
        }
    }

    /**
     * action 1 asks: result 1 when the device's firmware is older than the cloud's, else 2.
     * action 2 upgrades: result 5 after a while, or 6 when the device is offline by then.
     */
    public static void firmwareUpgrade(String mac, int action, int mode,
                                       final DTIOperateCallback<DTFirmwareUpgradeResult> callback) {
        final Store.Device d;
        try {
            d = Store.visibleByMac(Store.session(Phone.token), mac);
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
            return;
        }
        if (action == 1) {
            Phone.succeed(callback, new DTFirmwareUpgradeResult(
                    d.hw.getFirmware() < SimDevice.LATEST_FIRMWARE ? 1 : 2));
        } else {
            Phone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (d.hw.isOnline()) {
                        d.hw.setFirmware(SimDevice.LATEST_FIRMWARE);
                        callback.onSuccess(new DTFirmwareUpgradeResult(5), 0);
                    } else {
                        callback.onSuccess(new DTFirmwareUpgradeResult(6), 0);
                    }
                }
            }, UPGRADE_MILLIS);
        }
    }
}
