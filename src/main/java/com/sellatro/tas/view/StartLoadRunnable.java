/*
 * Calls the activity's businessControl.load() on whichever thread runs it, so the caller decides
 * that thread.
 */
package com.sellatro.tas.view;

/**
 * Runs the start-up data loads off the main thread.
 */
class StartLoadRunnable implements Runnable {
    final MainFragmentActivity activity;

    StartLoadRunnable(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.businessControl.load();
    }
}
