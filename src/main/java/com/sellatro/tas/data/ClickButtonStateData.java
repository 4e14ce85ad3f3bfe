/*
 * A mutable int flag that starts at 0; setState accepts any value without checking.
 */
package com.sellatro.tas.data;

/**
 * Whether an order button press is in progress (1) or not (0).
 */
public class ClickButtonStateData {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
