/*
 * Hooks the main Looper's message logging so each dispatched message is bracketed by LogMonitor
 * calls: startMonitor(time) when the ">>>>> Dispatching" line is printed and removeMonitor on the
 * "<<<<< Finished" line. Calling start replaces any logging printer set earlier.
 */
package com.bradavan.lib.uitest;

import android.os.Looper;
import android.util.Printer;

public class BlockDetectByPrinter {

    public static void start(final long time) {
        Looper.getMainLooper().setMessageLogging(new Printer() {
            private static final String START = ">>>>> Dispatching";
            private static final String END = "<<<<< Finished";

            @Override
            public void println(String x) {
                if (x.startsWith(START)) {
                    LogMonitor.getInstance().startMonitor(time);
                }
                if (x.startsWith(END)) {
                    LogMonitor.getInstance().removeMonitor();
                }
            }
        });
    }


}
