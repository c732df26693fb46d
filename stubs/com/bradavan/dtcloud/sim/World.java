// Stand-in for what lies outside the phone and cannot be had here: the way in for the start and
// for tests to the cloud stand-in, its REST replacement server and the physical world around the
// simulated devices (standing on a scale, unplugging a device, a device waiting to pair, reading
// the phone's inbox). Call these on the main thread (a Robolectric test's own thread).
//
// Hooks (all public static):
//   int startServer()                           starts RestServer once (idempotent); returns its port
//   void reset()                                empties the store (accounts, sessions, codes, devices,
//                                               shares, weights, feedback, files), signs the SDK out,
//                                               forgets registered callbacks/handlers and pending work
//   String createAccount(String account, String password)   returns the new uid
//   String addDevice(String account, int type, String name)  a device bound to that account, plugged
//                                               in and on the phone's network; returns its mac
//   void share(String mac, String account)      the owner shares the device with that account
//   void setPassword(String account, String password)   as if reset on another phone: all sessions
//                                               of the account end (the app then gets 400006)
//   void standOnScale(String mac, double kg)    the scale (if plugged in) sends 1801 and the cloud
//                                               records the weight with the current time
//   void unplug(String mac) / plugIn(String mac)   offline / online again (powered up afresh)
//   void setSameNetwork(String mac, boolean)    whether the device is on the phone's Wi-Fi
//                                               (DTDeviceState.isNearOnline)
//   void setPairingMode(boolean) / boolean isPairingMode()   whether a device waits to pair
//                                               (default true); while false, pairing never finishes
//   void setFirmware(String mac, int version)   the device's firmware (new devices 1; the cloud
//                                               offers SimDevice.LATEST_FIRMWARE = 2)
//   boolean isOn(String mac)                    the relay / light state
//   List<String> commands(String mac)           every command the device received, "cmd hex"
//   String readCode(String address)             the last code sent to that phone number (SMS) or
//                                               e-mail address (mail); null if none
//   void awaitSms()                             waits until the SMS worker has reported everything
//                                               asked so far (then idle the main looper)
//   String serveFile(String name, byte[] content)   served by RestServer; returns its URL
//   List<String[]> feedback()                   {uid, content, type, contact} of each feedback
//
// REST paths (POST, form fields; answers {"errcode":0,...} or {"errcode":4000xx}):
//   /user/register        account, password, code, appkey, country_number, country_name
//                         a phone account needs the SMS code for country_number + account (400005);
//                         an existing account gives 400012
//   /user/resetPassword   account, password, code, appkey, country_number (SMS code, 400005; 400008)
//   /device/users         uid, token, device_id    -> admin_uid, data [{uid, username}] owner first
//   /device/share         uid, token, id, phone    owner only (400013); phone must be an account
//                                                  (400008); already there 400017
//   /device/unshare       uid, token, device_id, share_uid   owner only (400013); not a member 400011
//   /weight/history       uid, token, device_id, mac   -> data [{weight "65.2", ctime epoch s}] newest first
//   GET /files/<name>     a file stored by serveFile or an avatar upload
//   uid + token must be a live session of that uid, else 400006; a device the account neither owns
//   nor has shared gives 400013.
//
// Device protocol (DeviceManager.sendMessage payloads as hex; answers as device messages):
//   plug 2335, switch 2370: 1001 -> 1801 [on]; 1002 [on] -> 1802 [on];
//     1008 -> 1808 [count, count x 6-byte records]; 1005 [status, days, hour, minute, id, enabled]
//     -> kept by id, echoed as 1805; 1006 [id] -> removed, 1806 [id]
//   plug only: 1003 [minutes hi, lo, state] -> 1803 [minutes hi, lo] (0 cancels); 1007 -> 1807
//     [remaining in 10 s units, 2 bytes] or ffff; when the countdown runs out the plug turns off
//     and sends 2000 [00]
//   light 2342: 1002 -> 1802 [on, r, g, b, w]; 1003 [on] -> 1803 [on]; 1001 [r, g, b, w] -> sets the
//     colour, 1801 [r, g, b, w, on]; 1009 colour cycle, 1010 [01|00] music mode (no answer);
//     timers as the plug. A light powers up on, colour 00000000.
//   scale 2360: sends 1801 [tenths of a kg, 2 bytes big-endian] when something stands on it.
//   An unplugged device gets nothing (sendMessage fails with 400018).
package com.bradavan.dtcloud.sim;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class World {

    private static volatile boolean pairingMode = true;

    public static int startServer() {
        return RestServer.start();
    }

    public static void reset() {
        Store.reset();
        Phone.reset();
        pairingMode = true;
    }

    public static String createAccount(String account, String password) {
        try {
            return Store.register(account, password).uid;
        } catch (Store.Fail f) {
            throw new IllegalArgumentException(f.getMessage() + ": " + account);
        }
    }

    public static String addDevice(String account, int type, String name) {
        try {
            return Store.addDevice(Store.account(account).uid, type, name).mac;
        } catch (Store.Fail f) {
            throw new IllegalArgumentException(f.getMessage() + ": " + account);
        }
    }

    public static void share(String mac, String account) {
        Store.Device d = device(mac);
        try {
            Store.share(Store.accountByUid(d.ownerUid), d.id, account);
        } catch (Store.Fail f) {
            throw new IllegalArgumentException(f.getMessage() + ": " + account);
        }
    }

    public static void setPassword(String account, String password) {
        try {
            Store.setPassword(Store.account(account), password, null);
        } catch (Store.Fail f) {
            throw new IllegalArgumentException(f.getMessage() + ": " + account);
        }
    }

    public static void standOnScale(String mac, double kg) {
        Store.Device d = device(mac);
        if (!d.hw.isOnline()) {
            return;
        }
        int tenths = (int) Math.round(kg * 10);
        Store.recordWeight(d, tenths, System.currentTimeMillis() / 1000);
        d.hw.reply("1801", new byte[]{(byte) (tenths >> 8), (byte) tenths});
    }

    public static void unplug(String mac) {
        device(mac).hw.unplug();
    }

    public static void plugIn(String mac) {
        device(mac).hw.plugIn();
    }

    public static void setSameNetwork(String mac, boolean same) {
        device(mac).hw.sameNetwork = same;
    }

    public static void setPairingMode(boolean on) {
        pairingMode = on;
    }

    public static boolean isPairingMode() {
        return pairingMode;
    }

    public static void setFirmware(String mac, int version) {
        device(mac).hw.setFirmware(version);
    }

    public static boolean isOn(String mac) {
        return device(mac).hw.on;
    }

    public static List<String> commands(String mac) {
        return new ArrayList<>(device(mac).hw.received);
    }

    public static String readCode(String address) {
        return Store.inbox(address);
    }

    public static void awaitSms() {
        try {
            Phone.smsWorker().submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String serveFile(String name, byte[] content) {
        Store.putFile(name, content);
        return RestServer.url("files/" + name);
    }

    public static List<String[]> feedback() {
        return Store.feedback();
    }

    private static Store.Device device(String mac) {
        Store.Device d = Store.deviceByMac(mac);
        if (d == null) {
            throw new IllegalArgumentException("no device " + mac);
        }
        return d;
    }
}
