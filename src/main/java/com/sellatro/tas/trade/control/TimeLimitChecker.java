/*
 * Decides whether the app may still be used by comparing the current clock with a first-start time
 * that is recorded once in private shared preferences.
 */
package com.sellatro.tas.trade.control;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellatro.tas.global.GlobalApplication;

/**
 * The time limit of a limited-use copy: it may be used for USE_DAYS days from its first start,
 * which is kept in the "db_lmt_pre" store. A clock set back before the first start is refused.
 */
public class TimeLimitChecker {
    private static final long USE_DAYS = 30;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public boolean isAllowed() {
        SharedPreferences store = GlobalApplication.getInstance().getSharedPreferences("db_lmt_pre", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long firstUse = store.getLong("first_use", 0);
        // A stored 0 means there has been no first start yet, so the current time is saved with
        // commit and later calls measure from it.
        if (firstUse == 0) {
            firstUse = now;
            store.edit().putLong("first_use", firstUse).commit();
        }
        // Allowed only while 0 <= now - firstUse < 30 days: 29.9 days after the first start gives
        // true, and exactly 30 days gives false.
        return now >= firstUse && now - firstUse < USE_DAYS * DAY_MILLIS;
    }
}
