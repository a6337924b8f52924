package com.brilabex.garvivo.android.utils;

/** The older screens' log calls: one message (and a throwable) under the app's tag. */
public final class Log {
    private static final String TAG = "Garvivo";

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void w(String message) {
        android.util.Log.w(TAG, message);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }

    public static void e(String message, Throwable t) {
        android.util.Log.e(TAG, message, t);
    }
}
