/*
 * Runs work on the main thread after a delay and can cancel it; both calls go through one Handler
 * that is made on first use and bound to the main looper.
 */
package com.qualelor.forestpatrol.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts to the main thread through one Handler, so removeOnUiThread finds what was posted.
 */
public class ThreadUtils {

    private static Handler handler;

    private static Handler handler() {
        Looper main = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != main) {
            // Created once and reused, because removeCallbacks only sees runnables posted to the
            // same Handler.
            handler = new Handler(main);
        }
        return handler;
    }

    public static void runOnUiThread(Runnable runnable, long delayMs) {
        handler().postDelayed(runnable, delayMs);
    }

    public static void removeOnUiThread(Runnable runnable) {
        // Removes every pending post of this exact runnable object. A new lambda with the same
        // body is a different object and is not matched.
        handler().removeCallbacks(runnable);
    }
}
