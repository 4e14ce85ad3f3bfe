/*
 * Holds one stick's up and down values, each with its setter, plus an int date that is set only by
 * the constructor. The constructor does not check that one of the two values is 0.
 */
package com.sellatro.tas.fragment.chart.state;

/**
 * One MACD stick: upValue above the zero line, downValue below it (one of them is 0).
 */
public class ChartStick {
    private double upValue;
    private double downValue;
    private int date;

    public ChartStick(double upValue, double downValue, int date) {
        this.upValue = upValue;
        this.downValue = downValue;
        this.date = date;
    }

    public double getUpValue() {
        return upValue;
    }

    public void setUpValue(double upValue) {
        this.upValue = upValue;
    }

    public double getDownValue() {
        return downValue;
    }

    public void setDownValue(double downValue) {
        this.downValue = downValue;
    }
}
