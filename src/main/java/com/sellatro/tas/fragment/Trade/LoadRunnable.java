/*
 * Only sends empty message 0 to the trade screen's handler, so the page installing runs on that
 * handler's looper, not on this thread.
 */
package com.sellatro.tas.fragment.Trade;

/**
 * Runs on its own thread and asks the trade screen's handler to install the pages.
 */
class LoadRunnable implements Runnable {
    final TradeFragment fragment;

    LoadRunnable(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(0);
    }
}
