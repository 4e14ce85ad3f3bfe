/*
 * A TimerTask runs on the Timer's own thread, so it only posts message 0 to the screen's
 * uiHandler, which does the view work on its own looper.
 */
package com.sellatro.tas.fragment.Trade;

import java.util.TimerTask;

/**
 * Fires when the open screen has waited too long for quotes; the screen's handler ends the wait.
 */
class OpenTimerTask extends TimerTask {
    final OpenFragment fragment;

    OpenTimerTask(OpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uiHandler.sendEmptyMessage(0);
    }
}
