/*
 * Asks the activity to refresh its fragments; whoever posts it picks the thread it runs on.
 */
package com.sellatro.tas.view;

/**
 * Refreshes the shown screens on the main thread.
 */
class UiRefreshRunnable implements Runnable {
    final MainFragmentActivity activity;

    UiRefreshRunnable(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshFragments();
    }
}
