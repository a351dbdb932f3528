package com.fenvabex.utils;

import android.util.Log;

/**
 * Log output under one tag.
 */
public final class LogUtils {

    private static final String TAG = "fenvabex";

    private LogUtils() {
    }

    public static void D(String msg) {
        Log.d(TAG, msg);
    }

    public static void E(String msg) {
        Log.e(TAG, msg);
    }
}
