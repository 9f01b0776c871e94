/*
 * Logs errors only while a static debug flag is on. The flag starts off, so messages sent before
 * setDebug(true) are dropped.
 */
package com.qualelor.forestpatrol.utils;

import android.util.Log;

/**
 * 日志工具; prints only when debug is on (MyApp sets it).
 */
public class LogUtils {

    private static final String TAG = "forestpatrol";

    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debug) {
            // valueOf turns a null message into the text "null".
            Log.e(tag, String.valueOf(msg));
        }
    }
}
