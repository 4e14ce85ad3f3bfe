/*
 * Tears down the session on the activity in a fixed order: it stops the trade service, resets the
 * shared state, sets the connection state to 0, and then pops all fragments.
 */
package com.sellatro.tas.view;

import com.sellatro.tas.global.GlobalApplication;

/**
 * After a forced logout: ends the trade session and goes back to the login page.
 */
class DelayedLogoutRunnable implements Runnable {
    final MainFragmentActivity activity;

    DelayedLogoutRunnable(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().stopTradeService();
        GlobalApplication.getInstance().resetState();
        // Because this runs after resetState, the connection state ends at 0 whatever the reset
        // left.
        GlobalApplication.getInstance().setConnectionState(0);
        // Fragments are popped last, after the session is already gone.
        activity.popAllFragments();
    }
}
