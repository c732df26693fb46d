/*
 * Holds one background looper thread and, on request, schedules a task on it that logs the main
 * thread's current stack trace. startMonitor posts the task with the given delay and removeMonitor
 * cancels it, so the dump appears only when removeMonitor does not run within that delay.
 */
package com.bradavan.lib.uitest;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * Logs the main thread's stack when a message runs longer than the time given to startMonitor.
 */
public class LogMonitor {

    private static final String TAG = "BlockDetect";

    /**
     * Created when the class loads, so the constructor and its thread start once for the process;
     * the thread is never quit here.
     */
    private static LogMonitor instance = new LogMonitor();

    private Handler mHandler;

    private Runnable mLogRunnable = new Runnable() {
        @Override
        public void run() {
            StringBuilder sb = new StringBuilder();
            // Runs on the background thread and samples the main thread's stack at the moment the
            // delay expires.
            for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                sb.append(element.toString()).append("\n");
            }
            Log.e(TAG, sb.toString());
        }
    };

    private LogMonitor() {
        HandlerThread thread = new HandlerThread("log");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public static LogMonitor getInstance() {
        return instance;
    }

    public void startMonitor(long time) {
        mHandler.postDelayed(mLogRunnable, time);
    }

    /**
     * Removes any pending post of the task; it does nothing if the task has already run.
     */
    public void removeMonitor() {
        mHandler.removeCallbacks(mLogRunnable);
    }
}
