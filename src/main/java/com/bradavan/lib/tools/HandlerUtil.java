package com.bradavan.lib.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a piece of work on the main thread.
 */
public class HandlerUtil {

    public static void postUiThread(final GetResult getResult) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getResult.handlerResult();
            }
        });
    }

    public interface GetResult {
        void handlerResult();
    }
}
