/*
 * Writes debug and error messages to the Android log under one tag.
 */
package com.lannorio.bytesdk.api.utils;

import android.util.Log;

/**
 * sdk 日志
 */
public class ByteLog {

    private static final String TAG = "ByteSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
