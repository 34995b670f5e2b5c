/*
 * Info messages, error messages and line()'s fixed divider all go to logcat through
 * android.util.Log, so one tag filter shows them all.
 */
package com.brireren.sdk.utils;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class LogUtils {
    private static final String TAG = "XmSdk";

    public static void line() {
        Log.i(TAG, "------------------------------------------------");
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
