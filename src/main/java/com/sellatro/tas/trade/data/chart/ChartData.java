/*
 * Extends ChartBar's open, high, low, close and time with five MACD figures. All five are doubles
 * that start at 0. Nothing here computes them: they are set from outside through the setters, and
 * reset clears them so the same object can be reused for another bar.
 */
package com.sellatro.tas.trade.data.chart;

import com.sellatro.tas.fragment.chart.state.ChartBar;

/**
 * A chart bar with the MACD values computed for it (EMA12, EMA26, DIF, DEA, MACD).
 */
public class ChartData extends ChartBar {
    private double EMA12;
    private double EMA26;
    private double DIF;
    private double DEA;
    private double MACD;

    /**
     * Leaves every price and every MACD value at 0 and the time at ChartBar's default.
     */
    public ChartData() {
    }

    public ChartData(double open, double high, double low, double close, String time) {
        super(open, high, low, close, time);
    }

    /**
     * Clears prices, time and MACD values so the bar can be filled again.
     */
    public void reset() {
        setOpen(0);
        setHigh(0);
        setLow(0);
        setClose(0);
        // Time goes to null rather than an empty string, so a reset bar reads as having no time.
        setTime(null);
        // Without clearing these, a refilled bar would keep the previous bar's indicator values
        // until they are set again.
        EMA12 = 0;
        EMA26 = 0;
        DIF = 0;
        DEA = 0;
        MACD = 0;
    }

    public double getEMA12() {
        return EMA12;
    }

    public void setEMA12(double EMA12) {
        this.EMA12 = EMA12;
    }

    public double getEMA26() {
        return EMA26;
    }

    public void setEMA26(double EMA26) {
        this.EMA26 = EMA26;
    }

    public double getDIF() {
        return DIF;
    }

    public void setDIF(double DIF) {
        this.DIF = DIF;
    }

    public double getDEA() {
        return DEA;
    }

    public void setDEA(double DEA) {
        this.DEA = DEA;
    }

    public double getMACD() {
        return MACD;
    }

    public void setMACD(double MACD) {
        this.MACD = MACD;
    }
}
