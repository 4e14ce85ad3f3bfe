/*
 * Holds one symbol's day quote as strings, written by the setters and by Gson. Push ticks update
 * an existing instance in place. Gson only assigns the keys present in a tick's JSON, so the other
 * fields keep their earlier values. Numbers are parsed only when a derived value is asked for: the
 * formatted time, the decimal places or the amplitude.
 */
package com.sellatro.tas.business.data;

import com.message.tas.global.TasData;
import com.sellatro.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

/**
 * The day quote of one symbol, as GetLastDayQuotes answers it (field names are its JSON keys):
 * prices, volumes, five depth levels and the time of the last tick. Prices and volumes are
 * numeric strings, "0" until set.
 */
public class BusinessHistoryData extends TasData {
    /**
     * Symbol has no setter, so only Gson, by reflection, can fill it from a JSON key.
     */
    private String Symbol = "";
    /**
     * Gson maps these fields by their exact names, so their capitalisation must match the JSON
     * keys of both the day quote and the push ticks.
     */
    private String Bid = "0";
    private String Ask = "0";
    private String Opened = "0";
    private String Highest = "0";
    private String Lowest = "0";
    private String Last = "0";
    /**
     * Prices default to "0" rather than null, so parsing never meets a null until a setter or the
     * JSON stores one.
     */
    private String PreClose = "0";
    private String Settle = "0";
    private String PreSettle = "0";
    private String TotalVolume = "0";
    private String TotalBidVolume = "0";
    private String TotalAskVolume = "0";
    /**
     * Starts empty; push handling overwrites it with each tick's AtTime.
     */
    private String LastTime = "";
    private String Ask2 = "0";
    private String Ask3 = "0";
    private String Ask4 = "0";
    private String Ask5 = "0";
    private String Bid2 = "0";
    private String Bid3 = "0";
    private String Bid4 = "0";
    private String Bid5 = "0";
    private String AskVolume = "0";
    private String AskVolume2 = "0";
    private String AskVolume3 = "0";
    private String AskVolume4 = "0";
    private String AskVolume5 = "0";
    private String BidVolume = "0";
    private String BidVolume2 = "0";
    private String BidVolume3 = "0";
    private String BidVolume4 = "0";
    private String BidVolume5 = "0";
    private int TYPE;

    public void setTYPE(int type) {
        TYPE = type;
    }

    public String getSymbol() {
        return Symbol;
    }

    public String getBid() {
        return Bid;
    }

    public void setBid(String value) {
        Bid = value;
    }

    public String getAsk() {
        return Ask;
    }

    public void setAsk(String value) {
        Ask = value;
    }

    public String getOpened() {
        return Opened;
    }

    public void setOpened(String value) {
        Opened = value;
    }

    public String getHighest() {
        return Highest;
    }

    public void setHighest(String value) {
        Highest = value;
    }

    public String getLowest() {
        return Lowest;
    }

    public void setLowest(String value) {
        Lowest = value;
    }

    /**
     * QuoteCalculator and BusinessGoodsData parse this with Double.parseDouble and treat any
     * failure as zero.
     */
    public String getLast() {
        return Last;
    }

    public void setLast(String value) {
        Last = value;
    }

    public String getPreClose() {
        return PreClose;
    }

    /**
     * PreClose is the divisor of every percentage and colour decision in this code, and a value of
     * "0" makes those fall back to zero results.
     */
    public void setPreClose(String value) {
        PreClose = value;
    }

    public String getSettle() {
        return Settle;
    }

    public String getPreSettle() {
        return PreSettle;
    }

    public void setPreSettle(String value) {
        PreSettle = value;
    }

    public String getTotalVolume() {
        return TotalVolume;
    }

    public void setTotalVolume(String value) {
        TotalVolume = value;
    }

    public String getTotalBidVolume() {
        return TotalBidVolume;
    }

    public void setTotalBidVolume(String value) {
        TotalBidVolume = value;
    }

    public String getTotalAskVolume() {
        return TotalAskVolume;
    }

    public void setTotalAskVolume(String value) {
        TotalAskVolume = value;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String value) {
        LastTime = value;
    }

    public String getAsk2() {
        return Ask2;
    }

    public void setAsk2(String value) {
        Ask2 = value;
    }

    public String getAsk3() {
        return Ask3;
    }

    public void setAsk3(String value) {
        Ask3 = value;
    }

    public String getAsk4() {
        return Ask4;
    }

    public void setAsk4(String value) {
        Ask4 = value;
    }

    public String getAsk5() {
        return Ask5;
    }

    public void setAsk5(String value) {
        Ask5 = value;
    }

    public String getBid2() {
        return Bid2;
    }

    public void setBid2(String value) {
        Bid2 = value;
    }

    public String getBid3() {
        return Bid3;
    }

    public void setBid3(String value) {
        Bid3 = value;
    }

    public String getBid4() {
        return Bid4;
    }

    public void setBid4(String value) {
        Bid4 = value;
    }

    public String getBid5() {
        return Bid5;
    }

    public void setBid5(String value) {
        Bid5 = value;
    }

    public String getAskVolume() {
        return AskVolume;
    }

    public void setAskVolume(String value) {
        AskVolume = value;
    }

    public String getAskVolume2() {
        return AskVolume2;
    }

    public void setAskVolume2(String value) {
        AskVolume2 = value;
    }

    public String getAskVolume3() {
        return AskVolume3;
    }

    public void setAskVolume3(String value) {
        AskVolume3 = value;
    }

    public String getAskVolume4() {
        return AskVolume4;
    }

    public void setAskVolume4(String value) {
        AskVolume4 = value;
    }

    public String getAskVolume5() {
        return AskVolume5;
    }

    public void setAskVolume5(String value) {
        AskVolume5 = value;
    }

    public String getBidVolume() {
        return BidVolume;
    }

    public void setBidVolume(String value) {
        BidVolume = value;
    }

    public String getBidVolume2() {
        return BidVolume2;
    }

    public void setBidVolume2(String value) {
        BidVolume2 = value;
    }

    public String getBidVolume3() {
        return BidVolume3;
    }

    public void setBidVolume3(String value) {
        BidVolume3 = value;
    }

    public String getBidVolume4() {
        return BidVolume4;
    }

    public void setBidVolume4(String value) {
        BidVolume4 = value;
    }

    public String getBidVolume5() {
        return BidVolume5;
    }

    public void setBidVolume5(String value) {
        BidVolume5 = value;
    }

    /**
     * The last tick time as "yyyy-MM-dd HH:mm:ss" ("/Date(..)/" and ISO "T" forms converted).
     */
    public String getFormattedLastTime() {
        // A null LastTime is treated as empty and gives an empty result.
        String time = LastTime == null ? "" : LastTime;
        // Any text containing "Date", such as the "/Date(..)/" form, is passed to
        // GlobalApplication.formatTime before the separator is replaced.
        if (time.indexOf("Date") > -1) {
            time = GlobalApplication.getInstance().formatTime(time);
        }
        // Every "T" is replaced, not only the first, so the ISO separator between date and time
        // becomes a space.
        return time.replace("T", " ");
    }

    /**
     * Decimals of the prices, read from the last price text ("2345.50" gives 2).
     */
    public int getDecimalPlace() {
        // Counts the characters after the first dot in the last price. A null, empty or dotless
        // value gives 0. Trailing zeros count, so a price written with extra zeros reports more
        // decimals.
        String price = Last == null ? "" : Last;
        int dot = price.indexOf('.');
        return dot < 0 ? 0 : price.length() - dot - 1;
    }

    /**
     * Amplitude: 100 x (highest - lowest) / preClose with 2 decimals and "%"; "0%" without a
     * previous close.
     */
    public String getAmplitude() {
        double preClose = DateUtils.toDouble(PreClose);
        if (preClose == 0) {
            return "0%";
        }
        // For highest 105, lowest 95 and preClose 100, the result is 100*10/100 = 10.0, cast to
        // float before formatting.
        return DateUtils.formatPercent((float) (100 * (DateUtils.toDouble(Highest) - DateUtils.toDouble(Lowest)) / preClose)) + "%";
    }
}
