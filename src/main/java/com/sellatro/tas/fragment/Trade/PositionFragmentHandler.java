/*
 * Runs the position page's refresh on the looper it is given. The message's contents are ignored,
 * and a message that arrives after the fragment's view is gone does nothing.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Refreshes the position page on the main thread.
 */
class PositionFragmentHandler extends Handler {
    final PositionFragment fragment;

    PositionFragmentHandler(PositionFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.getView() != null) {
            fragment.onRefresh();
        }
    }
}
