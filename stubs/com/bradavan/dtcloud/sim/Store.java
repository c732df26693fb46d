// Stand-in for the data of the maker's cloud and of the app's REST server, which cannot be had
// here: one in-memory store of accounts, sessions, verification codes (SMS and mail), bound devices
// and their shares, weight records, feedback and files. The SDK stand-in (UserManager,
// DeviceManager), the SMS stand-in (cn.smssdk) and RestServer all work on it. Every method locks
// the store, so the HTTP threads and the main thread can share it. Tests use World, not this class.
package com.bradavan.dtcloud.sim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {

    /** An operation refused with one of the codes that socket.utils.ServiceToast maps. */
    public static class Fail extends Exception {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Account {
        public final String uid;
        public final String account;
        String password;
        public String nickname;
        public String image = "";

        Account(String uid, String account, String password) {
            this.uid = uid;
            this.account = account;
            this.password = password;
            this.nickname = account;
        }
    }

    /** A device bound to an account. id and deviceId are two keys of the same record. */
    public static class Device {
        public final String id;
        public final String deviceId;
        public final String mac;
        public final String type;
        public String name;
        public final String ownerUid;
        final List<String> memberUids = new ArrayList<>();
        /** {weight in tenths of a kg, time in epoch seconds}, oldest first. */
        final List<long[]> weights = new ArrayList<>();
        public final SimDevice hw;

        Device(String id, String deviceId, String mac, String type, String name, String ownerUid) {
            this.id = id;
            this.deviceId = deviceId;
            this.mac = mac;
            this.type = type;
            this.name = name;
            this.ownerUid = ownerUid;
            this.hw = new SimDevice(mac, Integer.parseInt(type));
        }
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Account> accountsByUid = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String> inbox = new HashMap<>();
    private static final Map<String, Device> devices = new LinkedHashMap<>();
    private static final List<String[]> feedback = new ArrayList<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Random random = new Random();
    private static int nextUid = 10001;
    private static int nextDevice = 1;

    public static synchronized void reset() {
        accounts.clear();
        accountsByUid.clear();
        sessions.clear();
        codes.clear();
        inbox.clear();
        devices.clear();
        feedback.clear();
        files.clear();
        nextUid = 10001;
        nextDevice = 1;
    }

    // ---- accounts and sessions

    public static synchronized Account register(String account, String password) throws Fail {
        if (accounts.containsKey(account)) {
            throw new Fail(400012, "account exists");
        }
        Account a = new Account(String.valueOf(nextUid++), account, password);
        accounts.put(account, a);
        accountsByUid.put(a.uid, a);
        return a;
    }

    public static synchronized boolean exists(String account) {
        return accounts.containsKey(account);
    }

    public static synchronized Account account(String account) throws Fail {
        Account a = accounts.get(account);
        if (a == null) {
            throw new Fail(400008, "no such account");
        }
        return a;
    }

    public static synchronized Account accountByUid(String uid) {
        return accountsByUid.get(uid);
    }

    /** Opens a session and returns its token. */
    public static synchronized String login(String account, String password) throws Fail {
        Account a = account(account);
        if (!a.password.equals(password)) {
            throw new Fail(400010, "password wrong");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.uid);
        return token;
    }

    public static synchronized void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** The account of a live session. */
    public static synchronized Account session(String token) throws Fail {
        String uid = token == null ? null : sessions.get(token);
        if (uid == null) {
            throw new Fail(400006, "session no longer valid");
        }
        return accountsByUid.get(uid);
    }

    /** The account of a live session that belongs to uid (the REST calls carry both). */
    public static synchronized Account session(String uid, String token) throws Fail {
        Account a = session(token);
        if (!a.uid.equals(uid)) {
            throw new Fail(400006, "session no longer valid");
        }
        return a;
    }

    public static synchronized void changePassword(String token, String oldPassword, String newPassword)
            throws Fail {
        Account a = session(token);
        if (!a.password.equals(oldPassword)) {
            throw new Fail(400009, "old password wrong");
        }
        if (newPassword.equals(oldPassword)) {
            throw new Fail(400007, "new password equals old");
        }
        setPassword(a, newPassword, token);
    }

    /** Sets the password and ends every session of the account except keepToken's. */
    public static synchronized void setPassword(Account a, String password, String keepToken) {
        a.password = password;
        Iterator<Map.Entry<String, String>> it = sessions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(a.uid) && !e.getKey().equals(keepToken)) {
                it.remove();
            }
        }
    }

    public static synchronized void setNickname(Account a, String nickname) {
        a.nickname = nickname;
    }

    public static synchronized void setImage(Account a, String image) {
        a.image = image;
    }

    public static synchronized void addFeedback(Account a, String content, String type, String contact) {
        feedback.add(new String[]{a.uid, content, type, contact});
    }

    // ---- verification codes (key: "sms:" + country + "|" + phone, or "mail:" + address)

    /** Makes a new 6-digit code for key and puts it in address's inbox. */
    public static synchronized String issueCode(String key, String address) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        inbox.put(address, code);
        return code;
    }

    public static synchronized void checkCode(String key, String code) throws Fail {
        String issued = codes.get(key);
        if (issued == null || !issued.equals(code)) {
            throw new Fail(400005, "wrong code");
        }
    }

    public static synchronized void dropCode(String key) {
        codes.remove(key);
    }

    public static synchronized String inbox(String address) {
        return inbox.get(address);
    }

    // ---- devices

    public static synchronized Device addDevice(String ownerUid, int type, String name) {
        int n = nextDevice++;
        Device d = new Device(String.valueOf(n), "dev" + n, String.format("5CCF7F%06X", n),
                String.valueOf(type), name, ownerUid);
        devices.put(d.id, d);
        return d;
    }

    public static synchronized Device deviceByMac(String mac) {
        for (Device d : devices.values()) {
            if (d.mac.equals(mac)) {
                return d;
            }
        }
        return null;
    }

    private static boolean sees(Account a, Device d) {
        return d.ownerUid.equals(a.uid) || d.memberUids.contains(a.uid);
    }

    /** The device with that mac, if a owns it or it is shared with a. */
    public static synchronized Device visibleByMac(Account a, String mac) throws Fail {
        Device d = deviceByMac(mac);
        if (d == null || !sees(a, d)) {
            throw new Fail(400013, "not allowed");
        }
        return d;
    }

    /** The device whose id (key "id") or device_id (key "device_id") is value, if a sees it. */
    public static synchronized Device visible(Account a, String key, String value) throws Fail {
        for (Device d : devices.values()) {
            String k = key.equals("id") ? d.id : d.deviceId;
            if (k.equals(value) && sees(a, d)) {
                return d;
            }
        }
        throw new Fail(400013, "not allowed");
    }

    public static synchronized List<Device> devices(Account a) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (sees(a, d)) {
                list.add(d);
            }
        }
        return list;
    }

    public static synchronized void rename(Account a, String id, String name) throws Fail {
        visible(a, "id", id).name = name;
    }

    /** The owner unbinds the device for everyone; a member only leaves it. */
    public static synchronized void unbind(Account a, String mac, String id) throws Fail {
        Device d = visible(a, "id", id);
        if (!d.mac.equals(mac)) {
            throw new Fail(400013, "not allowed");
        }
        if (d.ownerUid.equals(a.uid)) {
            devices.remove(d.id);
        } else {
            d.memberUids.remove(a.uid);
        }
    }

    public static synchronized void share(Account owner, String id, String account) throws Fail {
        Device d = visible(owner, "id", id);
        if (!d.ownerUid.equals(owner.uid)) {
            throw new Fail(400013, "not allowed");
        }
        Account member = account(account);
        if (sees(member, d)) {
            throw new Fail(400017, "already there");
        }
        d.memberUids.add(member.uid);
    }

    /** The owner first, then the members in the order they were added: {uid, account}. */
    public static synchronized List<String[]> users(Device d) {
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{d.ownerUid, accountsByUid.get(d.ownerUid).account});
        for (String uid : d.memberUids) {
            list.add(new String[]{uid, accountsByUid.get(uid).account});
        }
        return list;
    }

    public static synchronized void removeMember(Account owner, String deviceId, String uid) throws Fail {
        Device d = visible(owner, "device_id", deviceId);
        if (!d.ownerUid.equals(owner.uid)) {
            throw new Fail(400013, "not allowed");
        }
        if (!d.memberUids.remove(uid)) {
            throw new Fail(400011, "no such member");
        }
    }

    // ---- weights, files

    public static synchronized void recordWeight(Device d, int tenths, long epochSeconds) {
        d.weights.add(new long[]{tenths, epochSeconds});
    }

    /** Newest first. */
    public static synchronized List<long[]> weights(Device d) {
        List<long[]> list = new ArrayList<>();
        for (int i = d.weights.size() - 1; i >= 0; i--) {
            list.add(d.weights.get(i));
        }
        return list;
    }

    public static synchronized void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    public static synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** {uid, content, type, contact} of each feedback, oldest first. */
    public static synchronized List<String[]> feedback() {
        return new ArrayList<>(feedback);
    }
}
