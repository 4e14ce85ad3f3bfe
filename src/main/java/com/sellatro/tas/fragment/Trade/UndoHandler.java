/*
 * Runs the entrust page's refresh on the looper given at construction. It ignores the message's
 * contents and does nothing once the fragment's view is gone.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Refreshes the entrust page on the main thread.
 */
class UndoHandler extends Handler {
    final UndoFragment fragment;

    UndoHandler(UndoFragment fragment, Looper looper) {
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
