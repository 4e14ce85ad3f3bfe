/*
 * Click handler that only asks the entrust page's requester to send its query again. Which view
 * was clicked is not checked.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;

/**
 * Asks the server for the entrust list again.
 */
class UndoClickListener implements View.OnClickListener {
    final UndoFragment fragment;

    UndoClickListener(UndoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requester.sendQuery();
    }
}
