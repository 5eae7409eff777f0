package com.zalrimex.util;

import android.util.Log;

import com.zalrimex.cache.AppGlobals;

/**
 * Debug log, written only while AppGlobals.DEBUG_MODE is on.
 */
public class VLog {
    private static final String TAG = "VLog";

    public static void i(String msg) {
        i(msg, false);
    }

    /** With full true a long message is written in 3000-character pieces instead of being cut. */
    public static void i(String msg, boolean full) {
        if (!AppGlobals.DEBUG_MODE || msg == null) {
            return;
        }
        if (!full) {
            Log.i(TAG, msg);
            return;
        }
        for (int i = 0; i < msg.length(); i += 3000) {
            Log.i(TAG, msg.substring(i, Math.min(msg.length(), i + 3000)));
        }
    }

    public static void e(String msg) {
        if (AppGlobals.DEBUG_MODE && msg != null) {
            Log.e(TAG, msg);
        }
    }
}
