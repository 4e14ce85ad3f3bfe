/*
 * Each method maps to one android.util.Log level, with log writing at verbose; every message
 * passes through String.valueOf before it reaches Log.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import android.util.Log;

/**
 * Static log helpers over android.util.Log. A null message is logged as "null".
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
