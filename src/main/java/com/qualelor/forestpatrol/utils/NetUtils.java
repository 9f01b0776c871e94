/*
 * Reports whether the device has a connected active network, and returns false instead of failing
 * when the context or the ConnectivityManager is missing.
 */
package com.qualelor.forestpatrol.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtils {

    /**
     * True when there is an active, connected network; false for a null context.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, and a network that is still
        // connecting also counts as offline.
        return info != null && info.isConnected();
    }
}
