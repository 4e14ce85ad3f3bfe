/*
 * Runs once per refresh. It reloads quotes without repeat, then stop and start create a fresh
 * timer and task.
 */
package com.message.tas.command2;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final PriceDiffHandler owner;

    RefreshTimerTask(PriceDiffHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadQuotes(false);
        owner.stopRefresh();
        owner.startRefresh();
    }
}
