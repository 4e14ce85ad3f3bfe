package com.taldevan.smaetrader.mobile_core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers the news code calls; the current time comes from DateUtils.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDate() {
        return DateUtils.getCurrentDateTime();
    }

    /**
     * Rewrites a date in any form DateDeserializer reads as "yyyy-MM-dd HH:mm:ss". Text that is
     * not such a date is returned unchanged.
     */
    public static String formatDate(String date) {
        Date parsed = DateDeserializer.parse(date);
        if (parsed == null) {
            return date;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(parsed);
    }
}
