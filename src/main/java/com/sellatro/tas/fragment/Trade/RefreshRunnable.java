/*
 * Posted so the entrust page's refresh runs later, and only if the fragment has a view by then.
 */
package com.sellatro.tas.fragment.Trade;

/**
 * The entrust page's first refresh, run once its view exists.
 */
class RefreshRunnable implements Runnable {
    final UndoFragment fragment;

    RefreshRunnable(UndoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.onRefresh();
        }
    }
}
