package com.taldevan.smaetrader.mobile_core.utils;

/**
 * The same log helpers as Logger, under the name the news code uses.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void log(String tag, String msg) {
        Logger.log(tag, msg);
    }
}
