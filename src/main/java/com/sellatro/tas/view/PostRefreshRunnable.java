/*
 * Runnable that writes the reconnect_notice string into the activity's name line and then advances
 * the flipper.
 */
package com.sellatro.tas.view;

import com.sellatro.tas.R;

/**
 * Shows the reconnect notice on the name line.
 */
class PostRefreshRunnable implements Runnable {
    final MainFragmentActivity activity;

    PostRefreshRunnable(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setUserNameText(activity.getString(R.string.reconnect_notice));
        activity.advanceFlipper();
    }
}
