/*
 * Read-only tick that Gson fills by field name; Price stays 0 and AtTime stays null when their
 * keys are absent.
 */
package com.sellatro.tas.data.json;

import java.util.Date;

/**
 * One tick of GetHistoryTikPrice: {"AtTime":"/Date(ms+0800)/","Price":n}. Read with Gson and a
 * DateDeserializer for Date.
 */
public class ChartTickJson {
    private Date AtTime;
    private double Price;

    public Date getAtTime() {
        return AtTime;
    }

    public double getPrice() {
        return Price;
    }
}
