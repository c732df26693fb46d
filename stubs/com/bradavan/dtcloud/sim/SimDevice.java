// Stand-in for the maker's physical devices, which cannot be had here: a simulated plug (type
// 2335), wall switch (2370), colour light (2342) or scale (2360). It takes the commands the cloud
// relays (DeviceManager.sendMessage) and answers with the messages the app's screens parse
// (Phone.deliver). Runs on the main thread. The protocol is in World's comment.
package com.bradavan.dtcloud.sim;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SimDevice {

    /** The firmware the cloud offers; a new device has version 1. */
    public static final int LATEST_FIRMWARE = 2;

    public final String mac;
    public final int type;
    volatile boolean plugged = true;
    volatile boolean sameNetwork = true;
    int firmware = 1;
    boolean on;
    /** Light colour: r, g, b, w (0..255). */
    final int[] color = new int[4];
    boolean cycle;
    boolean music;
    /** Timer records (6 bytes: status, day mask, hour, minute, id, enabled) by id, in the order added. */
    private final LinkedHashMap<Integer, byte[]> timers = new LinkedHashMap<>();
    /** Plug countdown end in SystemClock.uptimeMillis(); 0 when none runs. */
    private long countdownEnd;
    /** Every command received, as "cmd hex". */
    final List<String> received = new ArrayList<>();

    private final Runnable countdownDone = new Runnable() {
        @Override
        public void run() {
            countdownEnd = 0;
            on = false;
            reply("2000", new byte[]{0});
        }
    };

    SimDevice(String mac, int type) {
        this.mac = mac;
        this.type = type;
        powerOn();
    }

    public boolean isOnline() {
        return plugged;
    }

    public boolean isNearOnline() {
        return plugged && sameNetwork;
    }

    /** What a device does when its power comes (back): a light shines, a relay is open. */
    private void powerOn() {
        on = type == 2342;
        cycle = false;
        music = false;
    }

    void unplug() {
        plugged = false;
        Phone.cancel(countdownDone);
        countdownEnd = 0;
    }

    void plugIn() {
        plugged = true;
        powerOn();
    }

    public int getFirmware() {
        return firmware;
    }

    public void setFirmware(int version) {
        firmware = version;
    }

    void reply(String cmd, byte[] data) {
        Phone.deliver(mac, cmd, data);
    }

    /** A command from the cloud. */
    public void receive(String cmd, byte[] data) {
        received.add(cmd + " " + hex(data));
        if (type == 2335 || type == 2370) {
            plugOrSwitch(cmd, data);
        } else if (type == 2342) {
            light(cmd, data);
        }
    }

    private void plugOrSwitch(String cmd, byte[] data) {
        if (cmd.equals("1001")) {
            reply("1801", new byte[]{(byte) (on ? 1 : 0)});
        } else if (cmd.equals("1002") && data.length >= 1) {
            on = data[0] == 1;
            reply("1802", new byte[]{(byte) (on ? 1 : 0)});
        } else if (type == 2335 && cmd.equals("1003") && data.length >= 2) {
            int minutes = ((data[0] & 0xff) << 8) | (data[1] & 0xff);
            Phone.cancel(countdownDone);
            countdownEnd = 0;
            if (minutes > 0) {
                countdownEnd = SystemClock.uptimeMillis() + minutes * 60000L;
                Phone.postDelayed(countdownDone, minutes * 60000L);
            }
            reply("1803", new byte[]{data[0], data[1]});
        } else if (type == 2335 && cmd.equals("1007")) {
            if (countdownEnd == 0) {
                reply("1807", new byte[]{(byte) 0xff, (byte) 0xff});
            } else {
                long left = countdownEnd - SystemClock.uptimeMillis();
                int units = (int) ((left + 9999) / 10000);
                reply("1807", new byte[]{(byte) (units >> 8), (byte) units});
            }
        } else {
            timers(cmd, data);
        }
    }

    private void light(String cmd, byte[] data) {
        if (cmd.equals("1002")) {
            reply("1802", new byte[]{(byte) (on ? 1 : 0), (byte) color[0], (byte) color[1],
                    (byte) color[2], (byte) color[3]});
        } else if (cmd.equals("1003") && data.length >= 1) {
            on = data[0] == 1;
            reply("1803", new byte[]{(byte) (on ? 1 : 0)});
        } else if (cmd.equals("1001") && data.length >= 4) {
            for (int i = 0; i < 4; i++) {
                color[i] = data[i] & 0xff;
            }
            cycle = false;
            reply("1801", new byte[]{data[0], data[1], data[2], data[3], (byte) (on ? 1 : 0)});
        } else if (cmd.equals("1009")) {
            cycle = true;
        } else if (cmd.equals("1010") && data.length >= 1) {
            music = data[0] == 1;
        } else {
            timers(cmd, data);
        }
    }

    private void timers(String cmd, byte[] data) {
        if (cmd.equals("1008")) {
            byte[] out = new byte[1 + 6 * timers.size()];
            out[0] = (byte) timers.size();
            int i = 1;
            for (byte[] record : timers.values()) {
                System.arraycopy(record, 0, out, i, 6);
                i += 6;
            }
            reply("1808", out);
        } else if (cmd.equals("1005") && data.length == 6) {
            timers.put(data[4] & 0xff, data.clone());
            reply("1805", data.clone());
        } else if (cmd.equals("1006") && data.length >= 1) {
            timers.remove(data[0] & 0xff);
            reply("1806", new byte[]{data[0]});
        }
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Null when the text is not whole bytes of hex. */
    public static byte[] bytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) (hi * 16 + lo);
        }
        return out;
    }
}
