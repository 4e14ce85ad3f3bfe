/*
 * Each EMA step weights the new close by 2/(n+1), so n = 12, 26 and 9 give the divisors 13, 27 and
 * 10. Call these per bar in the order EMA12, EMA26, DIF, DEA, MACD, feeding each bar's results in
 * as the next bar's previous values; for example, previous EMA12 10 and close 23 give (46 + 110) /
 * 13 = 12.
 */
package com.taldevan.smaetrader.mobile_core.utils;

/**
 * One MACD(12, 26, 9) step from the previous bar's values.
 */
public final class MacdUtils {

    private MacdUtils() {
    }

    /** EMA12 = (2 * close + 11 * previous EMA12) / 13. */
    public static double calcEma12(double prevEma12, double close) {
        return (2 * close + 11 * prevEma12) / 13;
    }

    /** EMA26 = (2 * close + 25 * previous EMA26) / 27. */
    public static double calcEma26(double prevEma26, double close) {
        return (2 * close + 25 * prevEma26) / 27;
    }

    /** DIF = EMA12 - EMA26. */
    public static double calcDif(double ema12, double ema26) {
        return ema12 - ema26;
    }

    /** DEA = (2 * DIF + 8 * previous DEA) / 10. */
    public static double calcDea(double prevDea, double dif) {
        return (2 * dif + 8 * prevDea) / 10;
    }

    /** MACD bar = 2 * (DIF - DEA). */
    public static double calcMacd(double dif, double dea) {
        return 2 * (dif - dea);
    }
}
