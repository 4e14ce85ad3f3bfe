/*
 * Turns Gson date values into java.util.Date by trying the accepted forms in a fixed order: the
 * wrapped Date(...) form, then a plain integer, then each text pattern, and the first that fits
 * wins. deserialize reports text that fits none as a parse error, while parse, which DateUtils
 * also calls, just returns null.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gson reader for the server's dates: "/Date(1704416400000+0800)/" (the zone suffix is ignored,
 * the number is already UTC milliseconds), a bare millisecond number, "yyyy-MM-dd'T'HH:mm:ss" and
 * "yyyy-MM-dd HH:mm:ss". JSON null and "" give null.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    /**
     * Both slashes are optional, so "Date(-1000)" also matches and gives one second before the
     * epoch.
     */
    private static final Pattern NET_DATE = Pattern.compile("/?Date\\((-?\\d+)([+-]\\d{4})?\\)/?");

    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        String text = json.getAsString();
        Date date = parse(text);
        // Whitespace-only text parses to null without an error, so it reads the same as "".
        if (date == null && text.trim().length() > 0) {
            throw new JsonParseException("Unparseable date: " + text);
        }
        return date;
    }

    /** Parses one of the accepted forms; null for null, "" or an unknown form. */
    static Date parse(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        text = text.trim();
        Matcher matcher = NET_DATE.matcher(text);
        if (matcher.matches()) {
            // Here and in the bare-number branch, digits too many for a long make parseLong throw
            // NumberFormatException instead of returning null.
            return new Date(Long.parseLong(matcher.group(1)));
        }
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : PATTERNS) {
            try {
                // A new formatter on each call because SimpleDateFormat is not thread-safe; it
                // uses the device's default time zone and ignores any text after a matching
                // prefix.
                return new SimpleDateFormat(pattern, Locale.US).parse(text);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }
}
