/*
 * Reads and writes single strings and booleans in one private preferences file shared by every
 * caller, so a value stored through setString under a key is what getString returns for that key
 * anywhere in the app.
 */
package com.qualelor.forestpatrol.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具, all keys in the one "config" file.
 */
public class SPUtils {
    private static final String FILE_NAME = "config";

    /**
     * Opens the same file by name on each call; the platform keeps one cached instance per name,
     * so no field is needed here.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after this call already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
