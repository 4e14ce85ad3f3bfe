/*
 * Keeps the app's settings in one private SharedPreferences file, which it reaches through the
 * GlobalApplication instance, so that instance must exist before a store is built. Each getter
 * reads one key and supplies its own default when the key is absent. Each setter commits that one
 * key at once. The watchlist and the remembered accounts are each kept as a single comma-joined
 * string: readers split it and return null when it is empty, and writers read the string, change
 * it and write it back, using join when an item is removed.
 */
package com.sellatro.tas.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellatro.tas.global.GlobalApplication;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's stored settings: display and trade options, remembered accounts and network lines,
 * and the watchlist, kept in SharedPreferences.
 */
public class AccountStore {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; the L on the last factor makes the product a
     * long.
     */
    private static final long NEWS_LIFETIME = 24 * 60 * 60 * 1000L;
    private SharedPreferences preferences;

    public AccountStore() {
        // Every store built with no argument shares the file named here.
        this("preference_tas");
    }

    public AccountStore(String file) {
        preferences = GlobalApplication.getInstance().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public void clear() {
        // This removes every key in the file, news_time too, so the next isExpired call stores a
        // fresh time and returns false.
        preferences.edit().clear().commit();
    }

    private void putString(String key, String value) {
        // commit writes synchronously, so a setter blocks until the file is written, and each
        // setter opens its own editor.
        preferences.edit().putString(key, value).commit();
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    /**
     * 0 night, 1 light.
     */
    public int getThemeMode() {
        // An install that has never set the key reads 0.
        return preferences.getInt("theme_mode", 0);
    }

    /**
     * Quote colours: 0 red for a rise, 1 green for a rise.
     */
    public int getQuotationColor() {
        return preferences.getInt("quotation_color", 0);
    }

    public void setQuotationColor(int color) {
        putInt("quotation_color", color);
    }

    public int getEntrustList() {
        return preferences.getInt("entrust_list", 0);
    }

    public void setEntrustList(int index) {
        putInt("entrust_list", index);
    }

    public int getSortMode() {
        return preferences.getInt("sort_mode", 0);
    }

    public int getPrecision() {
        // With no stored value, 2 is returned.
        return preferences.getInt("precision", 2);
    }

    public boolean isTradeConfirm() {
        return preferences.getBoolean("trade_confirm", true);
    }

    public void setTradeConfirm(boolean confirm) {
        preferences.edit().putBoolean("trade_confirm", confirm).commit();
    }

    public boolean isAutoRefresh() {
        return preferences.getBoolean("auto_refresh", true);
    }

    /**
     * "true" or "false".
     */
    public String getAutoRefresh() {
        return String.valueOf(isAutoRefresh());
    }

    public void setAutoRefresh(boolean refresh) {
        preferences.edit().putBoolean("auto_refresh", refresh).commit();
    }

    /**
     * The default open volume, a number as text.
     */
    public String getOpenNum() {
        return preferences.getString("open_num", "1");
    }

    public void setOpenNum(String num) {
        putString("open_num", num);
    }

    /**
     * The default price step of stop-loss and take-profit, a number as text.
     */
    public String getValueNum() {
        return preferences.getString("value_num", "0");
    }

    public void setValueNum(String num) {
        putString("value_num", num);
    }

    /**
     * True once a day: the news heads are then fetched again.
     */
    public boolean isExpired() {
        // A stored 0 means the time was never set.
        long time = preferences.getLong("news_time", 0);
        long now = System.currentTimeMillis();
        if (time == 0) {
            // The first call only records the time and reports not expired. This method writes
            // news_time only here, so once more than a day has passed it keeps returning true.
            preferences.edit().putLong("news_time", now).commit();
            return false;
        }
        // Strictly greater: stored at t, a call at exactly t + 86,400,000 is still false, and one
        // millisecond later it is true.
        return now - time > NEWS_LIFETIME;
    }

    // Watchlist: the goods codes each owner (a product code or a user) has chosen.

    public String[] getSymbols(String owner) {
        // The owner is concatenated into the key, so a null owner reads the key "choice_null".
        String symbols = preferences.getString("choice_" + owner, "");
        // For example "A,B" gives ["A","B"]; an empty string gives null rather than an empty
        // array.
        return symbols.length() == 0 ? null : symbols.split(",");
    }

    public boolean isChoice(String owner, String code) {
        String[] symbols = getSymbols(owner);
        return symbols != null && Arrays.asList(symbols).contains(code);
    }

    public void addChoice(String owner, String code) {
        if (!isChoice(owner, code)) {
            String symbols = preferences.getString("choice_" + owner, "");
            // Appends at the end and never stores a duplicate, for example "A" plus B gives "A,B".
            putString("choice_" + owner, symbols.length() == 0 ? code : symbols + "," + code);
        }
    }

    public void removeChoice(String owner, String code) {
        String[] symbols = getSymbols(owner);
        if (symbols != null) {
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(symbols));
            // remove(Object) drops only the first match. Removing the last code writes "", which
            // getSymbols then reads as null.
            list.remove(code);
            putString("choice_" + owner, join(list));
        }
    }

    /**
     * The number of goods the logged-in user has chosen.
     */
    public int getStoredCount() {
        // The logged-in account is the owner key here.
        String[] symbols = getSymbols(GlobalApplication.getInstance().getLoginAccount());
        return symbols == null ? 0 : symbols.length;
    }

    // Login: the network line chosen for each tab ("group,index", null when none) and the
    // remembered accounts.

    public String getLineKeyA() {
        // Unlike the lists, an absent line reads as null, not "".
        return preferences.getString("line_a", null);
    }

    public String getLineKeyB() {
        return preferences.getString("line_b", null);
    }

    public void saveLineA(String line) {
        putString("line_a", line);
    }

    public void saveLineB(String line) {
        putString("line_b", line);
    }

    public void clearLineA() {
        preferences.edit().remove("line_a").commit();
    }

    public void clearLineB() {
        preferences.edit().remove("line_b").commit();
    }

    /**
     * The remembered account names under the key, newest first; null when there are none.
     */
    public String[] loadAccounts(String key) {
        String accounts = preferences.getString(key, "");
        return accounts.length() == 0 ? null : accounts.split(",");
    }

    public boolean containsAccount(String key, String name) {
        String[] accounts = loadAccounts(key);
        return accounts != null && Arrays.asList(accounts).contains(name);
    }

    /**
     * Does not check for duplicates, unlike addChoice, so an existing name is stored again;
     * containsAccount lets a caller test first. New names go in front, for example "a" plus b
     * gives "b,a".
     */
    public void addAccount(String key, String name) {
        String accounts = preferences.getString(key, "");
        putString(key, accounts.length() == 0 ? name : name + "," + accounts);
    }

    public void removeAccount(String key, String name) {
        String[] accounts = loadAccounts(key);
        if (accounts != null) {
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(accounts));
            list.remove(name);
            putString(key, join(list));
        }
    }

    /**
     * Whether accounts are remembered (the login screen's switch).
     */
    public boolean isGuestSaved() {
        // Defaults to true, so accounts are remembered until the switch is turned off.
        return preferences.getBoolean("guest_saved", true);
    }

    public void setGuestSaved(boolean on) {
        preferences.edit().putBoolean("guest_saved", on).commit();
    }

    /**
     * Puts a comma only between items, for example ["A","C"] gives "A,C", and an empty list gives
     * "", which the readers treat as no entries.
     */
    private static String join(ArrayList<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
