package com.mk.mktail.utils;

import android.util.Log;

/**
 * The app's log helper: one shared instance that writes to the Android log.
 */
public class DebugUtils {
    private static DebugUtils debugUtils = new DebugUtils();

    public static DebugUtils getDebugUtils() {
        return debugUtils;
    }

    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
