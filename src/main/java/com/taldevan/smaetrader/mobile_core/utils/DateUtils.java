/*
 * Stateless static helpers: date text is read through DateDeserializer.parse and written with
 * Locale.US, and every decimal output goes through one private rounding step that builds a
 * BigDecimal from the double's shortest decimal text before setting the scale.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Date and number helpers. Numbers are written with '.' and no grouping, because callers parse
 * the results again; rounding is HALF_UP throughout.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** A new unique login token: 32 lower-case hex digits. */
    public static String generateToken() {
        // UUID.toString gives 36 characters with four hyphens; removing them leaves the 32 digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDateTime() {
        // A new formatter on each call, in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Milliseconds from the given time ("yyyy-MM-dd HH:mm:ss" or another form DateDeserializer
     * reads) until now; 0 when the time can't be read.
     */
    public static double millisSince(String time) {
        Date date = DateDeserializer.parse(time);
        // Negative when the time lies in the future; the long difference is widened to double.
        return date == null ? 0 : System.currentTimeMillis() - date.getTime();
    }

    /**
     * Rewrites a date in any form DateDeserializer reads as "yyyy-MM-dd HH:mm:ss". Text that is
     * not such a date is returned unchanged.
     */
    public static String formatDate(String date) {
        Date parsed = DateDeserializer.parse(date);
        if (parsed == null) {
            // Returned as it is, so null stays null and unknown text passes through.
            return date;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(parsed);
    }

    /**
     * The value with exactly the given number of decimals, e.g. (1.2, 3) gives "1.200". NaN and
     * infinity are written as Java writes them.
     */
    public static String formatDecimal(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // toPlainString keeps small values out of exponent form: (1e-7, 10) gives "0.0000001000"
        // where toString would give "1.000E-7".
        return round(value, digits).toPlainString();
    }

    /** As formatDecimal(double, int); text that is not a number counts as 0. */
    public static String formatDecimal(String value, int digits) {
        return formatDecimal(toDouble(value), digits);
    }

    /** A change (difference or percent) with 2 decimals. */
    public static String formatChange(String value) {
        return formatDecimal(value, 2);
    }

    /** A profit with 2 decimals. */
    public static String formatProfit(String value) {
        return formatDecimal(value, 2);
    }

    /** A percent figure with 2 decimals, without the "%" sign. */
    public static String formatPercent(float value) {
        // The float is widened first, so 0.1f arrives as 0.10000000149011612 and still prints
        // "0.10".
        return formatDecimal(value, 2);
    }

    /** An amount of money with 2 decimals. */
    public static String formatAmount(double value) {
        return formatDecimal(value, 2);
    }

    /** The number in the text; 0 for null, "" or text that is not a number. */
    public static double toDouble(String value) {
        if (!isNumber(value)) {
            return 0;
        }
        // Only text that isNumber accepts reaches this line, so parseDouble does not throw here;
        // "1e999" becomes Infinity.
        return Double.parseDouble(value.trim());
    }

    /** True when the text is a decimal number such as "12", "-0.5" or "1e3". */
    public static boolean isNumber(String value) {
        // Accepts "12.", ".5" and a leading "+"; rejects grouping commas, hex, "NaN" and
        // "Infinity", all of which Double.parseDouble alone would take.
        return value != null && value.trim().matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
    }

    /** The value rounded HALF_UP to the given number of decimals. */
    public static double roundTo(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return round(value, digits).doubleValue();
    }

    /** a / b, or 0 when b is 0. */
    public static double calcRatio(double a, double b) {
        // -0.0 also counts as zero; a NaN divisor still gives NaN.
        return b == 0 ? 0 : a / b;
    }

    /** Four bytes read as a big-endian int. */
    public static int bytesToInt(byte[] bytes) {
        // Only the first four bytes are read, and a shorter array throws; masking with 0xff stops
        // sign extension, so {0, 0, 1, 0x80} gives 384.
        return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8)
                | (bytes[3] & 0xff);
    }

    private static BigDecimal round(double value, int digits) {
        // Going through Double.toString rounds the shortest decimal: 2.675 becomes 2.68, whereas
        // new BigDecimal(2.675) holds 2.67499… and would give 2.67. Negative digits count as 0.
        return new BigDecimal(Double.toString(value)).setScale(Math.max(digits, 0), RoundingMode.HALF_UP);
    }
}
