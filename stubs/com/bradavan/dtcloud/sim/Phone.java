// Stand-in for the phone-side half of the maker's cloud SDK and of the SMS SDK, which cannot be had
// here: the SDK's current session, the registered device-message callbacks and SMS event handlers,
// and the delivery of every callback (SDK answers and device messages on the main thread, SMS events
// on a worker thread). Plumbing for UserManager, DeviceManager and cn.smssdk; tests use World.
package com.bradavan.dtcloud.sim;

import android.os.Handler;
import android.os.Looper;

import com.bradavan.dtcloud.push.DTIDeviceMessageCallback;
import com.bradavan.dtcloud.push.DTIOperateCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import cn.smssdk.EventHandler;

public class Phone {

    /** The token of the SDK's current session; null when signed out. */
    public static volatile String token;

    private static final List<DTIDeviceMessageCallback> callbacks = new ArrayList<>();
    private static final List<EventHandler> smsHandlers = new ArrayList<>();
    private static Handler handler;
    private static ExecutorService smsWorker;

    private static synchronized Handler main() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void post(Runnable r) {
        main().post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        main().postDelayed(r, delayMillis);
    }

    public static void cancel(Runnable r) {
        main().removeCallbacks(r);
    }

    public static <T> void succeed(final DTIOperateCallback<T> cb, final T result) {
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(result, 0);
            }
        });
    }

    public static void fail(final DTIOperateCallback<?> cb, final Store.Fail f) {
        post(new Runnable() {
            @Override
            public void run() {
                cb.onFail(f.getMessage(), f.code, f.getMessage());
            }
        });
    }

    // ---- device messages

    public static void register(DTIDeviceMessageCallback cb) {
        synchronized (callbacks) {
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
        }
    }

    public static void unregister(DTIDeviceMessageCallback cb) {
        synchronized (callbacks) {
            callbacks.remove(cb);
        }
    }

    /**
     * A device sends a message: it reaches every registered callback on the main thread, if the
     * signed-in account owns the device or has it shared.
     */
    public static void deliver(final String mac, final String cmd, final byte[] data) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    Store.visibleByMac(Store.session(token), mac);
                } catch (Store.Fail f) {
                    return;
                }
                List<DTIDeviceMessageCallback> copy;
                synchronized (callbacks) {
                    copy = new ArrayList<>(callbacks);
                }
                for (DTIDeviceMessageCallback cb : copy) {
                    cb.onMessageReceive(mac, cmd, data);
                }
            }
        });
    }

    // ---- SMS events

    public static void registerSms(EventHandler h) {
        synchronized (smsHandlers) {
            if (!smsHandlers.contains(h)) {
                smsHandlers.add(h);
            }
        }
    }

    public static void unregisterSms(EventHandler h) {
        synchronized (smsHandlers) {
            smsHandlers.remove(h);
        }
    }

    public static List<EventHandler> smsHandlers() {
        synchronized (smsHandlers) {
            return new ArrayList<>(smsHandlers);
        }
    }

    /** The one worker thread on which SMS events are handled and reported. */
    public static synchronized ExecutorService smsWorker() {
        if (smsWorker == null) {
            smsWorker = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "SMSSDK");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
        return smsWorker;
    }

    /** Signed out, no callbacks or handlers, nothing pending on the main thread. */
    public static void reset() {
        token = null;
        synchronized (callbacks) {
            callbacks.clear();
        }
        synchronized (smsHandlers) {
            smsHandlers.clear();
        }
        main().removeCallbacksAndMessages(null);
    }
}
