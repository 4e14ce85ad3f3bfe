/*
 * Only calls the open screen's onRefresh, on whatever thread runs this runnable.
 */
package com.sellatro.tas.fragment.Trade;

/**
 * Refreshes the open screen a while after an order result.
 */
class OpenResultRunnable implements Runnable {
    final OpenFragment fragment;

    OpenResultRunnable(OpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onRefresh();
    }
}
