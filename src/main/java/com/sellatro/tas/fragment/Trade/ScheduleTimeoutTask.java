/*
 * Sends an empty message with what 0 to the fragment's handler, which moves the timeout off the
 * Timer thread onto that handler's looper.
 */
package com.sellatro.tas.fragment.Trade;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread; hands the timeout to the fragment's handler.
 */
class ScheduleTimeoutTask extends TimerTask {
    final MoreFragment fragment;

    ScheduleTimeoutTask(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(0);
    }
}
