/*
 * Read-only bar that Gson fills by field name. Absent numbers stay 0 and an absent StartTime stays
 * null, so getStartTime can return null.
 */
package com.sellatro.tas.data.json;

import java.util.Date;

/**
 * One bar of GetHistoryCycle / GetCustomerCycle: {"StartTime":"/Date(ms+0800)/","Opened":n,
 * "Highest":n,"Lowest":n,"Closed":n}. Read with Gson and a DateDeserializer for Date.
 */
public class ChartCycleJson {
    private Date StartTime;
    private double Opened;
    private double Highest;
    private double Lowest;
    private double Closed;

    public Date getStartTime() {
        return StartTime;
    }

    public double getOpened() {
        return Opened;
    }

    public double getHighest() {
        return Highest;
    }

    public double getLowest() {
        return Lowest;
    }

    public double getClosed() {
        return Closed;
    }
}
