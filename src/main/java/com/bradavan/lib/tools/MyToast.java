/*
 * Shows a short toast at once when called on the main thread; from any other thread, it posts the
 * toast to the main looper's queue so it shows later.
 */
package com.bradavan.lib.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts, shown on the main thread whatever thread calls.
 */
public class MyToast {

    public static void show(Context context, int resId) {
        // resId is resolved on the calling thread, before any hand-off to the main thread.
        show(context, context.getString(resId));
    }

    public static void show(final Context context, final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
